/*
 * Builds TutorCardViewModel objects either from a TutorCard entity or from a stored
 * RealmTutorCard, and also maps whole lists and shuffles them in place. The entity path passes
 * typed values straight through. The Realm path first parses stored strings into enums, falling
 * back to Unknown and NotLearned, and rebuilds group id/title pairs from the linked groups. Both
 * paths turn a millisecond time into its decimal string. The entity path uses the modified time,
 * the Realm path the last access time.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class TutorCardListMapper {

    private static final String TAG = "TutorCardListMapper";

    @NonNull
    public static TutorCardViewModel map(@NonNull TutorCard card) {
        // The card must have a modified time set, since getModifiedTime reads its Date. A value of
        // 1500 becomes the string "1500".
        return new TutorCardViewModel(card.getId(), card.getHeading(), card.getTranslation(),
            card.getTranscription(), card.getExample(), card.getPartOfSpeech(),
            card.getSoundUri(), card.getSoundUriTranslation(), String.valueOf(card.getModifiedTime()), card.getLearningStatus(),
                card.getGroupsBasicInfo(), card.getDictionaryName(), card.getSourceLanguageId(), card.getTargetLanguageId(), card.getPostId());
    }

    @NonNull
    public static TutorCardViewModel map(@NonNull RealmTutorCard card) {
        TutorPartOfSpeech partOfSpeech;
        try {
            // valueOf needs the exact, case-sensitive constant name. A stored null throws
            // NullPointerException and an unmatched name such as "noun" throws
            // IllegalArgumentException; both are logged and mapped to Unknown.
            partOfSpeech = TutorPartOfSpeech.valueOf(card.getPartOfSpeech());
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.w(TAG, e);
            partOfSpeech = TutorPartOfSpeech.Unknown;
        }

        TutorCardLearningStatus learningStatus;
        try {
            // The same rule applies here: "learned" in lower case fails, so the card shows as
            // NotLearned rather than the view model getting a null status.
            learningStatus = TutorCardLearningStatus.valueOf(card.getLearningStatus());
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.w(TAG, e);
            learningStatus = TutorCardLearningStatus.NotLearned;
        }

        RealmList<RealmTutorGroup> realmGroupsBasicInfo = card.getGroups();
        List<GroupBasicViewModel> groupsBasicInfo = new ArrayList<>();
        // Each linked group becomes one id/title pair, kept in the list's order; a card with no
        // groups gets an empty list.
        for (RealmTutorGroup realmTutorGroup : realmGroupsBasicInfo) {
            GroupBasicViewModel groupBasicViewModel = new GroupBasicViewModel(realmTutorGroup.getId(), realmTutorGroup.getTitle());
            groupsBasicInfo.add(groupBasicViewModel);
        }

        return new TutorCardViewModel(card.getId(), card.getHeading(), card.getTranslation(),
                card.getTranscription(), card.getExample(), partOfSpeech,
                card.getSoundUri(), card.getSoundUriTranslation(), String.valueOf(card.getLastAccess()), learningStatus,
                groupsBasicInfo, card.getDictionaryName(), card.getSourceLangId(), card.getTargetLangId(), card.getPostId());
    }

    @NonNull
    public List<TutorCardViewModel> map(@NonNull List<TutorCard> cards) {
        List<TutorCardViewModel> tutorCards = new ArrayList<>();
        for (TutorCard card : cards) {
            tutorCards.add(map(card));
        }
        return tutorCards;
    }

    @NonNull
    public List<TutorCardViewModel> shuffle(@NonNull List<TutorCardViewModel> cards) {
        // Reorders the caller's list itself and returns that same list, so the original order is
        // lost for anyone else holding it.
        Collections.shuffle(cards);
        return cards;
    }
}
