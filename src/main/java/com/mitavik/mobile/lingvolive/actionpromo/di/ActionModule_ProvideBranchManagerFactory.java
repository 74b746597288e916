/*
 * Dagger factory for the BranchManager. Each get call reads a Context and the dispatcher from
 * their providers and calls ActionModule.provideBranchManager. That method builds a new storage
 * and a new manager each time, and a null result fails the not-null check instead of being
 * returned.
 */
package com.mitavik.mobile.lingvolive.actionpromo.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActionModule_ProvideBranchManagerFactory implements Factory<BranchManager> {
  private final ActionModule module;

  private final Provider<Context> contextProvider;

  private final Provider<BranchReferrerDispatcher> dispatcherProvider;

  public ActionModule_ProvideBranchManagerFactory(
      ActionModule module,
      Provider<Context> contextProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public BranchManager get() {
    // Providers are read only here, at get time, not when the factory is built.
    return Preconditions.checkNotNull(
        module.provideBranchManager(contextProvider.get(), dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BranchManager> create(
      ActionModule module,
      Provider<Context> contextProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    return new ActionModule_ProvideBranchManagerFactory(
        module, contextProvider, dispatcherProvider);
  }
}
