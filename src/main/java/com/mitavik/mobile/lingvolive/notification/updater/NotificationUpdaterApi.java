/*
 * Retrofit endpoint for the not viewed notifications count; NotificationUpdater.tryUpdate
 * subscribes to it.
 */
package com.mitavik.mobile.lingvolive.notification.updater;

import com.mitavik.mobile.lingvolive.notification.model.entity.NotViewedNotifications;

import retrofit2.http.GET;

import rx.Observable;

public interface NotificationUpdaterApi {

    @GET("/notifications/notViewed/count")
    Observable<NotViewedNotifications> getNotViewedCount();
}
