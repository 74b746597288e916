/*
 * The fields have no setters and are package-private, so they are filled by reflection or from
 * this package; either may be null.
 */
package com.mitavik.mobile.push.dialog.model;

/**
 * Gson-filled dialog button: its title and the action run when it is pressed.
 */
public class ButtonPushData {
    String title;
    ActionPushData action;

    public String getTitle() {
        return title;
    }

    public ActionPushData getAction() {
        return action;
    }
}
