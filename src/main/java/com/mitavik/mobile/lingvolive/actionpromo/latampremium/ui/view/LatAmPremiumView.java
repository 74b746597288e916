/*
 * View contract for the promo screen: an LCE view over the promo view model that can navigate to
 * Facebook or Twitter sharing.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewModel;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface LatAmPremiumView extends LceView<LatAmPremiumViewModel, LatAmPremiumView.LatAmPremiumError> {
    @RxMvpError
    public enum LatAmPremiumError {
        DEFAULT,
        NETWORK,
        ACTIVATION,
        EXPIRED,
        HAS_OFFLINE,
    }

    void navigateShareFacebook();
    void navigateShareTwitter();

}
