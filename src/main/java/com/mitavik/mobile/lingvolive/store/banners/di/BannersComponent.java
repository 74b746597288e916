/*
 * Per-fragment component built from BannersModule that takes BannerManager and Context from Graph,
 * and exposes the banners presenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(modules = BannersModule.class, dependencies = Graph.class)
public interface BannersComponent extends HasPresenter<BannersPresenter> {
}
