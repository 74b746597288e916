/*
 * Runs a one-time conversion of the existing tutor data into sync queue entries. In one
 * transaction it writes a create record for each card, one link record for each card-group pair,
 * and a create record for each group. The same pass rewrites card sound URIs so they include the
 * dictionary name. A boolean flag in the "sync_preferences" SharedPreferences marks the conversion
 * as done.
 */
package com.mitavik.mobile.lingvolive.realm.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.card.RealmSyncTutorCardCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.group.RealmSyncTutorGroupCreate;
import com.mitavik.mobile.lingvolive.tutor.sync.realm.link.RealmSyncLinkCreate;

import io.realm.Realm;
import io.realm.RealmModel;
import io.realm.RealmResults;

import java.util.LinkedList;
import java.util.List;

public class TutorSyncMigration {

    /**
     * This preference file is the only state the object keeps. Separate instances therefore see
     * the same done flag.
     */
    private SharedPreferences mPreferences;

    public TutorSyncMigration(Context context) {
        this.mPreferences = context.getSharedPreferences("sync_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new object, so nothing is cached between calls.
     */
    public static TutorSyncMigration getInstance(Context context) {
        return new TutorSyncMigration(context);
    }

    /**
     * Runs only while MIGRATION_TO_SYNC_DONE is unset. Cards and groups commit in one transaction
     * and the flag is written after it commits, so an exception before that rolls back both,
     * leaves the flag unset and the next call runs the migration again.
     */
    public void makeFirstSync() {
        if (!mPreferences.getBoolean("MIGRATION_TO_SYNC_DONE", false)) {
            // Both the sync steps run against the realm passed into the transaction, so their
            // writes commit together.
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm transactionRealm) {
                    syncCards(transactionRealm);
                    syncGroups(transactionRealm);
                }
            });
            realm.close();
            mPreferences.edit().putBoolean("MIGRATION_TO_SYNC_DONE", true).apply();
        }
    }

    /**
     * Cards are walked before groups. The card pass is also the only place link records are
     * produced, so each card-group pair is queued once.
     */
    private void syncCards(Realm realm) {
        RealmResults<RealmTutorCard> cards = realm.where(RealmTutorCard.class)
                .findAll();

        List<RealmModel> syncObjects = new LinkedList<>();
        for (RealmTutorCard card : cards) {
            syncObjects.add(createSyncCard(card));

            // Example: a card that belongs to 3 groups adds 1 card record plus 3 link records to
            // the list.
            for (RealmTutorGroup group : card.getGroups()) {
                syncObjects.add(createSyncLink(card, group));
            }
            // sound URIs become prefixed with their dictionary name
            if (!TextUtils.isEmpty(card.getDictionaryName())
                    && !TextUtils.isEmpty(card.getSoundUri())) {
                // This runs only when both values are non-empty. For example, dictionary "Dict"
                // with sound "a.wav" becomes "Dict/a.wav". The card is a managed object, so the
                // setter writes inside the open transaction.
                card.setSoundUri(card.getDictionaryName() + "/" + card.getSoundUri());
            }
        }
        // The sync objects are built unmanaged inside the loop and then copied in a single call
        // once every card has been visited.
        realm.copyToRealm(syncObjects);
    }

    private void syncGroups(Realm realm) {
        RealmResults<RealmTutorGroup> groups = realm.where(RealmTutorGroup.class)
                .findAll();

        List<RealmModel> syncObjects = new LinkedList<>();
        for (RealmTutorGroup group : groups) {
            // Every group gets exactly one create record, whether or not it has any cards.
            syncObjects.add(createSyncGroup(group));
        }
        realm.copyToRealm(syncObjects);
    }

    private RealmSyncTutorGroupCreate createSyncGroup(RealmTutorGroup group) {
        // The user id comes from the group's owning user.
        return new RealmSyncTutorGroupCreate.Builder()
                .setUserId(group.getUser().getId())
                .setGroupId(group.getId())
                .build();
    }

    private RealmSyncTutorCardCreate createSyncCard(RealmTutorCard card) {
        // The card and link records take their user id from the card's owner.
        return new RealmSyncTutorCardCreate.Builder()
                .setCardId(card.getId())
                .setUserId(card.getUser().getId())
                .build();
    }

    private RealmSyncLinkCreate createSyncLink(RealmTutorCard card, RealmTutorGroup group) {
        return new RealmSyncLinkCreate.Builder()
                .setCardId(card.getId())
                .setGroupId(group.getId())
                .setUserId(card.getUser().getId())
                .build();
    }
}
