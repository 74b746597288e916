/*
 * Records local card changes in Realm sync queues for creation, edit and deletion, tagged with the
 * current profile's user id, and reads each queue back for that user as model lists. Every write
 * first gets the user id from Profile.emitIdOrThrow and then runs inside a RealmHelper
 * transaction, emitting whether a record resulted. Edits and deletes check what is already queued
 * for the card: an edit to a card still queued for creation stores nothing, and a delete clears
 * the card's pending create, edit and link entries before queuing the deletion.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.sync.mapper.CardRealmToModelMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.model.card.SyncTutorCardEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardDelete;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardEdit;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkDelete;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class GetSyncCards {

    /**
     * Queues a creation record; emits true when copyToRealm returns a managed object.
     */
    public Observable<Boolean> create(@NonNull String cardId) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    RealmSyncTutorCardCreate value = realm.copyToRealm(new RealmSyncTutorCardCreate.Builder()
                            .setCardId(cardId)
                            .setUserId(userId)
                            .build());
                    return value != null;
                }));
    }

    public Observable<Boolean> edit(@NonNull String cardId, @NonNull List<String> changes) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm ->
                        smartEdit(realm, userId, cardId, changes) != null));
    }

    /**
     * Picks one of three cases from what is already queued for this card and returns a record only
     * for the caller's non-null check.
     */
    private RealmSyncTutorCardEdit smartEdit(@NonNull Realm realm, @NonNull String userId, @NonNull String cardId, @NonNull List<String> changes) {
        RealmSyncTutorCardCreate realmSyncTutorCardCreate = realm.where(RealmSyncTutorCardCreate.class)
                .equalTo("cardId", cardId)
                .findFirst();
        // A card still queued for creation is sent whole through the add payload, so no edit
        // record is stored; an empty unmanaged object is returned only so that edit emits true.
        if (realmSyncTutorCardCreate != null) {
            return new RealmSyncTutorCardEdit();
        } else {
            RealmSyncTutorCardEdit cardEdit = realm.where(RealmSyncTutorCardEdit.class)
                    .equalTo("cardId", cardId)
                    .findFirst();
            RealmSyncTutorCardEdit newCardEdit;
            // With no prior edit, a new record gets this user and the given changes; otherwise the
            // builder is seeded from the existing record and the new changes are added to it.
            if (cardEdit == null) {
                newCardEdit = new RealmSyncTutorCardEdit.Builder()
                        .setCardId(cardId)
                        .setUserId(userId)
                        .addChanges(changes)
                        .build();
            } else {
                newCardEdit = new RealmSyncTutorCardEdit.Builder(cardEdit)
                        .addChanges(changes)
                        .build();
            }
            // insertOrUpdate overwrites a stored row with the same primary key if the model
            // defines one, which lets repeated edits collect on one entry.
            realm.insertOrUpdate(newCardEdit);
            return newCardEdit;
        }
    }

    /**
     * Wraps a single change in a one-element list and delegates to the list overload.
     */
    public Observable<Boolean> edit(@NonNull String cardId, @NonNull String change) {
        List<String> stringList = new LinkedList<>();
        stringList.add(change);
        return edit(cardId, stringList);
    }

    public Observable<Boolean> delete(@NonNull String cardId) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.sandboxObservableTransaction(realm ->
                        smartDelete(realm, userId, cardId) != null));
    }

    /**
     * Takes a Realm already in a write transaction, as deleteFromRealm requires. Pending create
     * and edit records are removed first (only the first match of each), then every queued link
     * creation and deletion for the card. The delete record is queued even when a pending create
     * was found. All lookups filter only by card id, so matching entries of any user are cleared.
     */
    public RealmSyncTutorCardDelete smartDelete(@NonNull Realm realm, @NonNull String userId, @NonNull String cardId) {
        RealmSyncTutorCardCreate cardCreate = realm.where(RealmSyncTutorCardCreate.class)
                .equalTo("cardId", cardId)
                .findFirst();
        if (cardCreate != null) {
            cardCreate.deleteFromRealm();
        }
        RealmSyncTutorCardEdit cardEdit = realm.where(RealmSyncTutorCardEdit.class)
                .equalTo("cardId", cardId)
                .findFirst();
        if (cardEdit != null) {
            cardEdit.deleteFromRealm();
        }

        realm.where(RealmSyncLinkCreate.class)
                .equalTo("cardId", cardId)
                .findAll()
                .deleteAllFromRealm();
        realm.where(RealmSyncLinkDelete.class)
                .equalTo("cardId", cardId)
                .findAll()
                .deleteAllFromRealm();
        RealmSyncTutorCardDelete cardDelete = realm.copyToRealm(new RealmSyncTutorCardDelete.Builder()
                .setCardId(cardId)
                .setUserId(userId)
                .build());
        return cardDelete;
    }

    /**
     * Reads this user's queued creations inside a transaction and maps the RealmResults to model
     * objects within the lambda, so only models leave RealmHelper; Observable.just runs the read
     * once the user id is emitted.
     */
    public Observable<List<SyncTutorCardCreate>> getCardsCreate() {
        return Profile.emitIdOrThrow()
                .flatMap(userId ->
                        Observable.just(
                                RealmHelper.sandboxTransaction(realm -> {
                                    RealmResults<RealmSyncTutorCardCreate> createRealmResults = realm.where(RealmSyncTutorCardCreate.class)
                                            .equalTo("userId", userId)
                                            .findAll();
                                    return CardRealmToModelMapper.mapCardCreate(createRealmResults);
                                })));
    }

    /**
     * Same pattern as getCardsCreate, applied to the deletion queue.
     */
    public Observable<List<SyncTutorCardDelete>> getCardsDelete() {
        return Profile.emitIdOrThrow()
                .flatMap(userId ->
                        Observable.just(
                                RealmHelper.sandboxTransaction(realm -> {
                                    RealmResults<RealmSyncTutorCardDelete> createRealmResults = realm.where(RealmSyncTutorCardDelete.class)
                                            .equalTo("userId", userId)
                                            .findAll();
                                    return CardRealmToModelMapper.mapCardDelete(createRealmResults);
                                })));
    }

    /**
     * Same pattern for the edit queue; GetSyncEdit pairs these records with looked-up cards by
     * position, so the order of this list matters.
     */
    public Observable<List<SyncTutorCardEdit>> getCardsEdit() {
        return Profile.emitIdOrThrow()
                .flatMap(userId ->
                        Observable.just(
                                RealmHelper.sandboxTransaction(realm -> {
                                    RealmResults<RealmSyncTutorCardEdit> createRealmResults = realm.where(RealmSyncTutorCardEdit.class)
                                            .equalTo("userId", userId)
                                            .findAll();
                                    return CardRealmToModelMapper.mapCardEdit(createRealmResults);
                                })));
    }

}
