/*
 * Both variants share the same login guard and differ only in the request body type, which picks
 * the server route.
 */
package com.mitavik.mobile.lingvolive.notification.model.interactor;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.notification.model.entity.SetAsViewedRequestByRootPostId;
import com.mitavik.mobile.lingvolive.notification.model.entity.SetAsViewedRequestByTime;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;

import rx.Observable;

/**
 * Marks notifications as viewed on the server; without a login it completes at once and sends no
 * request.
 */
public class SetAsViewed {
    private final AuthData mAuthData;
    private final NotificationApi mApi;

    public SetAsViewed(AuthData authData, NotificationApi api) {
        mAuthData = authData;
        mApi = api;
    }

    /**
     * Every notification about the post with this root id.
     */
    public Observable<Void> get(long rootPostId) {
        // The check happens when get is called, before any subscription.
        if (!mAuthData.isLogIn()) {
            return Observable.empty();
        }
        // The body type selects the byRootPost overload of setAsViewed and its route.
        return mApi.setAsViewed(new SetAsViewedRequestByRootPostId(rootPostId));
    }

    /**
     * Every notification up to now.
     */
    public Observable<Void> get() {
        if (!mAuthData.isLogIn()) {
            return Observable.empty();
        }
        // The body is built with no arguments; its type sends the call to the byTime route.
        return mApi.setAsViewed(new SetAsViewedRequestByTime());
    }
}
