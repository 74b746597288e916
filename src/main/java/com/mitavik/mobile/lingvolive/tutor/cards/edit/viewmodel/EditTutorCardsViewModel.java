/*
 * Holds one tutor card's editable fields as plain mutable properties, and its constructor routes
 * every argument through the matching setter. Serializable lets an instance be written in
 * serialized form as a whole, with all fields being Strings or ints. EditTutorCardMapper builds
 * instances both from an edit model and by copying another instance.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

import java.io.Serializable;

public class EditTutorCardsViewModel implements UniqueIdCallback, Serializable {
    private String mId;
    private String mTranslation;
    private int mSourceLangId;
    private int mTargetLangId;
    private String mDictionaryName;
    private String mSoundName;
    /**
     * When EditTutorCardMapper builds the instance from an edit model, this holds the
     * TutorPartOfSpeech constant's name(), or "" when the card has none.
     */
    private String mPartOfSpeech;
    private String mHeading;
    private String mExample;
    private String mComment;
    private String mTranscription;

    /**
     * The argument order is id, heading, translation, transcription, the two language ids,
     * example, comment, dictionary name, sound name, and part of speech. Swapping two String
     * arguments still compiles, so every call site has to keep this exact order.
     */
    public EditTutorCardsViewModel(String id, String heading, String translation, String transcriprion, int sourceLangId, int targetLangId
    , String example, String comment, String dictionaryName, String soundName, String partOfSpeech) {
        setId(id);
        setHeading(heading);
        setTranslation(translation);
        setTranscription(transcriprion);
        setSourceLangId(sourceLangId);
        setTargetLangId(targetLangId);
        setExample(example);
        setComment(comment);
        setDictionaryName(dictionaryName);
        setSoundName(soundName);
        setPartOfSpeech(partOfSpeech);

    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public void setTranslation(String translation) {
        mTranslation = translation;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public void setSourceLangId(int sourceLangId) {
        mSourceLangId = sourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public void setTargetLangId(int targetLangId) {
        mTargetLangId = targetLangId;
    }

    public String getDictionaryName() {
        return mDictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        mDictionaryName = dictionaryName;
    }

    public String getSoundName() {
        return mSoundName;
    }

    public void setSoundName(String soundName) {
        mSoundName = soundName;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        mPartOfSpeech = partOfSpeech;
    }

    public String getHeading() {
        return mHeading;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        mExample = example;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        mComment = comment;
    }

    public String getTranscription() {
        return mTranscription;
    }

    public void setTranscription(String transcription) {
        mTranscription = transcription;
    }
}
