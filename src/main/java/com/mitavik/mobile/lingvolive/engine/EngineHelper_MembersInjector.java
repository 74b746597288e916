/*
 * Dagger member injector for EngineHelper: injectMembers rejects a null instance with a
 * NullPointerException, then sets the package-visible authData field from the provider.
 */
package com.mitavik.mobile.lingvolive.engine;

import com.mitavik.mobile.lingvolive.auth.AuthData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EngineHelper_MembersInjector implements MembersInjector<EngineHelper> {
  private final Provider<AuthData> authDataProvider;

  public EngineHelper_MembersInjector(Provider<AuthData> authDataProvider) {
    this.authDataProvider = authDataProvider;
  }

  public static MembersInjector<EngineHelper> create(Provider<AuthData> authDataProvider) {
    return new EngineHelper_MembersInjector(authDataProvider);
  }

  @Override
  public void injectMembers(EngineHelper instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so each instance gets whatever the provider
    // returns at that moment.
    instance.authData = authDataProvider.get();
  }
}
