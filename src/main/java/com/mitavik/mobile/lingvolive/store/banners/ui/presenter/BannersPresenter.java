/*
 * Presenter contract for the banners screen that types the library Presenter to BannersView and
 * adds no methods of its own.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.presenter;

import com.mitavik.mobile.lingvolive.store.banners.ui.view.BannersView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface BannersPresenter extends Presenter<BannersView> {
}
