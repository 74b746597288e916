/*
 * Supplies FeedLangData to the PerFeed graph.
 */
package com.mitavik.mobile.lingvolive.lang.feedlang.di;

import com.mitavik.mobile.lingvolive.feed.filter.di.PerFeed;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;

import dagger.Provides;

/**
 * A module with dagger providers of dependencies.
 */
@dagger.Module
public class FeedLangDataModule {

    /**
     * The PerFeed scope makes the component keep the first instance, so this runs once per
     * component, not once per injection.
     */
    @PerFeed
    @Provides
    public FeedLangData provideFeedLangData() {
        return new FeedLangData();
    }
}
