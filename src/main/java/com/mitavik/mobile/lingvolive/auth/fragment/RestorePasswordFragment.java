/*
 * Password-reset screen: takes a reset code from the arguments and asks for the new password
 * twice. Once both fields are valid and equal, it sends a single NewPasswordOperation through a
 * SingleOperationExecutor. On success it shows a toast and closes the activity; a 400 status is
 * reported as a wrong-code error.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.NewPasswordOperation;
import com.mitavik.mobile.lingvolive.ui.ToastMessage;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

public class RestorePasswordFragment extends ResultCallbacksBaseFragment {
    /**
     * The code is stored only when non-empty; otherwise the fragment has no arguments and mCode
     * stays null.
     */
    public static RestorePasswordFragment newInstance(String mCode) {
        RestorePasswordFragment fragment = new RestorePasswordFragment();
        if (!TextUtils.isEmpty(mCode)) {
            Bundle args = new Bundle();
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_CODE", mCode);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @BindView(R.id.password) MaterialEditText password;
    @BindView(R.id.password_again) MaterialEditText passwordAgain;
    @BindView(R.id.confirm) Button confirmButton;
    private String mCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        executor = new SingleOperationExecutor(activity);
    }

    @Override
    public void onDestroyView() {
        // The listeners reference the fields and the button, so they are detached before
        // super.onDestroyView() runs.
        password.setOnChangedValidListener(null);
        passwordAgain.setOnChangedValidListener(null);

        super.onDestroyView();
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);

        getCode();
        setupValid();
    }

    @Override
    protected void setTypeface(View root) {
        FontUtils.setFont(FontUtils.FontType.BUTTON, confirmButton);
    }

    /**
     * Copies the code from the arguments into mCode; a missing or empty code leaves mCode
     * unchanged.
     */
    private void getCode() {
        Bundle arg = getArguments();
        if (arg != null) {
            String mCode = arg.getString("com.mitavik.mobile.lingvolive.auth.KEY_CODE");
            if (!TextUtils.isEmpty(mCode)) {
                this.mCode = mCode;
            }
        }
    }

    @OnClick(R.id.confirm)
    void onClickConfirmButton() {
        // Both checks run so each field shows its own state. An invalid field disables the button
        // until a listener re-enables it.
        boolean validPassword = password.checkValid();
        boolean validPasswordAgain = passwordAgain.checkValid();
        if (!validPassword|| !validPasswordAgain) {
            confirmButton.setEnabled(false);
            return;
        }

        String pass = password.getText();
        String passAgain = passwordAgain.getText();
        // TextUtils.equals also counts two nulls as equal. A mismatch shows an error dialog and
        // sends nothing.
        boolean eqPassword = TextUtils.equals(pass, passAgain);
        if (!eqPassword) {
            Dialog.showError(activity, R.string.pass_must_be_equals);
            return;
        }

        newPassword();
    }

    /**
     * Same rule as the sign-up form: the button is enabled when both fields are valid or when an
     * invalid field is not yet showing its error. It stays disabled while every invalid field
     * shows its error.
     */
    private void setupValid() {
        password.setOnChangedValidListener(valid -> {
            boolean success = valid && passwordAgain.hasValid();
            boolean fail = !password.getErrorShown() && !valid ||
                    !passwordAgain.getErrorShown() && !passwordAgain.hasValid();
            confirmButton.setEnabled(success || fail);
        });
        passwordAgain.setOnChangedValidListener(valid -> {
            boolean success = valid && password.hasValid();
            boolean fail = !password.getErrorShown() && !passwordAgain.hasValid() ||
                    !passwordAgain.getErrorShown() && !valid;
            confirmButton.setEnabled(success || fail);
        });
    }

    private void newPassword() {
        executor.init();
        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.custom_progress);

        // Sends the stored code with the new password; the repeated field serves only the equality
        // check.
        NewPasswordOperation operation = new NewPasswordOperation(identifier, mCode, password.getText());
        ((SingleOperationExecutor)executor).setOperation(operation);

        executor.start();
    }

    @Override
    public void onSuccess() {
        ToastMessage.showToast(R.string.restore_password_done);

        // activity may be null after detach, in which case closing is skipped while the toast
        // still shows.
        if (activity != null) {
            ((BaseActivity)activity).finishAnimated();
        }
    }

    @Override
    public void onError(int statusCode, int errorMessageId) {
        // A 400 status is paired with the wrong-code message: (400, m) becomes (400,
        // err_wrong_code), while (500, m) passes through unchanged.
        super.onError(statusCode, statusCode == 400 ? R.string.err_wrong_code : errorMessageId);
    }
    
    @Override
    protected int getViewResId() {
        return R.layout.fragment_restore_password;
    }
}
