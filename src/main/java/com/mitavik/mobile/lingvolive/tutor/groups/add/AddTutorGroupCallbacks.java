/*
 * Lets the add-group fragment turn its host's add menu item on or off.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add;

public interface AddTutorGroupCallbacks {

    void setAddMenuItemEnabled(boolean value);
}
