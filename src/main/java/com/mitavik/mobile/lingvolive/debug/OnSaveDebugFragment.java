package com.mitavik.mobile.lingvolive.debug;

/**
 * A debug screen whose settings are applied by the toolbar's save button.
 */
public interface OnSaveDebugFragment {

    /**
     * Applies the screen's settings; runs off the main thread inside onSaveRx.
     */
    void onSave();

    /**
     * Runs the save and closes the screen when it completes.
     */
    void onSaveRx();
}
