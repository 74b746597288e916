/*
 * Fills SlovnikPresenterImpl's feedFilterData field from a provider: create builds the injector,
 * and injectMembers performs the assignment after rejecting a null target.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.presenter;

import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SlovnikPresenterImpl_MembersInjector implements MembersInjector<SlovnikPresenterImpl> {
  private final Provider<FeedFilterData> feedFilterDataProvider;

  public SlovnikPresenterImpl_MembersInjector(Provider<FeedFilterData> feedFilterDataProvider) {
    this.feedFilterDataProvider = feedFilterDataProvider;
  }

  public static MembersInjector<SlovnikPresenterImpl> create(Provider<FeedFilterData> feedFilterDataProvider) {
    return new SlovnikPresenterImpl_MembersInjector(feedFilterDataProvider);
  }

  @Override
  public void injectMembers(SlovnikPresenterImpl instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked again on every call, so each injection takes whatever instance it
    // returns.
    instance.feedFilterData = feedFilterDataProvider.get();
  }
}
