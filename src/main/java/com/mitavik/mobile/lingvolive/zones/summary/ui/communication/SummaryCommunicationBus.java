/*
 * Sits between the summary view and presenter, implementing both interfaces. like and unlike go
 * straight to the presenter held by the superclass. navigateLike is not called on a view directly:
 * SummaryView::navigateLike is handed to the navigation resolver, which decides how it is applied.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.communication;

import com.mitavik.mobile.lingvolive.zones.summary.ui.ui.viewmodel.SummaryViewState;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.SummaryView;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter.SummaryPresenter;
import com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel.SummaryViewModel;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

public class SummaryCommunicationBus extends SelfRestorableNavigationLceCommunicationBus<SummaryViewModel, SummaryView.SummaryError, SummaryView, SummaryPresenter, SummaryViewState> implements SummaryView, SummaryPresenter {



    public SummaryCommunicationBus(SummaryPresenter presenter, SummaryViewState state) {
        super(presenter, state);
    }

    @Override
    public void like(long id) {
        getPresenter().like(id);
    }

    @Override
    public void unlike(long id) {
        getPresenter().unlike(id);
    }

    @Override
    public void navigateLike() {
        getNavigationResolver().resolveNavigation(SummaryView::navigateLike);
    }

}
