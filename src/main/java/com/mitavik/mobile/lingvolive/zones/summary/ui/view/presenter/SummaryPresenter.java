/*
 * Declares the summary presenter: the Presenter lifecycle for a SummaryView plus like and unlike
 * actions taking an id.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter;

import com.mitavik.mobile.lingvolive.zones.summary.ui.view.SummaryView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface SummaryPresenter extends Presenter<SummaryView> {
    void like(long id);

    void unlike(long id);
}
