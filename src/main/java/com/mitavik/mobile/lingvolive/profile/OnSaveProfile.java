/*
 * Save callback; OwnProfileActivity calls onSave() on its fragment when the toolbar save button is
 * tapped.
 */
package com.mitavik.mobile.lingvolive.profile;

public interface OnSaveProfile {
    void onSave();
}
