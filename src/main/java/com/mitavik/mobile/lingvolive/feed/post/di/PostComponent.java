/*
 * Declares the post screen's component: it takes shared objects from Graph, draws bindings from
 * five modules, and caches scoped ones per fragment. It exposes the presenter through HasPresenter
 * and injects PostFragment.
 */
package com.mitavik.mobile.lingvolive.feed.post.di;

import com.mitavik.mobile.lingvolive.data.di.PartOfSpeechModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule;
import com.mitavik.mobile.lingvolive.feed.check.di.CheckConfirmedModule;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostFragment;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter.PostPresenter;
import com.mitavik.mobile.lingvolive.notification.di.NotificationApiModule;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
  dependencies = Graph.class,
  modules = {
    PostModule.class, 
    PostsApiModule.class, 
    PartOfSpeechModule.class, 
    CheckConfirmedModule.class, 
    NotificationApiModule.class
  }
)
public interface PostComponent extends HasPresenter<PostPresenter> {
    // Fills only the fragment's own fields; the presenter is obtained separately through the
    // HasPresenter getter.
    void inject(PostFragment postFragment);
}
