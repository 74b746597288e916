/*
 * Operations the words dashboard view triggers: reload the card counts, or export the current
 * direction's cards as CSV.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;

public abstract class WordsDashboardPresenter extends Presenter<WordsDashboardView> {
    public abstract void loadWordDashboardData();
    public abstract void downloadCsv();
}
