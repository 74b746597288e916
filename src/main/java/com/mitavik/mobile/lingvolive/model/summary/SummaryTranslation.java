/*
 * Write-only holder: it has setters for the part of speech and its items but no getters, so
 * nothing here reads the values back.
 */
package com.mitavik.mobile.lingvolive.model.summary;

/**
 * The summary items of one part of speech.
 */
public class SummaryTranslation {
    private String mPartOfSpeech;
    private SummaryItem[] mTranslation;

    public void setPartOfSpeech(String partOfSpeech) {
        mPartOfSpeech = partOfSpeech;
    }

    public void setTranslation(SummaryItem[] translation) {
        mTranslation = translation;
    }
}
