/*
 * Dagger Factory that builds a new CheckConfirmedPassportHelper on each get() by taking an
 * AuthData and a Profile from their providers and passing them to the @Inject constructor. The
 * static create method simply wraps the constructor.
 */
package com.mitavik.mobile.lingvolive.feed.check;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CheckConfirmedPassportHelper_Factory implements Factory<CheckConfirmedPassportHelper> {
  private final Provider<AuthData> authDataProvider;

  private final Provider<Profile> profileProvider;

  public CheckConfirmedPassportHelper_Factory(
      Provider<AuthData> authDataProvider, Provider<Profile> profileProvider) {
    this.authDataProvider = authDataProvider;
    this.profileProvider = profileProvider;
  }

  @Override
  public CheckConfirmedPassportHelper get() {
    // Providers are queried on every call, so each helper gets whatever instances they supply at
    // that moment.
    return new CheckConfirmedPassportHelper(authDataProvider.get(), profileProvider.get());
  }

  public static Factory<CheckConfirmedPassportHelper> create(
      Provider<AuthData> authDataProvider, Provider<Profile> profileProvider) {
    return new CheckConfirmedPassportHelper_Factory(authDataProvider, profileProvider);
  }
}
