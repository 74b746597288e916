/*
 * Converts stored creation cards, or edit-screen view models, into item view models for the
 * creation list. Both single-item overloads replace each null optional string with an empty string
 * before calling the constructor. Both also mark the result as not created. The list overload
 * applies the card overload to each element in order.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardsViewModel;

import java.util.ArrayList;
import java.util.List;

public class CreationTutorCardsMapper {

    public static final String TAG = "CreationTutorCardsMapper";

    /**
     * Returns a new list with one item per card, in input order; an empty input gives an empty
     * list. Elements must be non-null, because the card overload calls methods on each one.
     */
    public List<CreationTutorCardsItemViewModel> map(@NonNull List<CreationTutorCard> cards) {
        List<CreationTutorCardsItemViewModel> items = new ArrayList<>();
        for (CreationTutorCard card : cards) {
            items.add(map(card));
        }
        return items;
    }

    public CreationTutorCardsItemViewModel map(@NonNull CreationTutorCard mCreationTutorCard){

        // Here the part of speech is an enum, so its name() is stored; a null part of speech
        // becomes the empty string.
        final String partOfSpeech = mCreationTutorCard.getPartOfSpeech() != null ? mCreationTutorCard.getPartOfSpeech().name() : "";
        final String example = mCreationTutorCard.getExample() != null ? mCreationTutorCard.getExample() : "";
        final String transcription = mCreationTutorCard.getTranscription() != null ? mCreationTutorCard.getTranscription() : "";
        final String dictionaryName = mCreationTutorCard.getDictionaryName() != null ? mCreationTutorCard.getDictionaryName() : "";
        final String comment = mCreationTutorCard.getComment() != null ? mCreationTutorCard.getComment() : "";
        // Because the constructor stores a null sound path when either soundName or dictionaryName
        // is empty, a card missing either one gets no sound.
        final String soundName = mCreationTutorCard.getSoundName() != null ? mCreationTutorCard.getSoundName() : "";

        // heading and translation pass through without the empty-string defaulting, so they keep
        // whatever the card returns. The final false marks the item as not yet created.
        return new CreationTutorCardsItemViewModel(
                mCreationTutorCard.getHeading(),
                mCreationTutorCard.getTranslation(),
                mCreationTutorCard.getSourceLangId(),
                mCreationTutorCard.getTargetLangId(),
                example,
                transcription,
                dictionaryName,
                comment,
                soundName,
                partOfSpeech,
                false
        );
    }

    public CreationTutorCardsItemViewModel map(@NonNull EditTutorCardsViewModel mEditTutorCard){

        // Here the part of speech is already a String and is copied as is, unlike the enum name
        // taken in the card overload.
        final String partOfSpeech = mEditTutorCard.getPartOfSpeech() != null ? mEditTutorCard.getPartOfSpeech() : "";
        final String example = mEditTutorCard.getExample() != null ? mEditTutorCard.getExample() : "";
        final String transcription = mEditTutorCard.getTranscription() != null ? mEditTutorCard.getTranscription() : "";
        final String dictionaryName = mEditTutorCard.getDictionaryName() != null ? mEditTutorCard.getDictionaryName() : "";
        final String comment = mEditTutorCard.getComment() != null ? mEditTutorCard.getComment() : "";
        final String soundName = mEditTutorCard.getSoundName() != null ? mEditTutorCard.getSoundName() : "";

        // Uses the same argument order as the card overload, and an edited card also starts with
        // created set to false.
        return new CreationTutorCardsItemViewModel(
                mEditTutorCard.getHeading(),
                mEditTutorCard.getTranslation(),
                mEditTutorCard.getSourceLangId(),
                mEditTutorCard.getTargetLangId(),
                example,
                transcription,
                dictionaryName,
                comment,
                soundName,
                partOfSpeech,
                false
        );
    }
}
