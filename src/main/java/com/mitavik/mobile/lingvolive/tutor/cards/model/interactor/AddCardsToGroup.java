/*
 * Links tutor cards to a group in the local Realm store, then asks for the touched cards to be
 * synced. add(List, String) waits for emitIdOrThrow and runs one transaction body. For each card
 * id, that body updates both sides of the card–group relation and collects the ids whose links
 * changed. It then passes those ids with the group id to GetSyncLink and starts a user sync.
 * add(List) does the same with the group id given to the constructor.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncLink;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import rx.Completable;

/**
 * Добавляет карточку в группу, если такой карточки в группе нет.
 */
public class AddCardsToGroup {
    /**
     * Group used by add(List); it stays null after the empty constructor, and that overload then
     * throws.
     */
    private String mGroupId;

    /**
     * Empty constructor
     */
    public AddCardsToGroup() {
    }

    /**
     * Constructor with default groupId
     */
    public AddCardsToGroup(String groupId) {
        mGroupId = groupId;
    }

    /**
     * Добавляет карточку в группу, если такой карточки в группе нет.
     *
     * @param cardsIds Список карточек, что нужно добавить в группу
     * @param groupId id группы
     */
    public Completable add(@NonNull List<String> cardsIds, @NonNull String groupId) {
        // Nothing below starts until emitIdOrThrow emits a profile id; the transaction body itself
        // does not read that id.
        return Profile.emitIdOrThrow()
                .flatMap(profileId -> RealmHelper.sandboxObservableTransaction(realm -> {
                    RealmTutorGroup realmGroup = realm
                            .where(RealmTutorGroup.class)
                            .equalTo("id", groupId)
                            .findFirst();

                    List<String> modifiedCards = new ArrayList<>();
                    for(String cardId : cardsIds) {
                        RealmTutorCard realmCard = realm
                                .where(RealmTutorCard.class)
                                .equalTo("id", cardId)
                                .findFirst();

                        boolean wasChanged = false;
                        // The relation is kept on both objects: the group goes into the card's
                        // groups and the card into the group's cards, each only when absent, so
                        // repeated calls add no duplicates.
                        RealmList<RealmTutorGroup> cardGroups = realmCard.getGroups();

                        if (!cardGroups.contains(realmGroup))  {
                            cardGroups.add(realmGroup);
                            wasChanged = true;
                        }

                        RealmList<RealmTutorCard> groupCards = realmGroup.getCards();

                        if (!groupCards.contains(realmCard)) {
                            groupCards.add(realmCard);
                            wasChanged = true;
                        }
                        // A card counts as modified if either side needed an add. For example, a
                        // card already in the group's list whose own groups lacked the group is
                        // still reported. One analytics action is sent per modified card.
                        if (wasChanged) {
                            modifiedCards.add(cardId);
                            // Analytics
                            LingvoLiveApplication
                                    .app()
                                    .getGraph()
                                    .gAnalytics()
                                    .action("User", "Grouped Cards in Tutor");
                        }
                    }
                    return modifiedCards;
                }))
                .map(ids -> {
                    // The sync-link Observable is subscribed here and not awaited, so the
                    // Completable does not wait for it. runUserSync follows even when no card
                    // changed and ids is empty.
                    new GetSyncLink()
                            .create(ids, groupId)
                            .subscribe();

                    SyncTutorService.runUserSync();
                    return true;
                })
                .toCompletable();
    }

    /**
     * Adds cards to default group
     *
     * @see AddCardsToGroup
     * @see AddCardsToGroup#add(List, String)
     *
     * @throws NullPointerException if using empty constructor
     */
    public Completable add(@NonNull List<String> cardIds) {
        if(mGroupId == null)
            throw new NullPointerException("GroupId cann't be NULL!");
        return add(cardIds, mGroupId);
    }
}
