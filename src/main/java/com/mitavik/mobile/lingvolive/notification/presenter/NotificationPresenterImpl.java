/*
 * Subscribes interactor Observables on the schedulers from RxTransformers and keeps every
 * subscription in one CompositeSubscription that onDestroy clears. loadNotifications maps each
 * page into mData and shows mData when the stream completes. mData outlives view changes and can
 * be replaced through restoreViewModel. Results that arrive with no view attached are not shown,
 * though a page still updates mData. When setAsViewed completes, it asks NotificationUpdater to
 * refresh and calls FcmPushNotification.hideAllNotifications.
 */
package com.mitavik.mobile.lingvolive.notification.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.notification.model.error.NotificationErrorMapper;
import com.mitavik.mobile.lingvolive.notification.model.interactor.LoadNotifications;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.view.NotificationView;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationViewModel;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapper;
import com.mitavik.mobile.lingvolive.push.fcm.FcmPushNotification;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import rx.subscriptions.CompositeSubscription;

/**
 * Loads the notification list into the view and marks notifications as viewed, after which the
 * unread count is fetched again.
 */
public class NotificationPresenterImpl implements NotificationPresenter, RestorablePresenter<NotificationViewModel> {
    private final NotificationMapper mMapper;
    private final SetAsViewed mSetAsViewed;
    private final LoadNotifications mLoadNotifications;
    private final NotificationErrorMapper mErrorMapper;
    private final NotificationUpdater mNotificationUpdater;

    /**
     * Cleared only in onDestroy, so requests keep running while the view is detached.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private NotificationView mView;
    /**
     * Starts as an empty model, so setData has a model even when the stream completes with no
     * page, as it does for a logged-out user.
     */
    private NotificationViewModel mData;
    private HandleError mHandleError;

    public NotificationPresenterImpl(@NonNull NotificationMapper mapper,
                                     @NonNull SetAsViewed setAsViewed,
                                     @NonNull LoadNotifications loadNotifications,
                                     @NonNull NotificationErrorMapper errorMapper,
                                     @NonNull NotificationUpdater notificationUpdater) {
        mMapper = mapper;
        mSetAsViewed = setAsViewed;
        mLoadNotifications = loadNotifications;
        mErrorMapper = errorMapper;
        mNotificationUpdater = notificationUpdater;
        mData = new NotificationViewModel();
    }

    /**
     * Nothing is read from the bundles; view state comes back through restoreViewModel instead.
     */
    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void attachView(NotificationView view) {
        mView = view;
        // Rebuilt on every attach so errors reach the current view, with mErrorMapper naming the
        // NotificationError constant.
        mHandleError = HandleError.builder(view, NotificationView.NotificationError.class)
                .addMapper(mErrorMapper)
                .build();
    }

    @Override
    public void detachView() {
        // mHandleError is kept; the callbacks check mView instead.
        mView = null;
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
    }

    @Override
    public void restoreViewModel(NotificationViewModel data) {
        // A null model keeps the current one.
        mData = data == null ? mData : data;
    }

    @Override
    public void loadNotifications() {
        // Called on mView directly, so a view must be attached when loading starts.
        mView.showLoading();
        mSubscriptions.add(mLoadNotifications.get()
                .compose(RxTransformers.applySchedulers())
                .subscribe(page -> mData = mMapper.map(page),
                        e -> {
                            // The view may have been detached while the request ran; then the
                            // error is not shown.
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            mHandleError.handle(e);
                        },
                        () -> {
                            if (mView == null) {
                                return;
                            }
                            mView.hideLoading();
                            // Gets the previous or initial model when no page arrived, for example
                            // when the user is logged out.
                            mView.setData(mData);
                            mView.showContent();
                        }));
    }

    @Override
    public void setAsViewed() {
        // Uses the no-argument variant, the by-time request.
        mSubscriptions.add(mSetAsViewed.get()
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {}, Throwable::printStackTrace, () -> {
                    mNotificationUpdater.tryUpdate();
                    // Uses the application context, so it does not depend on a view being
                    // attached.
                    FcmPushNotification.hideAllNotifications(LingvoLiveApplication.getContext());
                }));
    }
}
