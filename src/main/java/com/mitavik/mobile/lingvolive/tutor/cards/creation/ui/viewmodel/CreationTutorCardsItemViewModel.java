/*
 * Holds one card's display fields, and the constructor fixes the sound path once from the
 * dictionary and sound names. A created flag stays mutable and callers toggle it after the object
 * exists. The class implements Serializable, so the whole object, made only of String, int and
 * boolean fields, serializes as one value.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.Serializable;

public class CreationTutorCardsItemViewModel implements CreationTutorCardsBaseViewModel, Serializable {
    private String mHeading;
    private String mTranslation;
    private int mSourceLangId;
    private int mTargetLangId;
    private String mExample;
    private String mTranscription;
    private String mDictionaryName;
    private String mComment;
    private String mSoundUri;
    private String mPartOfSpeech;
    /**
     * The only field with a setter; all the other fields keep the values the constructor gave
     * them.
     */
    private boolean mIsCreated;

    public CreationTutorCardsItemViewModel(@NonNull String heading,
                                           @NonNull String translation,
                                           int sourceLangId,
                                           int targetLangId,
                                           String example,
                                           String transcription,
                                           String dictionaryName,
                                           String comment,
                                           String soundName,
                                           String partOfSpeech,
                                           boolean isCreated) {
        mHeading = heading;
        mTranslation = translation;
        mSourceLangId = sourceLangId;
        mTargetLangId = targetLangId;
        mExample = example;
        mTranscription = transcription;
        mDictionaryName = dictionaryName;
        mComment = comment;
        // Both parts must be non-empty, or the path is null. For example, dictionaryName "D" and
        // soundName "s.wav" give "D/s.wav", while a null or "" soundName gives null.
        // TextUtils.isEmpty treats null and "" alike.
        mSoundUri = TextUtils.isEmpty(soundName) || TextUtils.isEmpty(dictionaryName) ? null : dictionaryName + "/" + soundName;
        mPartOfSpeech = partOfSpeech;
        mIsCreated = isCreated;
    }

    public boolean isCreated(){
        return mIsCreated;
    }

    public void setCreated(boolean created){
        mIsCreated = created;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public String getExample() {
        return mExample;
    }

    public String getTranscription() {
        return mTranscription;
    }

    public String getDictionaryName() {
        return mDictionaryName;
    }

    public String getComment() {
        return mComment;
    }

    public String getSoundUri() {
        return mSoundUri;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }
}
