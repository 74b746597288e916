/*
 * Typed as both the banners presenter and the banners view, built from the real presenter and a
 * view state. The module hands this out as the component's presenter, in place of the presenter it
 * wraps.
 */
package com.mitavik.mobile.lingvolive.store.banners.communication;

import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.mitavik.mobile.lingvolive.store.banners.ui.view.BannersView;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewModel;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableLceCommunicationBus;

public class BannersCommunicationBus extends
    SelfRestorableLceCommunicationBus<BannersViewModel, BannersView.BannersError, BannersView, BannersPresenter, BannersViewState>
    implements BannersPresenter, BannersView {
  public BannersCommunicationBus(BannersPresenter presenter, BannersViewState viewState) {
    super(presenter, viewState);
  }
}
