/*
 * Dagger members injector for LingvoLiveApplication that copies one value from each of two
 * providers into its @Inject fields. Those fields are package-private, which lets this class in
 * the same package assign them directly; create and the constructor only store the providers.
 */
package com.mitavik.mobile.lingvolive;

import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManager;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LingvoLiveApplication_MembersInjector implements MembersInjector<LingvoLiveApplication> {
  private final Provider<ActivationManager> activationManagerProvider;
  private final Provider<EngineObservable> mEngineObservableProvider;

  public LingvoLiveApplication_MembersInjector(
      Provider<ActivationManager> activationManagerProvider,
      Provider<EngineObservable> mEngineObservableProvider) {
    this.activationManagerProvider = activationManagerProvider;
    this.mEngineObservableProvider = mEngineObservableProvider;
  }

  public static MembersInjector<LingvoLiveApplication> create(
      Provider<ActivationManager> activationManagerProvider,
      Provider<EngineObservable> mEngineObservableProvider) {
    return new LingvoLiveApplication_MembersInjector(activationManagerProvider, mEngineObservableProvider);
  }

  @Override
  public void injectMembers(LingvoLiveApplication instance) {
    // A null target is rejected before any field is touched, so no injection is partial.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the providers again; whether the same object comes back depends on how the
    // provider is scoped, not on this class.
    instance.activationManager = activationManagerProvider.get();
    instance.mEngineObservable = mEngineObservableProvider.get();
  }
}
