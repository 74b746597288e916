/*
 * Declares the summary screen's view: LceView display of SummaryViewModel data with a single
 * DEFAULT error, plus a navigateLike callback.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.view;

import com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel.SummaryViewModel;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface SummaryView extends LceView<SummaryViewModel, SummaryView.SummaryError> {
    @RxMvpError
    enum SummaryError {
        DEFAULT
    }

    void navigateLike();
}
