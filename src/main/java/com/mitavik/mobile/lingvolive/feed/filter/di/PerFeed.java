package com.mitavik.mobile.lingvolive.feed.filter.di;

import java.lang.annotation.Documented;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

/**
 * Scope annotation used by Dagger for dependencies that have feed scope.
 */
@Documented
@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerFeed {

}
