/*
 * View contract for the banners screen: an LceView whose data is BannersViewModel and whose error
 * type is BannersError.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.view;

import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewModel;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface BannersView extends LceView<BannersViewModel, BannersView.BannersError> {

    /**
     * Has no constants, so no error value of this type can be passed to the view.
     */
    @RxMvpError
    enum BannersError {
    }
}
