/*
 * Retrofit contract for the sync call: the request goes as the POST body to the sync-requests
 * path, and the reply arrives as an Observable of the result payload.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.repository;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.logic.SyncResultPayload;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncRequest;

import retrofit2.http.Body;
import retrofit2.http.POST;

import rx.Observable;

public interface SyncTutorApi {
    @POST("/sync-requests")
    Observable<SyncResultPayload> syncTutor(@NonNull @Body SyncRequest payload);
}
