/*
 * A message dialog that reports OK and cancel, passing itself, to an OnConfirmDialogListener. Its
 * builder's getDialog returns the enclosing instance, so the base builder configures and builds
 * that same object. getBuilder returns the builder itself, so chained setters keep the
 * InfoDialogBuilder type.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseInfoDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;

public class InfoDialog extends BaseInfoDialog<OnConfirmDialogListener> {

    @Override
    protected void onOkDialog() {
        getOnDialogListener().onOkDialog(this);
    }

    @Override
    protected void onCancelDialog() {
        getOnDialogListener().onCancelDialog(this);
    }

    /**
     * The self-bounded T lets subclass builders keep their own type through chained calls.
     */
    protected abstract class Builder<T extends Builder<T, E>, E extends BaseInfoDialog> extends BaseInfoDialog<OnConfirmDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }
    }

    public class InfoDialogBuilder extends Builder<InfoDialogBuilder, InfoDialog> {

        protected InfoDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected InfoDialog getDialog() {
            // Returns the enclosing instance, which is why each builder must come from its own new
            // InfoDialog, as in Dialog.newInfoDialogBuilder.
            return InfoDialog.this;
        }

        @Override
        protected InfoDialogBuilder getBuilder() {
            return this;
        }
    }
}
