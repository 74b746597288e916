/*
 * Dagger Factory that delegates to CheckConfirmedModule: each get() fetches AuthData and Profile
 * from their providers, passes them to provideCheckConfirmedPassportHelper, and rejects a null
 * return with a NullPointerException carrying the message shown.
 */
package com.mitavik.mobile.lingvolive.feed.check.di;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory
    implements Factory<CheckConfirmedPassportHelper> {
  private final CheckConfirmedModule module;

  private final Provider<AuthData> authDataProvider;

  private final Provider<Profile> profileProvider;

  public CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory(
      CheckConfirmedModule module,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider) {
    this.module = module;
    this.authDataProvider = authDataProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public CheckConfirmedPassportHelper get() {
    // Nothing is cached, so two get() calls yield two separate helpers, each with its own passport
    // list, pending model and dialog flag.
    return Preconditions.checkNotNull(
        module.provideCheckConfirmedPassportHelper(authDataProvider.get(), profileProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, taking the same three arguments.
   */
  public static Factory<CheckConfirmedPassportHelper> create(
      CheckConfirmedModule module,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider) {
    return new CheckConfirmedModule_ProvideCheckConfirmedPassportHelperFactory(
        module, authDataProvider, profileProvider);
  }
}
