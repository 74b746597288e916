/*
 * Binds FeedFilterData to a FeedFilterDataImpl built from the Context. Because of @PerFeed, one
 * instance is kept per feed subcomponent, so every consumer in that scope shares the same filter
 * data.
 */
package com.mitavik.mobile.lingvolive.feed.filter.di;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterDataImpl;

import dagger.Provides;

/**
 * A module with dagger providers of dependencies.
 */
@dagger.Module
public class FeedFilterModule {

    @PerFeed
    @Provides
    public FeedFilterData provideFeedFilterData(@NonNull Context context) {
        return new FeedFilterDataImpl(context);
    }
}
