/*
 * Builds the delete part of a sync request: queued card and group deletions are mapped to string
 * arrays, queued link deletions to relation records, and the three are zipped into one SyncDelete.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import com.mitavik.mobile.lingvolive.tutor.sync.mapper.SyncTutorMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncCardGroupRelations;
import com.mitavik.mobile.lingvolive.tutor.sync.model.sync.SyncDelete;

import rx.Observable;

public class GetSyncDelete {

    private Observable<String[]> getSyncDeleteTutorCards() {
        return new GetSyncCards().getCardsDelete()
                .map(SyncTutorMapper::mapSyncCardsDelete);
    }

    private Observable<String[]> getSyncDeleteTutorGroups() {
        return new GetSyncGroups().getGroupsDelete()
                .map(SyncTutorMapper::mapSyncGroupsDelete);
    }

    private Observable<SyncCardGroupRelations[]> getSyncDeleteRelations() {
        return new GetSyncLink().getLinksDelete()
                .map(SyncTutorMapper::mapSyncRelationsDelete);
    }

    /**
     * A SyncDelete is produced only after each of the three queue reads has emitted a value.
     */
    public Observable<SyncDelete> get() {
        return Observable.zip(getSyncDeleteTutorCards(), getSyncDeleteTutorGroups(),
                getSyncDeleteRelations(), SyncDelete::new);
    }
}
