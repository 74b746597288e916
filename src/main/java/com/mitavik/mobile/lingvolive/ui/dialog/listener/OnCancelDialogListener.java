/*
 * Callback for when a dialog fragment is cancelled or dismissed.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import android.app.DialogFragment;

public interface OnCancelDialogListener {

    void onCancelDialog(DialogFragment dialog);
}
