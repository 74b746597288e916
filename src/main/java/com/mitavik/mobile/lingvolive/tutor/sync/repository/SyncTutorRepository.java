/*
 * Passes each sync request unchanged to the injected Retrofit API and returns its Observable
 * untouched, so no retry, caching or threading is added here.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.repository;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.sync.logic.SyncResultPayload;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncRequest;

import rx.Observable;

public class SyncTutorRepository {
    private final SyncTutorApi mApi;

    public SyncTutorRepository(@NonNull SyncTutorApi api) {
        mApi = api;
    }

    @NonNull
    public Observable<SyncResultPayload> syncTutor(@NonNull SyncRequest payload) {
        return mApi.syncTutor(payload);
    }
}
