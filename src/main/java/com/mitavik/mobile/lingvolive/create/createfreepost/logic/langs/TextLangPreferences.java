/*
 * A LangDataImpl built with the name "textlangs" that fulfils LangPreferences' swap method.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs;

import com.mitavik.mobile.lingvolive.adapter.lang.LangPreferences;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;

/**
 * The languages picked for the language a note is written in, with their history, kept apart from the
 * dictionary's language pair.
 */
public class TextLangPreferences extends LangDataImpl implements LangPreferences {

    public TextLangPreferences() {
        super("textlangs");
    }

    @Override
    public void switchSourceAndTarget() {
        // The swap behaviour comes entirely from the inherited switcher.
        switcher();
    }
}
