/*
 * Callback fired when a dialog's positive OK button is pressed.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import android.app.DialogFragment;

public interface OnOkDialogListener {

    void onOkDialog(DialogFragment dialog);
}
