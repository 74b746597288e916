/*
 * Writes the content of one server sync payload into Realm for the signed-in user and then updates
 * the set of tutor language directions. apply first checks whether the payload holds any card or
 * group change. Only then does it open one write transaction, in which groups are deleted, cards
 * are written, cards are deleted, old group links are cleared and groups are written, in that
 * order. Every card and group written records its language pair as a "from:to" string. These
 * strings later add directions, after which directions left with no group and no card are removed,
 * and the change listener runs only when the transaction reports success.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsCount;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupListByLangDirection;
import com.mitavik.mobile.lingvolive.tutor.user.model.RealmUser;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;

import javax.inject.Inject;

import rx.Observable;

public class ApplyPayload {
    /**
     * Read only; the same payload feeds both the emptiness check and the transaction.
     */
    private final SyncResultPayload mPayload;

    @Inject
    protected TutorLangDirections tutorLangDirections;

    public ApplyPayload(@NonNull SyncResultPayload payload) {
        mPayload = payload;
        // Injection runs in the constructor, so tutorLangDirections is set before apply can use
        // it.
        LingvoLiveApplication.app().getGraph().inject(this);
    }

    public static ApplyPayload from(@NonNull SyncResultPayload payload) {
        return new ApplyPayload(payload);
    }

    public Observable<Boolean> apply() {
        // The empty string only starts the chain; its value is ignored.
        return Observable.just("")
                .map(
                        a -> {
                            final String[] groupsToDelete = mPayload.getDeletedGroups();
                            final TutorCard[] cards = mPayload.getCards();
                            final String[] cardsToDelete = mPayload.getDeletedCards();
                            final TutorGroup[] groups = mPayload.getGroups();

                            // True if at least one of the four arrays is non-null and non-empty; a
                            // payload holding only a timestamp gives false.
                            return  (groupsToDelete != null && groupsToDelete.length > 0) ||
                                    (cards != null && cards.length > 0) ||
                                    (cardsToDelete != null && cardsToDelete.length > 0) ||
                                    (groups != null && groups.length > 0);
                        }
                ).map(
                        hasChanges -> {
                            // With nothing to write, no transaction is opened and false is
                            // emitted, so the listener below is skipped too.
                            if (hasChanges)
                                return Profile.emitIdOrThrow()
                                        .flatMap(ui -> RealmHelper.sandboxObservableTransaction(realm -> apply(realm, ui)));
                            else
                                return Observable.just(false);
                        }
                ).flatMap(a->a)
                .map(
                        success -> {
                            // The listener fires only when the transaction path emitted true.
                            if (success)
                                tutorLangDirections.onChangedListener();
                            return success;
                        }
                );
    }

    private boolean apply(@NonNull Realm realm, @NonNull String userId) {
        RealmUser user = realm.where(RealmUser.class).equalTo("id", userId).findFirst();
        // Cards and groups reference a RealmUser, so a missing one is created with just its id
        // before anything links to it.
        if (user == null) {
            user = (new RealmUser.Builder())
                    .setId(userId)
                    .build();
            realm.insertOrUpdate(user);
        }

        // Queried before deletion; deleteGroups removes from this result by index.
        final RealmResults<RealmTutorGroup> allStoredGroups = realm.where(RealmTutorGroup.class)
                .equalTo("user.id", userId)
                .findAll();

        // Delete appropriate groups
        final String[] groupsToDelete = mPayload.getDeletedGroups();
        // Groups are deleted first, so a payload that both deletes and rewrites a group id ends
        // with the rewritten group.
        if (groupsToDelete != null && groupsToDelete.length > 0) {
            deleteGroups(groupsToDelete, allStoredGroups);
        }

        // Collects "from:to" keys such as "2:5" from written cards and groups; the set drops
        // duplicates, so each pair is added once.
        Set<String> usedTutorLangDirections = new HashSet<>();

        // Create or update cards
        final TutorCard[] cards = mPayload.getCards();
        if (cards != null && cards.length > 0) {
            createOrUpdateCards(realm, cards, user, usedTutorLangDirections);
        }

        // Queried after cards are written, so groups in this payload can link to cards that
        // arrived in the same payload.
        final RealmResults<RealmTutorCard> allStoredCards = realm.where(RealmTutorCard.class)
                .equalTo("user.id", userId)
                .findAll();

        // Delete appropriate cards
        final String[] cardsToDelete = mPayload.getDeletedCards();
        if (cardsToDelete != null && cardsToDelete.length > 0) {
            deleteCards(cardsToDelete, allStoredCards);
        }

        // Create or update groups
        final TutorGroup[] groups = mPayload.getGroups();
        if (groups != null && groups.length > 0) {
            // Clears the back links from cards to each incoming group before the group is
            // rewritten with its new card list.
            removeCardsForGroups(realm, groups);
            createOrUpdateGroups(realm, groups, allStoredCards, user, usedTutorLangDirections);
        }

        addNewTutorLangDirections(usedTutorLangDirections);
        // Must follow addNewTutorLangDirections, so that newly added directions are also checked
        // against the stored data.
        checkTutorLangDirections(realm, userId);

        // Reached only when no step threw; failures surface as exceptions rather than as false.
        return true;
    }

    private void addNewTutorLangDirections(@NonNull Set<String> used) {
        for(String entry: used) {
            // Each entry has the form "from:to"; for "2:5" this gives langFrom 2 and langTo 5.
            String[] lags = entry.split(":");
            int langFrom = Integer.valueOf(lags[0]);
            int langTo = Integer.valueOf(lags[1]);
            tutorLangDirections.addCurrent(langFrom, langTo);
        }
    }

    private void checkTutorLangDirections(@NonNull Realm realm, @NonNull String userId) {
        for(TutorLangDirection direction : tutorLangDirections.getAll()) {
            long groups = GetTutorGroupListByLangDirection.query(
                    realm, userId, direction.getLangFrom(), direction.getLangTo()
            ).count();

            long cards = GetCardsCount.query(
                    realm, userId, direction.getLangFrom(), direction.getLangTo()
            ).count();

            // A direction is dropped only when the user has neither groups nor cards in it.
            if (groups == 0 && cards == 0) {
                tutorLangDirections.remove(direction, false);
            }
        }
    }

    private void deleteCards(@NonNull String[] cardsToDelete,
                             @NonNull RealmResults<RealmTutorCard> allStoredCards) {
        // A hash set makes each id lookup constant time instead of scanning the id array for every
        // stored card.
        Set<String> deleteSet = new HashSet<>(cardsToDelete.length);
        Collections.addAll(deleteSet, cardsToDelete);

        int size = allStoredCards.size();
        // After deleteFromRealm(i) the next item is expected at index i, so i and size are both
        // lowered to check that slot again and stop one earlier. Example: with ids a, b, c and b
        // deleted at i 1, i returns to 1 and size becomes 2, so c is checked at index 1.
        for (int i = 0; i < size; i++) {
            RealmTutorCard storedCard = allStoredCards.get(i);
            if(deleteSet.contains(storedCard.getId())) {
                allStoredCards.deleteFromRealm(i);
                i--;
                size--;
            }
        }
    }

    private void deleteGroups(@NonNull String[] groupsToDelete,
                              @NonNull RealmResults<RealmTutorGroup> allStoredGroups) {
        Set<String> deleteSet = new HashSet<>(groupsToDelete.length);
        Collections.addAll(deleteSet, groupsToDelete);

        int size = allStoredGroups.size();
        // Same index handling as in deleteCards.
        for (int i = 0; i < size; i++) {
            RealmTutorGroup storedGroup = allStoredGroups.get(i);
            if(deleteSet.contains(storedGroup.getId())) {
                allStoredGroups.deleteFromRealm(i);
                i--;
                size--;
            }
        }
    }

    /**
     * Builds new objects from the payload and writes them in one insertOrUpdate, so cards with an
     * existing id are overwritten. Their stored group links are kept.
     */
    private void createOrUpdateCards(@NonNull Realm realm,
                                     @NonNull TutorCard[] cards,
                                     @NonNull RealmUser user,
                                     @NonNull Set<String> usedTutorLangDirections) {
        List<RealmTutorCard> realmCards = new ArrayList<>(cards.length);
        Map<String, List<RealmTutorGroup>> keptGroups = new HashMap<>();
        for (TutorCard card : cards) {
            int srcLangId = card.getSourceLanguageId();
            int trgLangId = card.getTargetLanguageId();

            RealmTutorCard realmCard = new RealmTutorCard();
            RealmTutorCard storedCard = realm.where(RealmTutorCard.class).equalTo("id", card.getId()).findFirst();
            if (storedCard != null && storedCard.getGroups() != null)
                keptGroups.put(card.getId(), new ArrayList<>(storedCard.getGroups()));
            realmCard.setDeleted(false);
            realmCard.setComment(card.getComment());
            realmCard.setDictionaryName(card.getDictionaryName());
            realmCard.setExample(card.getExample());
            realmCard.setHeading(card.getHeading());
            // The payload's learned flag becomes one of two strings, "Learned" or "NotLearned".
            realmCard.setLearningStatus(card.isStatusSyncLearned() ? "Learned" : "NotLearned");
            realmCard.setExample(card.getExample());
            // A missing part of speech is stored as "Unknown".
            realmCard.setPartOfSpeech(card.getPartOfSpeech() == null ? "Unknown" : card.getPartOfSpeech().toString());
            realmCard.setPostId(card.getPostId());
            realmCard.setSoundUri(card.getSoundUri());
            realmCard.setSoundUriTranslation(card.getSoundUriTranslation());
            realmCard.setSourceLangId(srcLangId);
            realmCard.setTargetLangId(trgLangId);
            realmCard.setTranscription(card.getTranscription());
            realmCard.setTranslation(card.getTranslation());
            realmCard.setId(card.getId());
            realmCard.setUser(user);
            // Subtracts the default time zone's offset at the current instant. Example: a zone at
            // UTC plus three hours gives 10800000 ms less than getModifiedTime.
            realmCard.setLastAccess(card.getModifiedTime() - TimeZone.getDefault().getOffset((new Date()).getTime()));

            realmCards.add(realmCard);

            usedTutorLangDirections.add(srcLangId + ":" + trgLangId);
        }

        if (realmCards.size() > 0)
            realm.insertOrUpdate(realmCards);

        for (Map.Entry<String, List<RealmTutorGroup>> entry : keptGroups.entrySet()) {
            // Re-reads the managed card after the write, so the saved groups are added to the
            // stored object and not to the unmanaged realmCard.
            RealmTutorCard storedCard = realm.where(RealmTutorCard.class).equalTo("id", entry.getKey()).findFirst();
            if (storedCard != null)
                storedCard.getGroups().addAll(entry.getValue());
        }
    }

    private void createOrUpdateGroups(@NonNull Realm realm,
                                      @NonNull TutorGroup[] groups,
                                      @NonNull RealmResults<RealmTutorCard> allStoredCards,
                                      @NonNull RealmUser user,
                                      @NonNull Set<String> usedTutorLangDirections) {
        Set<String> requiredCards = new HashSet<>();
        // Gathers every card id that any incoming group lists, so only those stored cards are put
        // in the lookup map.
        for(TutorGroup tutorGroup : groups) {
            if (tutorGroup.getCardIds() != null)
                Collections.addAll(requiredCards, tutorGroup.getCardIds());
        }

        Map<String, RealmTutorCard> cards = new HashMap<>(allStoredCards.size());
        for(RealmTutorCard card : allStoredCards) {
            if (requiredCards.contains(card.getId()))
                cards.put(card.getId(), card);
        }

        List<RealmTutorGroup> realmGroups = new ArrayList<>(groups.length);
        int len = groups.length;
        for (int i = 0; i < len; i++) {
            TutorGroup group = groups[i];
            int srcLangId = group.getSourceLangId();
            int trgLangId = group.getTargetLangId();
            RealmTutorGroup tutorGroup = new RealmTutorGroup();

            tutorGroup.setTitle(group.getTitle());
            tutorGroup.setColor(group.getColor());
            tutorGroup.setUser(user);
            tutorGroup.setTargetLangId(trgLangId);
            tutorGroup.setSourceLangId(srcLangId);
            tutorGroup.setId(group.getId());
            tutorGroup.setTimeCreation(group.getCreatedTime());
            tutorGroup.setDeleted(false);
            // Starts from an empty list, so the group holds exactly those of the payload's card
            // ids that exist locally, not any earlier members.
            tutorGroup.setCards(new RealmList<>());

            if (group.getCardIds() != null) {
                for(String groupCardId : group.getCardIds()) {
                    RealmTutorCard cardToAdd = cards.get(groupCardId);

                    // A card id with no stored card for this user is skipped, so the group is
                    // written without it.
                    if (cardToAdd != null) {
                        // Links both sides: the managed card gets the group in its list and the
                        // group gets the card.
                        cardToAdd.getGroups().add(tutorGroup);
                        tutorGroup.getCards().add(cardToAdd);
                    }
                }
            }

            realmGroups.add(tutorGroup);

            usedTutorLangDirections.add(srcLangId + ":" + trgLangId);
        }
        if (realmGroups.size() > 0)
            realm.insertOrUpdate(realmGroups);
    }

    private void removeCardsForGroups(@NonNull Realm realm, @NonNull TutorGroup[] groups) {
        for(TutorGroup group : groups) {
            RealmTutorGroup realmGroup = realm.where(RealmTutorGroup.class)
                    .equalTo("id", group.getId())
                    .findFirst();

            // Groups not yet stored have nothing to unlink and are skipped.
            if (realmGroup != null) {
                for(RealmTutorCard card : realmGroup.getCards()) {
                    // Without this, a card the server removed from the group would still list the
                    // group among its own groups.
                    card.getGroups().remove(realmGroup);
                }
            }
        }
    }
}
