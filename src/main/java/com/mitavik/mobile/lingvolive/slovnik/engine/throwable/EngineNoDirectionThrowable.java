/*
 * Unchecked Error that keeps the language pair given when it is thrown.
 */
package com.mitavik.mobile.lingvolive.slovnik.engine.throwable;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

public class EngineNoDirectionThrowable extends Error {

    public EngineNoDirectionThrowable(CLanguagePair aLanguages) {
        mCLanguagePair = aLanguages;
    }

    private CLanguagePair mCLanguagePair;
}
