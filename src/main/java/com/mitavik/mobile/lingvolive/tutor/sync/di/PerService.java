/*
 * Scope for bindings that are built once per SyncTutorComponent instance.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.di;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface PerService {
}
