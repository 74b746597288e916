/*
 * Gson target for the push payload: dialog title and message, two optional buttons, and a flag
 * that skips the dialog and runs a button action directly.
 */
package com.mitavik.mobile.push.dialog.model;

public class DialogPushData {
    ButtonPushData buttonCancel;
    ButtonPushData buttonOk;

    boolean isNotShowDialog;
    String message;
    String title;

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public ButtonPushData getButtonOk() {
        return buttonOk;
    }

    public ButtonPushData getButtonCancel() {
        return buttonCancel;
    }

    public boolean isNotShowDialog() {
        return isNotShowDialog;
    }
}
