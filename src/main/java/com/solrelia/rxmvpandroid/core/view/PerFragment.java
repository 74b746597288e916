/*
 * A javax.inject scope annotation kept at runtime, so dependency injection can see it.
 */
package com.solrelia.rxmvpandroid.core.view;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFragment {

}
