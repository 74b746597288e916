package com.mitavik.mobile.lingvolive.lang;

/**
 * Fired by setSourceAndTargetLangs, and so by switcher(), after both ids are stored.
 */
public interface OnChangedLangsListener {
    /**
     * Слушатель одновременного изменения исходного и целевого языков
     */
    void changedLangs();
}
