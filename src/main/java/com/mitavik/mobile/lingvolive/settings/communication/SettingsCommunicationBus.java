/*
 * Stands between the settings view and the real presenter and implements both of their interfaces.
 * The self-restorable LCE base class is built from the presenter and a view state, and share is
 * passed on through the base class.
 */
package com.mitavik.mobile.lingvolive.settings.communication;

import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsView;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewModel;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableLceCommunicationBus;

public class SettingsCommunicationBus
        extends SelfRestorableLceCommunicationBus<SettingsViewModel, Object, SettingsView, SettingsPresenter, SettingsViewState>
        implements SettingsPresenter, SettingsView {

    public SettingsCommunicationBus(SettingsPresenter actualPresenter, SettingsViewState viewState) {
        super(actualPresenter, viewState);
    }

    @Override
    public void share() {
        // Passes the call to the base class's presenter, so the bus adds nothing of its own to
        // share.
        getPresenter().share();
    }

}
