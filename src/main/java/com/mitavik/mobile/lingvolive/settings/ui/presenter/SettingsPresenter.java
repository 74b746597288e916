/*
 * Declares the settings presenter contract: the common presenter lifecycle for a SettingsView,
 * plus a share action.
 */
package com.mitavik.mobile.lingvolive.settings.ui.presenter;

import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface SettingsPresenter extends Presenter<SettingsView> {

    void share();
}
