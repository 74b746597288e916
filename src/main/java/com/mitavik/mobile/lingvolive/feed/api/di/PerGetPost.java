/*
 * Dagger scope annotation under which marked providers yield one instance per GetPostApiComponent.
 */
package com.mitavik.mobile.lingvolive.feed.api.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Documented
@Retention(RetentionPolicy.RUNTIME)
public @interface PerGetPost {
}
