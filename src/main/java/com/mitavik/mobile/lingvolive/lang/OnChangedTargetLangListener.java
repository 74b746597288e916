package com.mitavik.mobile.lingvolive.lang;

/**
 * Fired only when setTargetLang stores a target language that differs from the current one.
 */
public interface OnChangedTargetLangListener {
    /**
     * Слушатель изменений язык перевода
     */
    void changedTargetLang();
}
