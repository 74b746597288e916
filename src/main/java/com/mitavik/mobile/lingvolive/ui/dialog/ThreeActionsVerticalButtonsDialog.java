/*
 * Confirm dialog that adds an extra button to OK and Cancel. The builder stores the extra button's
 * text in the arguments bundle, and setupButtons reads it back, with a text color, when the view
 * is built. OK and Cancel forward the dialog itself to the listener from getOnDialogListener. The
 * extra button first records the press and dismisses, then notifies the listener field if one is
 * set.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseConfirmDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnThreeActionsDialogListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class ThreeActionsVerticalButtonsDialog extends BaseConfirmDialog<OnThreeActionsDialogListener> {

    @BindView(R.id.btn_dialog_extra)
    public TextView extraActionButton;

    @Override
    protected void setupButtons(@NonNull View view) {
        super.setupButtons(view);

        Bundle args = getArguments();

        // Reads the text under the same key that setExtraButtonTextResourcesId writes.
        extraActionButton.setText(args.getString("KEY_DIALOG_EXTRA_BUTTON_TEXT"));

        int extraButtonTextColor = args.getInt("KEY_DIALOG_EXTRA_BUTTON_TEXT_COLOR");
        // A missing entry reads as 0, so any value that is not positive falls back to the default
        // dialog button color resource. The value is a color resource id, which the next line
        // resolves to an actual color.
        extraButtonTextColor = extraButtonTextColor > 0 ? extraButtonTextColor : R.color.dialog_button_text;
        int buttonTextColor = ContextCompat.getColor(activity, extraButtonTextColor);
        extraActionButton.setTextColor(buttonTextColor);
    }

    @Override
    protected void setTypeface(@NonNull View view) {
        super.setTypeface(view);
        FontUtils.setFont(FontUtils.FontType.BUTTON, extraActionButton);
    }

    @OnClick(R.id.btn_dialog_extra)
    public void onExtraActionClick() {
        // The press is recorded and the dialog closed before the listener runs, so the callback
        // sees an already dismissed dialog.
        setAnyButtonsPressed();
        dismiss();
        if (listener != null) {
            listener.onExtraActionDialog(ThreeActionsVerticalButtonsDialog.this);
        }
    }

    @Override
    protected void onOkDialog() {
        getOnDialogListener().onOkDialog(this);
    }

    @Override
    protected void onCancelDialog() {
        getOnDialogListener().onCancelDialog(this);
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_three_actions;
    }

    public abstract class Builder<T extends Builder<T, E>, E extends BaseConfirmDialog>
            extends BaseConfirmDialog<OnThreeActionsDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }

        /**
         * Ids of zero or below are skipped, which leaves any text already stored in the arguments
         * unchanged.
         */
        public T setExtraButtonTextResourcesId(@StringRes int id) {
            if (id > 0) {
                arguments.putString("KEY_DIALOG_EXTRA_BUTTON_TEXT", getString(id));
            }
            return builder;
        }
    }

    /**
     * Inner class: getDialog returns the enclosing dialog, so this builder can only be created
     * from an existing ThreeActionsVerticalButtonsDialog. getBuilder returns itself, which gives
     * the chained setters this concrete type.
     */
    public class ThreeActionsConfirmDialogBuilder extends ThreeActionsVerticalButtonsDialog.Builder<ThreeActionsConfirmDialogBuilder, ThreeActionsVerticalButtonsDialog> {
        protected ThreeActionsConfirmDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @NonNull
        @Override
        protected ThreeActionsVerticalButtonsDialog getDialog() {
            return ThreeActionsVerticalButtonsDialog.this;
        }

        @NonNull
        @Override
        protected ThreeActionsConfirmDialogBuilder getBuilder() {
            return this;
        }
    }
}
