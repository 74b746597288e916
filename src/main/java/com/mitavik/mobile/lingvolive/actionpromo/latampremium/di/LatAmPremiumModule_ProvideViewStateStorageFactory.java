/*
 * Turns a Context provider into a ViewStateStorage by calling
 * LatAmPremiumModule.provideViewStateStorage on each get() and rejecting a null result.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import android.content.Context;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LatAmPremiumModule_ProvideViewStateStorageFactory
    implements Factory<ViewStateStorage> {
  private final LatAmPremiumModule module;

  private final Provider<Context> contextProvider;

  public LatAmPremiumModule_ProvideViewStateStorageFactory(
      LatAmPremiumModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewStateStorage get() {
    // The context comes from the Graph on every call. The component wraps this factory in
    // DoubleCheck, so it runs once per component.
    return Preconditions.checkNotNull(
        module.provideViewStateStorage(contextProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ViewStateStorage> create(
      LatAmPremiumModule module, Provider<Context> contextProvider) {
    return new LatAmPremiumModule_ProvideViewStateStorageFactory(module, contextProvider);
  }
}
