/*
 * Declares the fragment-scoped settings component. It uses SettingsModule, draws other needs from
 * Graph, exposes the presenter through HasPresenter and injects SettingsFragment.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsFragment;
import com.solrelia.rxmvpandroid.core.persistence.HasPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(
        modules = SettingsModule.class,
        dependencies = Graph.class
)
public interface SettingsComponent
        extends HasPresenter<SettingsPresenter> {

    void inject(SettingsFragment fragment);

}
