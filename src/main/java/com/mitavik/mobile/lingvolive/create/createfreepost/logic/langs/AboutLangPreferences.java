/*
 * A LangDataImpl built with the name "aboutlangs" that fulfils LangPreferences' swap method.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs;

import com.mitavik.mobile.lingvolive.adapter.lang.LangPreferences;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;

/**
 * The languages picked for what a note is about, with their history, kept apart from the
 * dictionary's language pair.
 */
public class AboutLangPreferences extends LangDataImpl implements LangPreferences {

    public AboutLangPreferences() {
        super("aboutlangs");
    }

    @Override
    public void switchSourceAndTarget() {
        // The swap behaviour comes entirely from the inherited switcher.
        switcher();
    }
}
