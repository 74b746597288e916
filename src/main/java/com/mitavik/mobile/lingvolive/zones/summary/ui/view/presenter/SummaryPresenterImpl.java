/*
 * Turns like and unlike requests into posts API calls and reports each success to the attached
 * view. attachView and detachView set and clear the one view reference that the success callbacks
 * check, so a response arriving while no view is attached is dropped. Every request's subscription
 * is added to one CompositeSubscription.
 */
package com.mitavik.mobile.lingvolive.zones.summary.ui.view.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.zones.summary.ui.view.SummaryView;
import com.mitavik.mobile.lingvolive.zones.summary.ui.viewmodel.SummaryViewModel;

import rx.subscriptions.CompositeSubscription;

public class SummaryPresenterImpl implements SummaryPresenter {

    /**
     * Null while no view is attached; callbacks read it when the response arrives, not when the
     * request was sent.
     */
    private SummaryView mView;

    /**
     * Adding a subscription never cancels an earlier one, so two quick calls send two API
     * requests.
     */
    private CompositeSubscription mSubscription = new CompositeSubscription();

    private LingvoLivePostsApi mApi;

    public SummaryPresenterImpl(LingvoLivePostsApi api) {
        mApi = api;
    }

    @Override
    public void onCreate(@Nullable Bundle savedViewState, @Nullable Bundle savedInstanceState) {

    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void attachView(SummaryView view) {
        this.mView = view;
    }

    @Override
    public void detachView() {
        this.mView = null;
    }

    @Override
    public void like(long id) {
        // On success an attached view gets a model marking the id as liked, then navigateLike. Errors are
        // only printed, so the view never gets an error state.
        mSubscription.add(mApi.like(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(success -> {
                    if (mView == null) {
                        return;
                    }
                    mView.setData(new SummaryViewModel(id, true));
                    mView.navigateLike();
                }, Throwable::printStackTrace));
    }

    @Override
    public void unlike(long id) {
        // Mirrors like: on success the view gets a model with isLike false and is told to
        // navigate; errors are only printed.
        mSubscription.add(mApi.removeLike(id)
                .compose(RxTransformers.applySchedulers())
                .subscribe(success -> {
                    if (mView == null) {
                        return;
                    }
                    mView.setData(new SummaryViewModel(id, false));
                    mView.navigateLike();
                }, Throwable::printStackTrace));
    }
}
