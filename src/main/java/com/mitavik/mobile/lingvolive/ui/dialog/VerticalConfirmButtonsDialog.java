/*
 * Confirm dialog using the dialog_vertical_confirm_buttons layout. Both OK and Cancel report to an
 * OnConfirmDialogListener obtained from getOnDialogListener, passing the dialog itself. Its
 * builder adds nothing to the base confirm builder beyond tying it to this dialog.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class VerticalConfirmButtonsDialog extends BaseConfirmDialog<OnConfirmDialogListener> {

    @Override
    protected void onOkDialog() {
        // Calls the listener without a null check, so a listener must be set before OK is handled.
        getOnDialogListener().onOkDialog(this);
    }

    @Override
    protected void onCancelDialog() {
        getOnDialogListener().onCancelDialog(this);
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_vertical_confirm_buttons;
    }

    protected abstract class Builder<T extends Builder<T, E>, E extends BaseConfirmDialog>
            extends BaseConfirmDialog<OnConfirmDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

    }

    /**
     * Inner class: getDialog returns the enclosing dialog, and getBuilder returns itself, which
     * gives the base builder's chained setters this concrete type.
     */
    public class VerticalConfirmButtonsDialogBuilder extends VerticalConfirmButtonsDialog.Builder<VerticalConfirmButtonsDialog.VerticalConfirmButtonsDialogBuilder, VerticalConfirmButtonsDialog> {
        protected VerticalConfirmButtonsDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected VerticalConfirmButtonsDialog getDialog() {
            return VerticalConfirmButtonsDialog.this;
        }

        @NonNull
        @Override
        protected VerticalConfirmButtonsDialogBuilder getBuilder() {
            return this;
        }
    }

}
