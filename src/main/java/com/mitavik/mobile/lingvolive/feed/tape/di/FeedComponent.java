/*
 * Declares the per-fragment Dagger component for the feed screen, built on the app Graph and four
 * modules. It exposes the feed presenter through HasPresenter and injects FeedFragment fields.
 */
package com.mitavik.mobile.lingvolive.feed.tape.di;

import com.mitavik.mobile.lingvolive.data.di.PartOfSpeechModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedFragment;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
    dependencies = Graph.class,
    modules = {
      FeedModule.class, PostsApiModule.class, PartOfSpeechModule.class, CheckConfirmedModule.class
    })
public interface FeedComponent extends HasPresenter<FeedPresenter> {
  // The generated component implements this with a members injector that fills the fragment's
  // fields from the component's providers.
  void inject(FeedFragment fragment);
}
