/*
 * Loads tutor cards for a query and drives the view through the request. It fetches the card list
 * from the manager, turns it into view data with CreationTutorCardsMapper, and runs the hooks
 * before and after the request that raise and clear the loading flag and spinner. Scheduling comes
 * from RxTransformers. Every callback looks up the view attached at that moment, so results
 * arriving while no view is attached are dropped. The isLoading flag outlives detachment, so
 * attachView can show the spinner again for a view that attaches while a request is still running.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.view.CreationTutorCardsView;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenterImpl;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

public class CreationTutorCardsPresenterImpl extends CreationTutorCardsPresenter {
    private static final String TAG = TutorGroupListPresenterImpl.class.getSimpleName();

    private final CreationTutorCardsManager mManager;
    private final CreationTutorCardsMapper mMapper;
    /**
     * True between the before and after hooks of the current request. Only attachView reads it, to
     * restore the spinner on a newly attached view.
     */
    private boolean isLoading = false;

    public CreationTutorCardsPresenterImpl(@NonNull CreationTutorCardsManager manager) {
        this.mManager = manager;
        mMapper = new CreationTutorCardsMapper();
    }

    @Override
    public void loadTutorCards(@NonNull String query, int srcLang, int dstLang) {
        // The returned Subscription is not kept. Each call therefore starts an independent
        // request, and nothing here cancels it when the view detaches.
        mManager.getTutorCards(query, srcLang, dstLang)
                .map(mMapper::map)
                .compose(RxTransformers.applyOpBeforeAndAfter(
                        () -> {
                            isLoading = true;
                            // The view is fetched again instead of being captured, because it may
                            // have detached or been replaced since loadTutorCards was called.
                            CreationTutorCardsView view = getView();
                            if (view != null) {
                                view.showLoading();
                            }
                        },
                        () -> {
                            isLoading = false;
                            CreationTutorCardsView view = getView();
                            if (view != null) {
                                view.hideLoading();
                            }
                        }
                ))
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(cards -> {
                            CreationTutorCardsView view = getView();
                            if (view != null) {
                                view.setData(cards);
                                view.showContent();
                            }
                        },
                        throwable -> {
                            // Only the throwable's message goes to the log. The view always gets
                            // the single GENERAL error, whatever the cause.
                            Logger.d(TAG, "onError() called with: throwable = [" + throwable.getMessage() + "]");
                            CreationTutorCardsView view = getView();
                            if (view != null) {
                                view.showError(CreationTutorCardsView.SelectionTutorCardsError.GENERAL);
                            }
                        });
    }

    @Override
    public void attachView(CreationTutorCardsView view) {
        super.attachView(view);
        // For example, if the view is recreated after a rotation while a request is still running,
        // the new view shows the spinner until the after hook hides it.
        if (isLoading) {
            view.showLoading();
        }
    }
}
