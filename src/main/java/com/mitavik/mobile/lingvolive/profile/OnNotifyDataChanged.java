/*
 * Callback for a changed profile language and for removal of the item at a list position.
 */
package com.mitavik.mobile.lingvolive.profile;

import com.mitavik.mobile.lingvolive.model.profile.ProfileLanguage;

public interface OnNotifyDataChanged {
    void onDataChanged(ProfileLanguage object);
    void onDeletion(int position);
}
