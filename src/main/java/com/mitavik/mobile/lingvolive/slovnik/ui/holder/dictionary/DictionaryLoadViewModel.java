/*
 * Holds the language pair for a dictionary-load row; as the class is Serializable, the pair must
 * be serializable too for writing it to succeed.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.dictionary;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

import java.io.Serializable;

public class DictionaryLoadViewModel implements Serializable {
    private CLanguagePair mCLanguagePair;

    public DictionaryLoadViewModel(CLanguagePair cLanguagePair) {
        mCLanguagePair = cLanguagePair;
    }
}
