/*
 * Declares the feed screen's presenter contract on top of the common post actions and the
 * view-bound Presenter: a full load, loading older posts, start and stop hooks, and first-item
 * visibility reports.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.presenter;

import com.mitavik.mobile.lingvolive.feed.base.ui.presenter.CommonPostPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

/**
 * Interface of presenter of Feed Activity
 */

@RxMvpPresenter
public interface FeedPresenter extends CommonPostPresenter, Presenter<FeedView> {
    void feed();
    void historyFeed();
    void onStart();
    void onStop();
    void onShowFirstItem();
    void onHideFirstItem();
}
