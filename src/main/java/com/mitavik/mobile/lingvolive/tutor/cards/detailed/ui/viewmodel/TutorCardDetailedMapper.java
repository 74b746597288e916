/*
 * Turns a stored Realm card into a detailed view model, and sets which way the card is shown in a
 * lesson. map copies the card's fields. When the stored part-of-speech or learning-status strings
 * cannot be parsed, map substitutes a default enum value. It also reduces each attached group to
 * an id and title pair. checkDirection then works on a view model that map produced: it changes
 * that same instance and returns it.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.viewmodel;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

public class TutorCardDetailedMapper {
    public static final String TAG = "TutorCardDetailedMapper";

    /**
     * Enum.valueOf throws IllegalArgumentException for a name it does not know and
     * NullPointerException for a null name. Both are logged and replaced, so a bad stored value
     * never stops the mapping.
     */
    public TutorCardDetailedViewModel map(@NonNull RealmTutorCard realmTutorCard) {
        TutorPartOfSpeech partOfSpeech;
        try {
            partOfSpeech = TutorPartOfSpeech.valueOf(realmTutorCard.getPartOfSpeech());
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.w(TAG, e);
            partOfSpeech = TutorPartOfSpeech.Unknown;
        }

        TutorCardLearningStatus learningStatus;
        try {
            learningStatus = TutorCardLearningStatus.valueOf(realmTutorCard.getLearningStatus());
        } catch (IllegalArgumentException | NullPointerException e) {
            Logger.w(TAG, e);
            learningStatus = TutorCardLearningStatus.NotLearned;
        }

        RealmList<RealmTutorGroup> realmGroups = realmTutorCard.getGroups();
        List<GroupBasicViewModel> groups = new ArrayList<>();
        // Each group keeps only its id and title. A card with no groups gives an empty list, never
        // null.
        for (RealmTutorGroup realmGroup : realmGroups) {
            GroupBasicViewModel groupViewModel = new GroupBasicViewModel(realmGroup.getId(), realmGroup.getTitle());
            groups.add(groupViewModel);
        }

        // The last-access value is passed on as its String.valueOf text rather than in its stored
        // form.
        return new TutorCardDetailedViewModel(
                realmTutorCard.getId(),
                realmTutorCard.getHeading(),
                realmTutorCard.getTranslation(),
                realmTutorCard.getTranscription(),
                realmTutorCard.getExample(),
                partOfSpeech,
                realmTutorCard.getSoundUri(),
                realmTutorCard.getSoundUriTranslation(),
                String.valueOf(realmTutorCard.getLastAccess()),
                learningStatus,
                groups,
                realmTutorCard.getDictionaryName(),
                realmTutorCard.getSourceLangId(),
                realmTutorCard.getTargetLangId(),
                realmTutorCard.getPostId());
    }

    /**
     * Sets the view model's direction flag to the lesson's word-to-translation setting, flipped
     * when the card's source language differs from the lesson's.
     */
    public TutorCardDetailedViewModel checkDirection(@NonNull TutorCardDetailedViewModel viewModel,
                                                     LessonArguments lessonArguments) {
        boolean langMatches = false;
        // A lesson source language id of 0 counts as matching any card.
        if (lessonArguments.getSourceLangId() == 0)
            langMatches = true;
        else if (lessonArguments.getSourceLangId() == viewModel.getSourceLanguageId())
            langMatches = true;

        // For example, a lesson with isWordToTranslation true and source id 5, given a card with
        // source id 7, makes langMatches false, so the flag becomes false.
        viewModel.setWordToTranslation(lessonArguments.isWordToTranslation() == langMatches);
        return viewModel;
    }

}
