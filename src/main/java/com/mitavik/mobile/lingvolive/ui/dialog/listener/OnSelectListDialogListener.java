/*
 * Reports the chosen items of a list dialog on OK, or a cancel with no arguments.
 */
package com.mitavik.mobile.lingvolive.ui.dialog.listener;

import android.support.annotation.NonNull;

import java.util.List;

public interface OnSelectListDialogListener<T> {

    void onOkDialog(@NonNull List<T> selectedObject);

    void onCancelDialog();

}
