/*
 * Marks tutor cards as deleted, or unlinks them from a group, in the local Realm store, and then
 * queues matching sync records and starts a user sync. Each public method first needs a current
 * profile id from Profile.emitIdOrThrow. It then makes its edits inside one RealmHelper sandbox
 * transaction. Only after that transaction emits does it create sync entries and call
 * SyncTutorService.runUserSync. removeByIds also reports posts linked to removed cards through the
 * injected PostBus.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncCards;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncLink;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;
import rx.Observable;

public class RemoveTutorCard {

    private static final String TAG = "RemoveTutorCard";
    /**
     * Told about each removed card that has a non-zero post id; set once in the constructor.
     */
    private PostBus mPostBus;

    public RemoveTutorCard(PostBus postBus) {
        mPostBus = postBus;
    }

    /**
     * Returns the non-zero post ids of the cards that were found. Ids with no matching card are
     * logged and skipped, so for ids "a" and "b", where only "a" exists with post 7, the result is
     * [7]. Cards are soft-deleted through setDeleted, not removed from Realm.
     */
    public Observable<List<Integer>> removeByIds(final List<String> cid) {
        return Profile.emitIdOrThrow().flatMap(email -> RealmHelper.<List<Integer>>sandboxObservableTransaction(realm -> {
            List<Integer> postIds = new ArrayList<>();
        for (String id : cid) {
            final RealmTutorCard cardToRemove = realm.where(RealmTutorCard.class).equalTo("id", id).findFirst();
            if (cardToRemove == null) {
                Logger.d(TAG, "Tutor. Card can't be deleted because the card with same id can't be found!");
                continue;
            }
            //do remove groups id
            for (RealmTutorGroup group : cardToRemove.getGroups()) {
                // Takes the card out of each group's card list, so group contents no longer
                // include it while the card itself stays stored.
                group.getCards().remove(cardToRemove);
            }

            final int postId = cardToRemove.getPostId();
            // A post id of zero means no linked post, so it is neither returned nor announced on
            // the bus.
            if (postId != 0) {
                postIds.add(postId);
            }

            cardToRemove.setDeleted(true);

            if (cardToRemove.getPostId() != 0) {
                mPostBus.notifyCardRemoved(cardToRemove.getPostId());
            }
        }

        return postIds;
        }))
                .flatMap(postIds -> Profile.emitIdOrThrow().map(email -> {
                    GetSyncCards deleteTutorCard = new GetSyncCards();
                    // Sync deletions are queued for every requested id, including ids that were
                    // skipped above because no card matched.
                    for (String id : cid) {
                        deleteTutorCard.delete(id).subscribe();
                    }
                    SyncTutorService.runUserSync();
                    return postIds;
                }));
    }

    /**
     * Unlinks each card from the group on both sides of the relation, then queues link removals
     * for sync.
     */
    public Completable removeCardGroupRefs(@NonNull List<String> cardIds, @NonNull String groupId) {

        return Profile.emitIdOrThrow().flatMap(email ->
                RealmHelper.sandboxObservableTransaction(realm -> {
                    final RealmTutorGroup group = realm.where(RealmTutorGroup.class).equalTo("id", groupId).findFirst();
                    List<String> removeFromSyncCardsIds = new ArrayList<>();
                    for (String id : cardIds) {
                        final RealmTutorCard card = realm.where(RealmTutorCard.class).equalTo("id", id).findFirst();
                        final boolean isRemovedRefTo = card.getGroups().remove(group);
                        final boolean isRemovedRefFrom = group.getCards().remove(card);
                        Logger.d("remove_ref_from_card_to_group: ", "cardId = " + id + "; groupId = " + groupId + "; " + isRemovedRefTo);
                        Logger.d("remove_ref_from_group_to_card: ", "cardId = " + id + "; groupId = " + groupId + "; " + isRemovedRefFrom);

                        // An id is queued for sync only when at least one side actually held the
                        // link, so repeating the call for cards that are already unlinked queues
                        // nothing new.
                        if (isRemovedRefTo || isRemovedRefFrom) {
                            removeFromSyncCardsIds.add(id);
                        }
                    }
                    return removeFromSyncCardsIds;
                }))
                .map(removeFromSyncCardsIds -> {
                    GetSyncLink removeGroupRefFromSyncCard = new GetSyncLink();
                    for (String cardId : removeFromSyncCardsIds) {
                        removeGroupRefFromSyncCard.delete(cardId, groupId).subscribe();
                    }
                    SyncTutorService.runUserSync();
                    return true;
                })
                .toCompletable();
    }

}
