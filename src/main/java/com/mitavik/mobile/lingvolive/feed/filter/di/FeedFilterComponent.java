/*
 * Declares the feed-scoped Dagger subcomponent that combines FeedFilterModule and
 * FeedLangDataModule, so objects bound under @PerFeed are shared by everything this component
 * injects. Each inject method fills the @Inject fields of one consumer: the feed and dictionary
 * presenters, the filter activity and adapter, the feed activity and the ask-post activity.
 */
package com.mitavik.mobile.lingvolive.feed.filter.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity;
import com.mitavik.mobile.lingvolive.di.DaggerComponentListener;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterActivity;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterAdapter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataModule;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenterImpl;

import dagger.Subcomponent;

/**
 * Tells Dagger that this component is a subcomponent.
 */
@PerFeed
@Subcomponent(
    modules = {
        FeedFilterModule.class,
        FeedLangDataModule.class
    }
)
public interface FeedFilterComponent extends DaggerComponentListener {

    void inject(FeedPresenterImpl feedPresenterImpl);

    void inject(FeedFilterActivity feedFilterActivity);

    void inject(CreatePostAskActivity createPostActivity);

    void inject(FeedFilterAdapter filterAdapter);

    void inject(FeedActivity activity);

    void inject(SlovnikPresenterImpl presenter);

}
