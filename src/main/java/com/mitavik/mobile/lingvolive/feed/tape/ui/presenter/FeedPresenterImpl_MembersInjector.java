/*
 * Fills the two injected fields of FeedPresenterImpl from Dagger providers. create and the
 * constructor only keep the providers. injectMembers asks each provider for a value at the moment
 * it runs and writes it straight into the package-visible fields feedLangData and feedFilterData.
 * FeedPresenterImpl.onCreate triggers this through the feed filter component.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.presenter;

import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedPresenterImpl_MembersInjector
    implements MembersInjector<FeedPresenterImpl> {
  private final Provider<FeedLangData> feedLangDataProvider;

  private final Provider<FeedFilterData> feedFilterDataProvider;

  public FeedPresenterImpl_MembersInjector(
      Provider<FeedLangData> feedLangDataProvider, Provider<FeedFilterData> feedFilterDataProvider) {
    this.feedLangDataProvider = feedLangDataProvider;
    this.feedFilterDataProvider = feedFilterDataProvider;
  }

  public static MembersInjector<FeedPresenterImpl> create(
      Provider<FeedLangData> feedLangDataProvider, Provider<FeedFilterData> feedFilterDataProvider) {
    return new FeedPresenterImpl_MembersInjector(feedLangDataProvider, feedFilterDataProvider);
  }

  @Override
  public void injectMembers(FeedPresenterImpl instance) {
    // A null target fails fast with NullPointerException before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.feedLangData = feedLangDataProvider.get();
    instance.feedFilterData = feedFilterDataProvider.get();
  }

}
