package com.mitavik.mobile.lingvolive.lang;

/**
 * Fired only when setSourceLang stores a source language that differs from the current one.
 */
public interface OnChangedSourceLangListener {
    /**
     * Sources language changed listener.
     */
    void changedSourceLang();
}
