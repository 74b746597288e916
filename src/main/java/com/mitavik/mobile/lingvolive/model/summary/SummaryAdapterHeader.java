/*
 * Header row: it carries all of SummaryAdapterItem's post and expand state plus the part of
 * speech, which stays null until setPartOfSpeech is called.
 */
package com.mitavik.mobile.lingvolive.model.summary;

/**
 * The first row of a part of speech; its sticky header also shows the part of speech.
 */
public class SummaryAdapterHeader extends SummaryAdapterItem {
    private String mPartOfSpeech;

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        mPartOfSpeech = partOfSpeech;
    }
}
