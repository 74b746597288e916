/*
 * Looks up a short dictionary card for a text in a given language pair and emits it through an
 * Observable.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.word;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CShortCard;

import rx.Observable;

public interface WordAsyncTranslator {
    Observable<CShortCard> translate(String text, CLanguagePair languages);
}
