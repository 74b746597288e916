/*
 * Soft-deletes groups by id once a profile id is available, and schedules their deletion for sync.
 * Inside one transaction, each id is looked up and its isDeleted flag is set. The ids that were
 * found are then recorded for sync deletion, and a user sync is started.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncGroups;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class RemoveTutorGroup {

    private static final String TAG = "RemoveTutorGroup";

    public Observable<List<String>> removeByIds(@NonNull List<String> groupIds ){
        Logger.d(TAG, "Tutor. Remove group ids = " + groupIds);
        return Profile.emitIdOrThrow()
                .flatMap(s -> RealmHelper.sandboxObservableTransaction(realm -> {
                    List<String> deletedGroups = new ArrayList<>();
                    for(String id : groupIds){
                        // The lookup ignores both isDeleted and owner, so any stored group with
                        // this id is marked.
                        RealmTutorGroup deletedGroup = realm.where(RealmTutorGroup.class).equalTo("id", id).findFirst();
                        if (deletedGroup != null) {
                            deletedGroups.add(deletedGroup.getId());
                            // The object stays in Realm with the flag set, and the read queries
                            // leave it out.
                            deletedGroup.setDeleted(true);
                        } else {
                            Logger.d(TAG, "Tutor. Group can't be deleted because the group with same name can't be found!");
                        }
                    }
                    // Only ids that were found are returned, so the sync step gets no unknown ids.
                    // An empty input returns an empty list.
                    return deletedGroups;
                })).map(s -> {
                    GetSyncGroups op = new GetSyncGroups();
                    for(String id : s){
                        // Each sync deletion is subscribed and left running. runUserSync is called
                        // once, even when the list is empty.
                        op.delete(id).subscribe();
                    }
                    SyncTutorService.runUserSync();
                    return s;
                }
                );

    }
}
