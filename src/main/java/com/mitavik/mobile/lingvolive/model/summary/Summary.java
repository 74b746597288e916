/*
 * Plain holder with setters for the heading and both language ids but a getter only for the
 * translation list, so only the grouped translations are read back here. The ids stay 0 and the
 * other fields null until set.
 */
package com.mitavik.mobile.lingvolive.model.summary;

import java.util.List;

/**
 * Community summary of one heading: its language pair and the translations grouped by part of
 * speech.
 */
public class Summary {
    private String mHeading;
    private int mSourceLanguageId;
    private int mTargetLanguageId;
    /**
     * The list is stored as given and returned as is, so later changes to it by the caller show
     * through getTranslation.
     */
    private List<SummaryTranslation> mTranslation;

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public void setSourceLanguageId(int sourceLanguageId) {
        mSourceLanguageId = sourceLanguageId;
    }

    public void setTargetLanguageId(int targetLanguageId) {
        mTargetLanguageId = targetLanguageId;
    }

    public List<SummaryTranslation> getTranslation() {
        return mTranslation;
    }

    public void setTranslation(List<SummaryTranslation> translation) {
        mTranslation = translation;
    }
}
