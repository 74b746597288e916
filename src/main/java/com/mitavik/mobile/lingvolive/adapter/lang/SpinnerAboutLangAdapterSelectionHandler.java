/*
 * Selection handler for an about-language spinner that stores picks on the source side of an
 * AboutLangPreferences, in the source history and as the source language.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;
import com.mitavik.mobile.lingvolive.model.Language;

public class SpinnerAboutLangAdapterSelectionHandler extends LangAdapterSelectionHandler {
    /**
     * No adapter is set here, so selections are ignored until setAdapter is called.
     */
    public SpinnerAboutLangAdapterSelectionHandler(@NonNull Spinner spinner,
                                                   @NonNull AboutLangPreferences preferences) {
        super(spinner, preferences);
    }
    @Override
    protected void updateLangHistoryWithItem(Language item) {
        getLangPreferences().addOrUpdateHistorySourceLangs(item);
    }

    @Override
    protected void updateCurrentLang(Language item) {
        getLangPreferences().setSourceLang(item);
    }

}
