/*
 * Converts tutor card data between four shapes, with one overloaded map per source type: the
 * creation item view model, the TutorCard entity, EditTutorCardsModel and EditTutorCardsViewModel.
 * A stored card goes from TutorCard to EditTutorCardsModel, and from there to
 * EditTutorCardsViewModel for display. The mapper keeps no state, so one instance can serve any
 * number of calls.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.CreationTutorCardsItemViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.model.EditTutorCardsModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

public class EditTutorCardMapper {

    public static final String TAG = "EditTutorCardMapper";

    @NonNull
    public EditTutorCardsModel map(@NonNull CreationTutorCardsItemViewModel model) {
        return new EditTutorCardsModel(null, model.getHeading(),
                model.getTranslation(), model.getSourceLangId(),
                model.getTargetLangId(), model.getExample(), model.getTranscription(),
                model.getDictionaryName(), model.getComment(), model.getSoundUri(),
                TutorPartOfSpeech.search(model.getPartOfSpeech()));
    }


    @NonNull
    public EditTutorCardsViewModel map(@NonNull EditTutorCardsModel model) {
        String poS;
        String example;
        String transcription;
        String dictionaryName;
        String comment;
        String sound;

        // Each optional field becomes "" when it is null, so the view model never holds null for
        // these six fields. Heading, translation and id pass through as they are and can still be
        // null. Part of speech is stored as the enum constant's name() string.
        poS = model.getPartOfSpeech() != null ? model.getPartOfSpeech().name() : "";
        example = model.getExample() != null ? model.getExample() : "";
        transcription = model.getTranscription() != null ? model.getTranscription() : "";
        dictionaryName = model.getDictionaryName() != null ? model.getDictionaryName() : "";
        comment = model.getComment() != null ? model.getComment() : "";
        sound = model.getSoundName() != null ? model.getSoundName() : "";
        return new EditTutorCardsViewModel(model.getId(), model.getHeading(),
                model.getTranslation(), transcription, model.getSourceLangId(),
                model.getTargetLangId(), example, comment, dictionaryName, sound, poS);
    }

    @NonNull
    public EditTutorCardsViewModel map(@NonNull EditTutorCardsViewModel model) {
        return new EditTutorCardsViewModel(model.getId(), model.getHeading(),
                model.getTranslation(), model.getTranscription(), model.getSourceLangId(),
                model.getTargetLangId(), model.getExample(), model.getComment(),
                model.getDictionaryName(), model.getSoundName(), model.getPartOfSpeech());
    }

    @NonNull
    public EditTutorCardsModel map(@NonNull TutorCard model) {
        String poS;
        String example;
        String transcription;
        String dictionaryName;
        String comment;
        String sound;

        // Applies the same null-to-empty rule as the model-to-view-model overload. Part of speech
        // goes from enum to name() and back through search, so a card with no part of speech
        // reaches search as "". The entity's sound URI fills the model's sound field.
        poS = model.getPartOfSpeech() != null ? model.getPartOfSpeech().name() : "";
        example = model.getExample() != null ? model.getExample() : "";
        transcription = model.getTranscription() != null ? model.getTranscription() : "";
        dictionaryName = model.getDictionaryName() != null ? model.getDictionaryName() : "";
        comment = model.getComment() != null ? model.getComment() : "";
        sound = model.getSoundUri() != null ? model.getSoundUri() : "";
        return new EditTutorCardsModel(model.getId(),
                model.getHeading(),
                model.getTranslation(),
                model.getSourceLanguageId(),
                model.getTargetLanguageId(),
                example,
                transcription,
                dictionaryName,
                comment,
                sound,
                TutorPartOfSpeech.search(poS)
        );
    }


}
