/*
 * Declares the fragment-scoped Dagger component for the LatAm premium feature. It takes its API
 * wrapper, Gson and Context from Graph and exposes the presenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
    modules = LatAmPremiumModule.class,
    dependencies = Graph.class
)
public interface LatAmPremiumComponent extends HasPresenter<LatAmPremiumPresenter> {

}
