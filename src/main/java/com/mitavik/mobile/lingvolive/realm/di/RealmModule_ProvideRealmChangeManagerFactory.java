/*
 * Dagger factory for the change manager binding. Each call to get asks the module for a
 * RealmChangeManager and rejects a null result.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RealmModule_ProvideRealmChangeManagerFactory implements Factory<RealmChangeManager> {
  private final RealmModule module;

  public RealmModule_ProvideRealmChangeManagerFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public RealmChangeManager get() {
    // If the module returns null, checkNotNull throws a NullPointerException carrying this message
    // instead of passing null to the caller.
    return Preconditions.checkNotNull(module.provideRealmChangeManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmChangeManager> create(RealmModule module) {
    return new RealmModule_ProvideRealmChangeManagerFactory(module);
  }
}
