/*
 * Contract for the presenter of the LatAm share-for-offline screen: besides the view lifecycle and
 * the share request, it learns when the error dialog closes and when a share succeeded.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumView;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.OnRequestOfflineAccessAfterShare;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface LatAmPremiumPresenter extends OnRequestOfflineAccessAfterShare, Presenter<LatAmPremiumView> {
    void errorDialogClosed();
    void onShareSuccess();
}
