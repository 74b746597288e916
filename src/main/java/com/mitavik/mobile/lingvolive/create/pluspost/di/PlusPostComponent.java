/*
 * Declares the PerFragment component that combines PlusPostModule with the dependencies exposed by
 * Graph. getPresenter comes from HasPresenter, and inject fills the fields of a PlusPostFragment;
 * the scope matches that of the module's providers.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.di;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter.PlusPostPresenter;
import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostFragment;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
    dependencies = Graph.class,
    modules = PlusPostModule.class
)
public interface PlusPostComponent extends HasPresenter<PlusPostPresenter> {

    void inject(PlusPostFragment fragment);
}
