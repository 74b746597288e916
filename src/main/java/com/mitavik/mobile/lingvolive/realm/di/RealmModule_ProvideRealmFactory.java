/*
 * Dagger factory that supplies a Realm by calling RealmModule.provideRealm on every get.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.Realm;

public final class RealmModule_ProvideRealmFactory implements Factory<Realm> {
  private final RealmModule module;

  public RealmModule_ProvideRealmFactory(RealmModule module) {
    this.module = module;
  }

  @Override
  public Realm get() {
    // A null from provideRealm fails here with an exception carrying this message instead of being
    // injected.
    return Preconditions.checkNotNull(module.provideRealm(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<Realm> create(RealmModule module) {
    return new RealmModule_ProvideRealmFactory(module);
  }
}
