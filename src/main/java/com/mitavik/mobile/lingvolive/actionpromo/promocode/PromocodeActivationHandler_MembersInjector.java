/*
 * Fills the five @Inject fields of a PromocodeActivationHandler from Providers supplied at
 * construction. create is a static factory that does the same as the constructor. injectMembers
 * throws NullPointerException for a null instance, then calls each Provider's get once per
 * injection, so a Provider that returns new objects gives each handler its own.
 */
package com.mitavik.mobile.lingvolive.actionpromo.promocode;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.google.gson.Gson;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PromocodeActivationHandler_MembersInjector implements MembersInjector<PromocodeActivationHandler> {
  private final Provider<LingvoLiveStoreApiWrapper> mStoreApiProvider;

  private final Provider<StoreManager> mStoreManagerProvider;

  private final Provider<Gson> mGsonProvider;

  private final Provider<BranchManager> mBranchManagerProvider;

  private final Provider<BranchReferrerDispatcher> mDispatcherProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public PromocodeActivationHandler_MembersInjector(
      Provider<LingvoLiveStoreApiWrapper> mStoreApiProvider,
      Provider<StoreManager> mStoreManagerProvider, Provider<Gson> mGsonProvider,
      Provider<BranchManager> mBranchManagerProvider,
      Provider<BranchReferrerDispatcher> mDispatcherProvider) {
    this.mStoreApiProvider = mStoreApiProvider;
    this.mStoreManagerProvider = mStoreManagerProvider;
    this.mGsonProvider = mGsonProvider;
    this.mBranchManagerProvider = mBranchManagerProvider;
    this.mDispatcherProvider = mDispatcherProvider;
  }

  public static MembersInjector<PromocodeActivationHandler> create(
      Provider<LingvoLiveStoreApiWrapper> mStoreApiProvider,
      Provider<StoreManager> mStoreManagerProvider, Provider<Gson> mGsonProvider,
      Provider<BranchManager> mBranchManagerProvider,
      Provider<BranchReferrerDispatcher> mDispatcherProvider) {
    return new PromocodeActivationHandler_MembersInjector(
        mStoreApiProvider, mStoreManagerProvider, mGsonProvider, mBranchManagerProvider, mDispatcherProvider);
  }

  @Override
  public void injectMembers(PromocodeActivationHandler instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are assigned directly, which works because they are protected and this class is
    // in the same package as the handler.
    instance.mStoreApi = mStoreApiProvider.get();
    instance.mStoreManager = mStoreManagerProvider.get();
    instance.mGson = mGsonProvider.get();
    instance.mBranchManager = mBranchManagerProvider.get();
    instance.mDispatcher = mDispatcherProvider.get();
  }
}
