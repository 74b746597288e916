/*
 * Declares the settings screen as an LceView whose content model is SettingsViewModel, adding no
 * methods of its own.
 */
package com.mitavik.mobile.lingvolive.settings.ui.view;

import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewModel;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface SettingsView extends LceView<SettingsViewModel, Object> {
}
