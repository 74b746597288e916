/*
 * Callbacks through which a debug fragment asks its host to show another fragment, set the toolbar
 * title, show or hide the save button, or go back.
 */
package com.mitavik.mobile.lingvolive.debug;

import android.app.Fragment;
import android.support.annotation.NonNull;

/**
 * What the debug fragments ask of their host activity.
 */
public interface OnDebugActivityCallback {

    void onShowFragment(@NonNull Fragment fragment, @NonNull String tag);

    void onToolbarTitle(@NonNull String toolBarTitle);

    void onShowSaveButton();

    void onHideSaveButton();

    void onBackPressed();
}
