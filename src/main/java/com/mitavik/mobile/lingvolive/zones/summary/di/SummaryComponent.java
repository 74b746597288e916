/*
 * Declares the per-fragment component for the summary screen. It takes shared objects from Graph,
 * adds SummaryModule and PostsApiModule, exposes the presenter through HasPresenter and injects
 * SummaryFragment fields.
 */
package com.mitavik.mobile.lingvolive.zones.summary.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.api.di.PostsApiModule;
import com.mitavik.mobile.lingvolive.zones.summary.SummaryFragment;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = {SummaryModule.class, PostsApiModule.class})
public interface SummaryComponent extends HasPresenter<SummaryPresenter> {

    void inject(SummaryFragment summaryFragment);

}
