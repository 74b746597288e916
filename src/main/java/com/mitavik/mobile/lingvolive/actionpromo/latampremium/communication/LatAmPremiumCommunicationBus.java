/*
 * Sits between the LatAm premium view and its presenter and implements both interfaces. Presenter
 * calls are forwarded straight to the wrapped presenter. Navigation calls are handed to the
 * navigation resolver as method references on the view. Its base class also keeps the view state
 * passed in with the presenter.
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.communication;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumFragment;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmPremiumView;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewModel;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

public class LatAmPremiumCommunicationBus extends SelfRestorableNavigationLceCommunicationBus<
        LatAmPremiumViewModel,
        LatAmPremiumView.LatAmPremiumError,
        LatAmPremiumView,
        LatAmPremiumPresenter,
        LatAmPremiumViewState
        > implements LatAmPremiumPresenter, LatAmPremiumView {

    /**
     * Both arguments go to the base class, which backs getPresenter(). LatAmPremiumModule builds
     * this with the presenter bound under the "presenter" name.
     */
    public LatAmPremiumCommunicationBus(
            LatAmPremiumPresenter presenter,
            LatAmPremiumViewState viewState) {
        super(presenter, viewState);
    }

    @Override
    public void errorDialogClosed() {
        getPresenter().errorDialogClosed();
    }

    @Override
    public void onShareSuccess() {
        getPresenter().onShareSuccess();
    }

    @Override
    public void share(LatAmPremiumFragment.CheckConfirmedDTO.Type shareAction) {
        getPresenter().share(shareAction);
    }

    @Override
    public void navigateShareFacebook() {
        // Passes the view method as a reference instead of calling a view directly, so the
        // resolver chooses the view it runs on.
        getNavigationResolver().resolveNavigation(LatAmPremiumView::navigateShareFacebook);
    }

    @Override
    public void navigateShareTwitter() {
        getNavigationResolver().resolveNavigation(LatAmPremiumView::navigateShareTwitter);
    }

}
