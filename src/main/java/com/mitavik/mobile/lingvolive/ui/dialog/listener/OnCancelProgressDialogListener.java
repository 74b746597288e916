/*
 * Separate callback for cancelling a dialog that shows progress.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import android.app.DialogFragment;

public interface OnCancelProgressDialogListener {

    void onCancelProgressDialog(DialogFragment dialog);
}
