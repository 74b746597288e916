/*
 * Fills the two injected fields of DeeplinkStoreHandler from providers. The handler's constructor
 * reaches it through the application graph, and create builds one from the providers that graph
 * supplies.
 */
package com.mitavik.mobile.lingvolive.store;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DeeplinkStoreHandler_MembersInjector implements MembersInjector<DeeplinkStoreHandler> {
  private final Provider<BranchManager> branchManagerProvider;

  private final Provider<BranchReferrerDispatcher> dispatcherProvider;

  public DeeplinkStoreHandler_MembersInjector(
      Provider<BranchManager> branchManagerProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    this.branchManagerProvider = branchManagerProvider;
    this.dispatcherProvider = dispatcherProvider;
  }

  public static MembersInjector<DeeplinkStoreHandler> create(
      Provider<BranchManager> branchManagerProvider,
      Provider<BranchReferrerDispatcher> dispatcherProvider) {
    return new DeeplinkStoreHandler_MembersInjector(branchManagerProvider, dispatcherProvider);
  }

  @Override
  public void injectMembers(DeeplinkStoreHandler instance) {
    // A null handler fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The fields are package-private, which lets this injector, in the same package, assign them
    // directly; each call takes a fresh get() from each provider.
    instance.branchManager = branchManagerProvider.get();
    instance.dispatcher = dispatcherProvider.get();
  }
}
