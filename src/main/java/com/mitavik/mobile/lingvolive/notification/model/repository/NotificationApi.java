/*
 * Retrofit interface for the notification endpoints, each returning an RxJava Observable. The two
 * setAsViewed overloads differ by body type and post to separate routes, and the Void results
 * matter only through completion or error. The paths start with a slash, so they resolve from the
 * base URL's host root.
 */
package com.mitavik.mobile.lingvolive.notification.model.repository;

import com.mitavik.mobile.lingvolive.notification.model.entity.NotificationPage;
import com.mitavik.mobile.lingvolive.notification.model.entity.SetAsViewedRequestByRootPostId;
import com.mitavik.mobile.lingvolive.notification.model.entity.SetAsViewedRequestByTime;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import rx.Observable;

public interface NotificationApi {

    @GET("/notifications")
    Observable<NotificationPage> load();

    @POST("/notifications/viewed/byRootPost")
    Observable<Void> setAsViewed(@Body SetAsViewedRequestByRootPostId request);

    @POST("/notifications/viewed/byTime")
    Observable<Void> setAsViewed(@Body SetAsViewedRequestByTime request);
}
