/*
 * Custom javax.inject scope annotation, kept at runtime, for scoping dependency bindings.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {
}
