/*
 * Callback fired when a dialog's third, extra-action button is pressed.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import android.app.DialogFragment;

public interface OnExtraActionDialogListener {

    void onExtraActionDialog(DialogFragment dialog);
}
