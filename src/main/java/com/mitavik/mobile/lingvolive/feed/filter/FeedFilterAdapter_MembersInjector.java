/*
 * Fills the two injected fields of FeedFilterAdapter, feedFilterData and feedLangData, from
 * Providers that are held since construction and queried only inside injectMembers.
 */
package com.mitavik.mobile.lingvolive.feed.filter;

import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FeedFilterAdapter_MembersInjector implements MembersInjector<FeedFilterAdapter> {
  private final Provider<FeedFilterData> feedFilterDataProvider;

  private final Provider<FeedLangData> feedLangDataProvider;

  public FeedFilterAdapter_MembersInjector(
      Provider<FeedFilterData> feedFilterDataProvider,
      Provider<FeedLangData> feedLangDataProvider) {
    this.feedFilterDataProvider = feedFilterDataProvider;
    this.feedLangDataProvider = feedLangDataProvider;
  }

  public static MembersInjector<FeedFilterAdapter> create(
      Provider<FeedFilterData> feedFilterDataProvider,
      Provider<FeedLangData> feedLangDataProvider) {
    return new FeedFilterAdapter_MembersInjector(feedFilterDataProvider, feedLangDataProvider);
  }

  @Override
  public void injectMembers(FeedFilterAdapter instance) {
    // A null target is rejected before either provider is called.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Direct assignment works because both fields are package-private in this package.
    instance.feedFilterData = feedFilterDataProvider.get();
    instance.feedLangData = feedLangDataProvider.get();
  }
}
