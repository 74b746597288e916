/*
 * Selection handler for a text-language spinner that stores picks on the target side of a
 * TextLangPreferences, in the target history and as the target language.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;
import com.mitavik.mobile.lingvolive.model.Language;

public class SpinnerTextLangAdapterSelectionHandler extends LangAdapterSelectionHandler {
    /**
     * No adapter is set here, so setAdapter must follow before any selection is acted on.
     */
    public SpinnerTextLangAdapterSelectionHandler(@NonNull Spinner spinner,
                                                  @NonNull TextLangPreferences preferences) {
        super(spinner, preferences);
    }
    @Override
    protected void updateLangHistoryWithItem(Language item) {
        getLangPreferences().addOrUpdateHistoryTargetLangs(item);
    }

    @Override
    protected void updateCurrentLang(Language item) {
        getLangPreferences().setTargetLang(item);
    }
}
