/*
 * Dagger factory that makes an ActivationManager through ActionModule.provideActivationManager.
 * Each get call reads the API wrapper, the auth data and the dispatcher from their providers and
 * passes them to the module method. The factory itself keeps no result, so every get builds a new
 * manager. A null result fails with the message below instead of being returned.
 */
package com.mitavik.mobile.lingvolive.actionpromo.di;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManager;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiWrapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ActionModule_ProvideActivationManagerFactory implements Factory<ActivationManager> {
  private final ActionModule module;

  private final Provider<LingvoLiveApiWrapper> apiProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<BranchReferrerDispatcher> dispatcherProvider;

  public ActionModule_ProvideActivationManagerFactory(
      ActionModule module,
      Provider<LingvoLiveApiWrapper> apiProvider,
      Provider<AuthData> authDataProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    this.module = module;
    this.apiProvider = apiProvider;
    this.authDataProvider = authDataProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  @Override
  public ActivationManager get() {
    // Throws if the module method returns null, since the method is not marked nullable.
    return Preconditions.checkNotNull(
        module.provideActivationManager(
            apiProvider.get(), authDataProvider.get(), dispatcherProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that wraps the module and the three providers without resolving any of them
   * yet.
   */
  public static Factory<ActivationManager> create(
      ActionModule module,
      Provider<LingvoLiveApiWrapper> apiProvider,
      Provider<AuthData> authDataProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    return new ActionModule_ProvideActivationManagerFactory(
        module, apiProvider, authDataProvider, dispatcherProvider);
  }
}
