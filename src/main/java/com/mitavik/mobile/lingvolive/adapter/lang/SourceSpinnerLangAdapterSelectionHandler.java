/*
 * Selection handler for the source-language spinner: picked languages are added to the source
 * history and become the source language in the given preferences.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.model.Language;

public class SourceSpinnerLangAdapterSelectionHandler extends LangAdapterSelectionHandler {

    /**
     * Wires the adapter at once, so selections are handled from the start.
     */
    public SourceSpinnerLangAdapterSelectionHandler(@NonNull Spinner spinner,
                                                    @NonNull LangAdapter adapter,
                                                    @NonNull LangPreferences preferences) {
        super(spinner, preferences);
        setAdapter(adapter);
    }

    /**
     * Uses a new MainLangPreferences and sets no adapter, so setAdapter must be called before
     * selections take effect.
     */
    public SourceSpinnerLangAdapterSelectionHandler(@NonNull Spinner spinner) {
        super(spinner, new MainLangPreferences());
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
