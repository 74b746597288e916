/*
 * Callback base for translation lookups. Each of the three hooks, for a card path, for card
 * entries and for suggestions, does nothing by default, so subclasses override only what they
 * need.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

import java.util.List;

public abstract class TranslationObserver {
    public void onCardFound(String text, CLanguagePair languagePair, String pathToCard) {
        //nothing by default
    }

    public void onTranslationFound(String text, CLanguagePair languagePair, List<CCardEntry> cardEntries) {
        //nothing by default
    }

    public void onSuggestionsFound(String text, CLanguagePair languagePair, List<String> suggestions) {
        //nothing by default
    }
}
