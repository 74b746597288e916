/*
 * Dagger factory for the Realm configuration binding. It takes the context from its provider and
 * passes it to the module method.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.realm.RealmConfiguration;

import javax.inject.Provider;

public final class RealmModule_ProvideRealmConfigurationFactory implements Factory<RealmConfiguration> {
  private final RealmModule module;
  /**
   * The context is resolved through this provider only when get is called, not when the factory is
   * built.
   */
  private final Provider<Context> contextProvider;

  public RealmModule_ProvideRealmConfigurationFactory(RealmModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public RealmConfiguration get() {
    // A fresh context is pulled from the provider on each call, and a null configuration from the
    // module makes checkNotNull throw.
    return Preconditions.checkNotNull(module.provideRealmConfiguration(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<RealmConfiguration> create(RealmModule module, Provider<Context> contextProvider) {
    return new RealmModule_ProvideRealmConfigurationFactory(module, contextProvider);
  }
}
