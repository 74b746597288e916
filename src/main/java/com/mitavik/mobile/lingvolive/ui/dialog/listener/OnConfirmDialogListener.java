/*
 * Combines the cancel and OK callbacks for two-button confirmation dialogs.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

public interface OnConfirmDialogListener extends OnCancelDialogListener, OnOkDialogListener {

}
