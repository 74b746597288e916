/*
 * Reports whether the signed-in user has any local change still waiting to be sent. It reads the
 * user id from the profile, then in one Realm read checks eight record types of pending card,
 * group and link creates, edits and deletes. The checks short-circuit, so the first type that has
 * a row for this user ends the search and emits true; false means none of the eight has a row.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete;

import io.realm.Realm;

import rx.Observable;

public class SyncHasChanges {
    /**
     * Fails through emitIdOrThrow when no user id is available, so no Realm query runs then.
     */
    public Observable<Boolean> get() {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.object(realm ->
                        hasSyncCards(realm, userId) ||
                        hasSyncGroups(realm, userId) ||
                        hasSyncLinks(realm, userId)
                ));
    }

    private boolean hasSyncCards(Realm realm, String userId) {
        // findFirst needs only one match, so each query stops at the first row instead of loading
        // all pending records.
        return realm.where(RealmSyncTutorCardCreate.class).equalTo("userId", userId).findFirst() != null ||
                realm.where(RealmSyncTutorCardDelete.class).equalTo("userId", userId).findFirst() != null ||
                realm.where(RealmSyncTutorCardEdit.class).equalTo("userId", userId).findFirst() != null;
    }

    private boolean hasSyncGroups(Realm realm, String userId) {
        return realm.where(RealmSyncTutorGroupCreate.class).equalTo("userId", userId).findFirst() != null ||
                realm.where(RealmSyncTutorGroupDelete.class).equalTo("userId", userId).findFirst() != null ||
                realm.where(RealmSyncTutorGroupEdit.class).equalTo("userId", userId).findFirst() != null;
    }

    private boolean hasSyncLinks(Realm realm, String userId) {
        // Links have only create and delete records, no edit type.
        return realm.where(RealmSyncLinkCreate.class).equalTo("userId", userId).findFirst() != null ||
                realm.where(RealmSyncLinkDelete.class).equalTo("userId", userId).findFirst() != null;
    }
}
