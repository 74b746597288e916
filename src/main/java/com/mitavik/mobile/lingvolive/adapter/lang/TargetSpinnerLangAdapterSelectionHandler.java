/*
 * Selection handler for the target-language spinner: picked languages are added to the target
 * history and become the target language in the given preferences.
 */
package com.mitavik.mobile.lingvolive.adapter.lang;

import android.support.annotation.NonNull;
import android.widget.Spinner;

import com.mitavik.mobile.lingvolive.model.Language;

public class TargetSpinnerLangAdapterSelectionHandler extends LangAdapterSelectionHandler {

    /**
     * Wires the adapter at once, so selections are handled from the start.
     */
    public TargetSpinnerLangAdapterSelectionHandler(@NonNull Spinner spinner,
                                                    @NonNull LangAdapter adapter,
                                                    @NonNull LangPreferences preferences) {
        super(spinner, preferences);
        setAdapter(adapter);
    }

    /**
     * Uses a new MainLangPreferences and sets no adapter, so setAdapter must be called before
     * selections take effect.
     */
    public TargetSpinnerLangAdapterSelectionHandler(@NonNull Spinner spinner) {
        super(spinner, new MainLangPreferences());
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
