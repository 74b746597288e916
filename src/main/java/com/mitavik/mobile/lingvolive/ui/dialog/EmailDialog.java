/*
 * An edit dialog for e-mail addresses. It sets an e-mail input type and its own layout, and OK
 * only passes through once the field reports valid input. A validity listener on the field sets
 * whether OK is enabled and its text colour. EditDialog's disable-when-empty check also writes the
 * same button state.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import com.mitavik.mobile.lingvolive.R;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.InputType;
import android.view.View;

import butterknife.OnClick;

public class EmailDialog extends EditDialog {

    @Override
    protected void setupViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Combines the text class with the e-mail variation, so the keyboard is suited to typing
        // addresses.
        edit.setInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_CLASS_TEXT);
        setupValid();
    }

    @Override
    @OnClick(R.id.ok_button)
    protected void onClickOk() {
        // Invalid input stops the click here, and the base OK handling never runs.
        if (edit.checkValid()) {
            super.onClickOk();
        }
    }

    private void setupValid() {
        EmailDialog dialog = this;
        // OK is enabled for valid input, or for invalid input while no error is shown yet
        edit.setOnChangedValidListener(valid -> {
            // Example: valid=true with hasValid()=true enables OK; valid=false with no error shown
            // enables it through canSkip; valid=false with an error shown disables it. Also,
            // valid=true while hasValid() is false disables it.
            boolean can = valid && dialog.edit.hasValid();
            boolean canSkip = !dialog.edit.getErrorShown() && !valid;
            dialog.positiveButton.setEnabled(can || canSkip);
            // The colour is chosen from isEnabled() after setEnabled, so this line must stay after
            // it.
            dialog.positiveButton.setTextColor(ContextCompat.getColor(dialog.edit.getContext(), dialog.positiveButton.isEnabled() ? R.color.color_active_blue : R.color.gray_light_text));
        });
    }

    @Override
    protected int getViewResId() {
        return R.layout.dialog_email;
    }

    protected abstract class Builder<T extends Builder<T, E>, E extends EditDialog> extends EditDialog.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }
    }

    public class EmailDialogBuilder extends Builder<EmailDialogBuilder, EmailDialog> {

        EmailDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected EmailDialog getDialog() {
            return EmailDialog.this;
        }

        @Override
        protected EmailDialogBuilder getBuilder() {
            return this;
        }
    }
}
