/*
 * Calls a tutor list makes to its host to sync edit controls, item counts and edit mode.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.view;

public interface TutorActivityCallbacks {
    void toggleControls(boolean areInEditMode, boolean hasAtLeastOneCardSelected, boolean animate);
    void updateTotalNumberOfItems();
    void updateNumberOfItemsSelected(String title);
    void startEdit();

}
