/*
 * Assembles one SyncRequest by zipping the add, edit and delete payloads with the server timestamp
 * from SyncTimestampManager; it emits only after all four sources have emitted.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncRequest;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncRequestPayload;

import rx.Observable;

public class GetSyncRequest {

    public Observable<SyncRequest> get() {
        return Observable.zip(new GetSyncAdd().get(), new GetSyncEdit().get(),
                new GetSyncDelete().get(), new SyncTimestampManager().getServerTimestamp(),
                (add, edit, delete, timestamp) ->
                        new SyncRequest(new SyncRequestPayload(add, edit, delete), timestamp));


    }

}
