/*
 * Guards the notification list request on the login state held by AuthData.
 */
package com.mitavik.mobile.lingvolive.notification.model.interactor;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.notification.model.entity.NotificationPage;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;

import rx.Observable;

/**
 * Loads the notification page of the signed-in user; without a login it completes with no page
 * and sends no request.
 */
public class LoadNotifications {
    private final AuthData mAuthData;
    private final NotificationApi mApi;

    public LoadNotifications(AuthData authData, NotificationApi api) {
        mAuthData = authData;
        mApi = api;
    }

    public Observable<NotificationPage> get() {
        // Login is read when get is called, not on subscription, so a login between the two does
        // not change the result.
        if (!mAuthData.isLogIn()) {
            return Observable.empty();
        }
        return mApi.load();
    }
}
