/*
 * Converts cards stored in Realm (RealmTutorCard) into TutorCard objects. Each card's fields are
 * copied one by one. The stored learning-status and part-of-speech names are turned back into enum
 * constants, and the linked groups are reduced to id and title pairs. Both list overloads delegate
 * each element to the single-card map, so every conversion rule lives in that one method.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.entity.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class TutorCardsMapper {

    public static final String TAG = "TutorCardsMapper";

    /**
     * Builds a new list in input order, one TutorCard per element. An empty input gives an empty
     * list.
     */
    @NonNull
    public static List<TutorCard> map(@NonNull List<RealmTutorCard> cardList) {

        List<TutorCard> list = new ArrayList<>();

        for (RealmTutorCard item : cardList) {
            list.add(map(item));
        }

        return list;
    }

    /**
     * Field-by-field copy. The card must have a linked user, because its id is read through
     * getUser().
     */
    @NonNull
    public static TutorCard map(@NonNull RealmTutorCard item){
        TutorCard tutorCard = new TutorCard();

        tutorCard.setId(item.getId());
        tutorCard.setHeading(item.getHeading());
        tutorCard.setTranslation(item.getTranslation());
        tutorCard.setTargetLanguageId(item.getTargetLangId());
        tutorCard.setSourceLanguageId(item.getSourceLangId());
        tutorCard.setTranscription(item.getTranscription());
        tutorCard.setComment(item.getComment());
        tutorCard.setAccent(item.getAccent());
        tutorCard.setDictionaryName(item.getDictionaryName());
        tutorCard.setModifiedTime(item.getLastAccess());
        // Enum.valueOf throws IllegalArgumentException for a name with no matching constant and
        // NullPointerException for null. Either case is logged, and the status falls back to
        // NotLearned rather than failing the whole card.
        try {
            tutorCard.setLearningStatus(TutorCardLearningStatus.valueOf(item.getLearningStatus()));
        } catch (IllegalArgumentException | NullPointerException ex) {
            Logger.w(TAG, ex);
            tutorCard.setLearningStatus(TutorCardLearningStatus.NotLearned);
        }
        tutorCard.setExample(item.getExample());
        tutorCard.setSoundUri(item.getSoundUri());
        tutorCard.setSoundUriTranslation(item.getSoundUriTranslation());
        // Same parsing as the learning status: an unknown or null part-of-speech name is logged
        // and becomes Unknown.
        try {
            tutorCard.setPartOfSpeech(TutorPartOfSpeech.valueOf(item.getPartOfSpeech()));
        } catch (IllegalArgumentException | NullPointerException ex) {
            Logger.w(TAG, ex);
            tutorCard.setPartOfSpeech(TutorPartOfSpeech.Unknown);
        }
        tutorCard.setDeleted(item.isDeleted());
        tutorCard.setUserId(item.getUser().getId());
        tutorCard.setPostId(item.getPostId());

        // Only each group's id and title are carried over, kept in the card's own group order.
        RealmList<RealmTutorGroup> groups = item.getGroups();
        List<GroupBasicViewModel> groupBasicViewModels = new ArrayList<>();
        for (RealmTutorGroup group : groups) {
            GroupBasicViewModel groupBasicViewModel = new GroupBasicViewModel(group.getId(), group.getTitle());
            groupBasicViewModels.add(groupBasicViewModel);
        }
        tutorCard.setGroupsBasicInfo(groupBasicViewModels);

        return tutorCard;
    }

    /**
     * A RealmList argument resolves to this overload, since it is more specific than List. The
     * result is the same plain ArrayList of converted cards.
     */
    public static List<TutorCard> map(@NonNull RealmList<RealmTutorCard> cardList) {

        List<TutorCard> list = new ArrayList<>();

        for (RealmTutorCard item : cardList) {
            list.add(map(item));
        }

        return list;
    }
}
