/*
 * Combines the confirm and extra-action callbacks for dialogs with three buttons.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

public interface OnThreeActionsDialogListener extends OnConfirmDialogListener, OnExtraActionDialogListener {

}
