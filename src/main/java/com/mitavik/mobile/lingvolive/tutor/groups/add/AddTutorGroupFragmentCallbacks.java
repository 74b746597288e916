/*
 * Lets the host activity check the fragment's input and trigger adding from its menu.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add;

public interface AddTutorGroupFragmentCallbacks {

    boolean isValidInput();

    void dispatchAddGroup();
}
