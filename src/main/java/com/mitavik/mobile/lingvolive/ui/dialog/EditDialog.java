/*
 * A single-line text dialog that passes the entered text on OK, and the cancel event, to an
 * OnEditDialogListener. It can keep OK disabled while the trimmed text is empty. The builder
 * stores that flag in the dialog arguments. setupViews, after the base setup, checks the initial
 * text once, then re-checks after every edit and opens the keyboard.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnEditDialogListener;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

public class EditDialog extends BaseEditDialog<OnEditDialogListener> {

    @Override
    protected void onOkDialog(@NonNull String text) {
        getOnDialogListener().onOkDialog(this, text);
    }

    @Override
    protected void onCancelDialog() {
        getOnDialogListener().onCancelDialog(this);
    }

    @Override
    protected void setupViews(@NonNull View view, Bundle savedInstanceState) {
        super.setupViews(view, savedInstanceState);
        // Checks the prefilled text before any typing; without this, OK stays enabled over empty
        // or blank initial text until the first edit.
        checkAndDisable(edit.getText());
        setDisableOkWhenEmptyListener();
        showKeyboard();
    }

    private void setDisableOkWhenEmptyListener() {
        edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after each edit, so the OK state follows the current text.
                checkAndDisable(s.toString());
            }
        });
    }

    private void checkAndDisable(String s) {
        // Reads the flag from the arguments on every call. When it is false or was never set, the
        // OK button's state is not touched.
        if (getArguments().getBoolean("com.mitavik.mobile.lingvolive.KEY_DISABLE_OK_WHEN_EMPTY")) {
            // Whitespace counts as empty: "  " trims to "" and disables OK, while " a " trims to
            // "a" and enables it; activated mirrors enabled.
            positiveButton.setEnabled(!s.trim().isEmpty());
            positiveButton.setActivated(!s.trim().isEmpty());
        }
    }

    private void showKeyboard() {
        ViewUtils.showKeyboard(edit);
    }

    /**
     * Empty on purpose: OK is reported through the text-carrying onOkDialog(String).
     */
    @Override
    protected void onOkDialog() {
    }

    protected abstract class Builder<T extends Builder<T, E>, E extends BaseEditDialog> extends BaseEditDialog<OnEditDialogListener>.Builder<T, E> {

        protected Builder(@NonNull Context context) {
            super(context);
        }
    }

    public class EditDialogBuilder extends Builder<EditDialogBuilder, EditDialog> {

        protected EditDialogBuilder(@NonNull Context context) {
            super(context);
        }

        @Override
        protected EditDialog getDialog() {
            return EditDialog.this;
        }

        @Override
        protected EditDialogBuilder getBuilder() {
            return this;
        }

        public EditDialogBuilder setDisableOkWhenEmpty(boolean disableOk) {
            // The key must match the one read in checkAndDisable, or the flag has no effect.
            arguments.putBoolean("com.mitavik.mobile.lingvolive.KEY_DISABLE_OK_WHEN_EMPTY", disableOk);
            return this;
        }
    }

}
