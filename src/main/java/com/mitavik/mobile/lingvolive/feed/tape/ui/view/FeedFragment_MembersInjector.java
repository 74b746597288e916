/*
 * Sets FeedFragment's four injected fields, one from each provider, when injectMembers runs. The
 * constructor and create only store the providers. Unlike the activity's injector, it has no
 * base-class fields to pass on.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.view;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.mitavik.mobile.lingvolive.feed.check.CheckConfirmedPassportHelper;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFragment_MembersInjector implements MembersInjector<FeedFragment> {
  private final Provider<CheckConfirmedPassportHelper> confirmedHelperProvider;

  private final Provider<IImageLoader> imageLoaderProvider;

  private final Provider<TutorCardHelper> tutorCardHelperProvider;

  private final Provider<PartOfSpeechData> partOfSpeechDataProvider;

  public FeedFragment_MembersInjector(
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<IImageLoader> imageLoaderProvider,
      Provider<TutorCardHelper> tutorCardHelperProvider,
      Provider<PartOfSpeechData> partOfSpeechDataProvider) {
    this.confirmedHelperProvider = confirmedHelperProvider;
    this.imageLoaderProvider = imageLoaderProvider;
    this.tutorCardHelperProvider = tutorCardHelperProvider;
    this.partOfSpeechDataProvider = partOfSpeechDataProvider;
  }

  public static MembersInjector<FeedFragment> create(
      Provider<CheckConfirmedPassportHelper> confirmedHelperProvider,
      Provider<IImageLoader> imageLoaderProvider,
      Provider<TutorCardHelper> tutorCardHelperProvider,
      Provider<PartOfSpeechData> partOfSpeechDataProvider) {
    return new FeedFragment_MembersInjector(
        confirmedHelperProvider, imageLoaderProvider, tutorCardHelperProvider, partOfSpeechDataProvider);
  }

  /**
   * A null instance throws NullPointerException before any provider is asked. Otherwise get() is
   * called once on each provider per injection, in the order the fields are listed.
   */
  @Override
  public void injectMembers(FeedFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.confirmedHelper = confirmedHelperProvider.get();
    instance.imageLoader = imageLoaderProvider.get();
    instance.tutorCardHelper = tutorCardHelperProvider.get();
    instance.partOfSpeechData = partOfSpeechDataProvider.get();
  }
}
