/*
 * Fills the dependency fields of a PostFragment from five javax.inject Providers held since
 * construction. create builds the injector from those providers. injectMembers pulls one value
 * from each provider and assigns it directly to the fragment's fields, so those fields must be
 * visible within this package.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PostFragment_MembersInjector implements MembersInjector<PostFragment> {
  private final Provider<CheckConfirmedPassportHelper> confirmedHelperProvider;

  private final Provider<IImageLoader> imageLoaderProvider;

  private final Provider<AuthData> authDataProvider;

  private final Provider<Profile> profileProvider;

  private final Provider<PartOfSpeechData> partOfSpeechDataProvider;

  public PostFragment_MembersInjector(
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<IImageLoader> imageLoaderProvider,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider,
      Provider<PartOfSpeechData> partOfSpeechDataProvider) {
    this.confirmedHelperProvider = confirmedHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.authDataProvider = authDataProvider;
    this.profileProvider = profileProvider;
    this.partOfSpeechDataProvider = partOfSpeechDataProvider;
  }

  /**
   * Static factory equivalent to the constructor, taking the providers in the same order.
   */
  public static MembersInjector<PostFragment> create(
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<IImageLoader> imageLoaderProvider,
      Provider<AuthData> authDataProvider,
      Provider<Profile> profileProvider,
      Provider<PartOfSpeechData> partOfSpeechDataProvider) {
    return new PostFragment_MembersInjector(
        confirmedHelperProvider,
        imageLoaderProvider,
        authDataProvider,
        profileProvider,
        partOfSpeechDataProvider);
  }

  /**
   * Rejects a null fragment with a NullPointerException before touching any provider; every call
   * asks each provider again, so whether instances are shared depends on how each provider is
   * scoped.
   */
  @Override
  public void injectMembers(PostFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.confirmedHelper = confirmedHelperProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.authData = authDataProvider.get();
    instance.profile = profileProvider.get();
    instance.partOfSpeechData = partOfSpeechDataProvider.get();
  }
}
