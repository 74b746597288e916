/*
 * Dagger component for the create-ask-post fragment, scoped per fragment and depending on Graph
 * for outside bindings. It combines the ask-post module with the shared spinner, API and post
 * modules, and extends HasPresenter for the presenter type.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostFragment;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = {CreateAskPostModule.class, CreateSpinnedPostModule.class
        , CreateApiModule.class, CreatePostModule.class})
public interface CreateAskPostComponent extends HasPresenter<CreateAskPostPresenter> {
    // Fills the fragment's injected members from this graph.
    void inject(CreateAskPostFragment fragment);
}
