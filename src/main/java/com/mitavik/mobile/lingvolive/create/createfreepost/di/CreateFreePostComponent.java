/*
 * Declares the per-fragment injector for the free-post screen. It takes Graph as a dependency,
 * draws bindings from three modules, exposes the screen's presenter through HasPresenter, and
 * fills the fragment's injected fields.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostFragment;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = {CreateFreePostModule.class, CreateApiModule.class, CreatePostModule.class})
public interface CreateFreePostComponent extends HasPresenter<CreateFreePostPresenter> {
    // Must run before the fragment touches its injected fields, which stay null until then.
    void inject(CreateFreePostFragment fragment);
}
