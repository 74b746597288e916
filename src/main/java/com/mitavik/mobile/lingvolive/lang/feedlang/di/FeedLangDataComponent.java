/*
 * Dagger subcomponent in the PerFeed scope that installs FeedLangDataModule and injects
 * FeedFilterFragment. Every fragment injected through one component instance shares the same
 * FeedLangData.
 */
package com.mitavik.mobile.lingvolive.lang.feedlang.di;

import com.mitavik.mobile.lingvolive.di.DaggerComponentListener;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterFragment;
import com.mitavik.mobile.lingvolive.feed.filter.di.PerFeed;

import dagger.Subcomponent;

@PerFeed
@Subcomponent(
    modules = {
        FeedLangDataModule.class
    }
)
public interface FeedLangDataComponent extends DaggerComponentListener {

    void inject(FeedFilterFragment feedFilterFragment);
}
