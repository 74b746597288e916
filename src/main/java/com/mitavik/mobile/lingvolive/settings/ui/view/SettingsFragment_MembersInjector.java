/*
 * Fills SettingsFragment's two injected fields from Dagger providers. create and the constructor
 * only store the providers. Each injectMembers call asks them for values, so whether an instance
 * is shared depends on the provider.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SettingsFragment_MembersInjector implements MembersInjector<SettingsFragment> {
  private final Provider<IImageLoader> mImageLoaderProvider;

  private final Provider<AuthData> mAuthDataProvider;

  public SettingsFragment_MembersInjector(
      Provider<IImageLoader> mImageLoaderProvider, Provider<AuthData> mAuthDataProvider) {
    this.mImageLoaderProvider = mImageLoaderProvider;
    this.mAuthDataProvider = mAuthDataProvider;
  }

  public static MembersInjector<SettingsFragment> create(
      Provider<IImageLoader> mImageLoaderProvider, Provider<AuthData> mAuthDataProvider) {
    return new SettingsFragment_MembersInjector(mImageLoaderProvider, mAuthDataProvider);
  }

  @Override
  public void injectMembers(SettingsFragment instance) {
    // A null target fails at once with NullPointerException, before any provider is asked.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mImageLoader = mImageLoaderProvider.get();
    instance.mAuthData = mAuthDataProvider.get();
  }
}
