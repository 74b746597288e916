/*
 * Callback that receives the language pair a search switched to.
 */
package com.mitavik.mobile.lingvolive.slovnik.logic;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;

public interface OnDirectionChangeListener {
    void onDirectionChange(CLanguagePair newDirection);
}
