package com.mitavik.mobile.lingvolive.lang;

/**
 * Fired from getLangs only after a reload caused by a server-locale change.
 */
public interface OnChangedListLangsListener {
    /**
     * Слушатель изменений списка языков
     */
    void changedListLangs();
}
