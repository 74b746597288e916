/*
 * Confirmation dialog whose OK and cancel hooks from BaseConfirmDialog forward to an
 * OnConfirmDialogListener, passing this dialog so one listener can tell which dialog answered.
 * Builder fixes the listener type, and ConfirmDialogBuilder returns the enclosing instance as the
 * built dialog and itself for chaining.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class ConfirmDialog extends BaseConfirmDialog<OnConfirmDialogListener> {
    @Override
    protected void onOkDialog() {
        getOnDialogListener().onOkDialog(this);
    }

    @Override
    protected void onCancelDialog() {
        getOnDialogListener().onCancelDialog(this);
    }

    protected abstract class Builder<T extends Builder<T, E>, E extends BaseConfirmDialog> extends
            BaseConfirmDialog<OnConfirmDialogListener>.Builder<T, E> {
        protected Builder(@NonNull Context context) {
            super(context);
        }
    }

    /**
     * An inner class, so it is created from an existing ConfirmDialog, and that same instance is
     * what getDialog returns.
     */
    public class ConfirmDialogBuilder extends
            Builder<ConfirmDialogBuilder, ConfirmDialog> {
        protected ConfirmDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected ConfirmDialog getDialog() {
            return ConfirmDialog.this;
        }

        @Override
        protected ConfirmDialogBuilder getBuilder() {
            return this;
        }
    }
}
