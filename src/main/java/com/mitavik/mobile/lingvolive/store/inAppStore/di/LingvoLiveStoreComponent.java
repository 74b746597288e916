/*
 * Declares the store screen's fragment-scoped component, which depends on Graph, installs
 * LingvoLiveStoreModule and exposes the FullStorePresenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;

import dagger.Component;

@PerFragment
@Component(
    dependencies = Graph.class,
    modules = LingvoLiveStoreModule.class)
public interface LingvoLiveStoreComponent extends HasPresenter<FullStorePresenter> {}
