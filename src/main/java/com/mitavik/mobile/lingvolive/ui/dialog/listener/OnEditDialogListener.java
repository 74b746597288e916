/*
 * For text-entry dialogs, reports the entered text on OK and inherits the cancel callback.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog;

/**
 * Listener for edit dialogs
 */
public interface OnEditDialogListener extends OnCancelDialogListener {

    void onOkDialog(BaseEditDialog dialog, String text);
}
