/*
 * Clears local sync bookkeeping for the signed-in user after a sync, inside one write transaction
 * started from finish. It first deletes groups and cards still flagged as deleted. It then deletes
 * every pending create, edit and delete record for cards, groups and links. These are the eight
 * record types SyncHasChanges inspects, so it finds none for this user until new changes are
 * recorded.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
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

public class FinishSync {
    @NonNull
    public Observable<Boolean> finish() {
        // Fails through emitIdOrThrow when no user id is known, so nothing is deleted.
        return Profile.emitIdOrThrow()
                .flatMap(ui -> RealmHelper.sandboxObservableTransaction(
                        realm -> collectAndDeleteGarbage(realm, ui)
                ));
    }

    private boolean collectAndDeleteGarbage(@NonNull Realm realm, @NonNull String userId) {
        // Items flagged as deleted are removed from Realm here, so their rows are gone rather than
        // only marked.
        removeDeletedItems(realm, userId);
        removeSyncData(realm, userId);

        // Any failure leaves by exception; a normal run always reports true.
        return true;
    }

    /**
     * Can be called from outside with a realm that is already in a write transaction, since
     * deleting rows requires one.
     */
    public void removeSyncData(@NonNull Realm realm, @NonNull String userId) {
        removeCardData(realm, userId);
        removeGroupData(realm, userId);
        removeLinkData(realm, userId);
    }

    private void removeCardData(@NonNull Realm realm, @NonNull String userId) {
        // Deletes every matching row of the type for this user, not only the first; other users'
        // records stay.
        realm.where(RealmSyncTutorCardCreate.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();

        realm.where(RealmSyncTutorCardDelete.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();

        realm.where(RealmSyncTutorCardEdit.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();
    }

    private void removeGroupData(@NonNull Realm realm, @NonNull String userId) {
        realm.where(RealmSyncTutorGroupCreate.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();

        realm.where(RealmSyncTutorGroupDelete.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();

        realm.where(RealmSyncTutorGroupEdit.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();
    }

    private void removeLinkData(@NonNull Realm realm, @NonNull String userId) {
        // Only two link types exist here, create and delete, matching SyncHasChanges.
        realm.where(RealmSyncLinkCreate.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();

        realm.where(RealmSyncLinkDelete.class)
                .equalTo("userId", userId).findAll()
                .deleteAllFromRealm();
    }

    private void removeDeletedItems(@NonNull Realm realm, @NonNull String userId) {
        // Matches by the linked user's id and the isDeleted flag; rows without the flag are kept.
        realm.where(RealmTutorGroup.class)
                .equalTo("user.id", userId)
                .equalTo("isDeleted", true).findAll()
                .deleteAllFromRealm();

        realm.where(RealmTutorCard.class)
                .equalTo("user.id", userId)
                .equalTo("isDeleted", true).findAll()
                .deleteAllFromRealm();
    }
}
