/*
 * Gson-mapped result of a minicard lookup, holding a translation, related words, an emptiness flag
 * and the source and target languages, each of which can also be set directly.
 */
package com.mitavik.mobile.lingvolive.model;

import com.google.gson.annotations.SerializedName;

public class MinicardData {
    @SerializedName("translation")
    private Translation mTranslation;

    /**
     * Filled from the JSON key seeAlso; getWords hands back this same array.
     */
    @SerializedName("seeAlso")
    private String[] mWords;

    /**
     * Taken from the JSON key isEmpty and overridable through setEmpty.
     */
    @SerializedName("isEmpty")
    private boolean isEmpty;

    @SerializedName("sourceLanguage")
    private Language mSourceLanguage;

    @SerializedName("targetLanguage")
    private Language mTargetLanguage;

    public boolean isEmpty() {
        return isEmpty;
    }

    public void setEmpty(boolean empty) {
        isEmpty = empty;
    }

    public void setTargetLanguage(Language targetLanguage) {
        mTargetLanguage = targetLanguage;
    }

    public void setSourceLanguage(Language sourceLanguage) {
        mSourceLanguage = sourceLanguage;
    }

    public String[] getWords() {
        return mWords;
    }

    public void setWords(String[] words) {
        this.mWords = words;
    }

    public Translation getTranslation() {
        return mTranslation;
    }

    public void setTranslation(Translation translation) {
        this.mTranslation = translation;
    }
}
