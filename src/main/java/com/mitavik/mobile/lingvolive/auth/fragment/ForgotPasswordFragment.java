/*
 * Asks the server to send a password-reset message for an email address and then hands off to a
 * success screen. newInstance can pre-fill the email field through the fragment arguments. A
 * validity listener on the email field keeps the button enabled until an error is actually shown.
 * A click then either starts a single ForgotPasswordOperation or disables the button. The result
 * arrives in onSuccess or onError; onError turns "no account" HTTP codes into a specific message.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.auth.activity.SuccessForgotPasswordActivity;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.ForgotPasswordOperation;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;
import com.facebook.R;

public class ForgotPasswordFragment extends ResultCallbacksBaseFragment {

    @BindView(R.id.forgot_email)
    MaterialEditText email;

    @BindView(R.id.forgot)
    Button forgot;


    public static ForgotPasswordFragment newInstance(final String email) {
        ForgotPasswordFragment fragment = new ForgotPasswordFragment();
        // Arguments are set only for a non-empty email, so setupEmail must handle a null bundle.
        if (!TextUtils.isEmpty(email)) {
            Bundle args = new Bundle();
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", email);
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor must exist before forgotPassword runs; this fragment uses it to run exactly
        // one operation.
        executor = new SingleOperationExecutor(activity);
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_forgot_password;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupEmail();
        setupValid();
    }

    @Override
    protected void setTypeface(View view) {
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, new int[]{R.id.info});
        FontUtils.setFont(FontUtils.FontType.BUTTON, forgot);
    }

    private void setupEmail() {
        Bundle bundle = getArguments();
        if (bundle == null)
            return;
        String emailText = bundle.getString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
        if (!TextUtils.isEmpty(emailText))
            email.setText(emailText);
    }


    @OnClick(R.id.forgot)
    void onClickForgotPasswordButton() {
        if (email.checkValid()) {
            forgotPassword();
        } else {
            // The button is disabled after a failed check. The validity listener enables it again
            // once the email becomes valid.
            forgot.setEnabled(false);
        }
    }

    private void setupValid() {
        // The listener reads the bound fields through this reference and returns early once they
        // are null, which happens after the views are unbound.
        ForgotPasswordFragment instance = this;
        email.setOnChangedValidListener(isAllValid -> {

            if (instance.email == null || instance.forgot == null)
                return;

            // The input is invalid, but no error is visible yet.
            final boolean isNotShownErrorLogin = !instance.email.getErrorShown() && !isAllValid;

            // The button stays enabled unless the email is invalid and its error is already shown.
            // For example, a half-typed address with no error shown still leaves the button
            // enabled, so tapping it runs checkValid and reveals the error.
            instance.forgot.setEnabled(isAllValid || isNotShownErrorLogin);
        });
    }

    private void forgotPassword() {
        // The executor is reset before each request, then given its progress settings and the
        // single operation.
        executor.init();
        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.forgot_password_progress);
        // identifier comes from the base fragment and is sent along with the email currently typed
        // in the field.
        final ForgotPasswordOperation operation = new ForgotPasswordOperation(identifier, email.getText());
        ((SingleOperationExecutor) executor).setOperation(operation);
        executor.start();
    }

    @Override
    public void onSuccess() {
        if (activity != null) {
            ((BaseActivity) activity).finishAnimated();
            SuccessForgotPasswordActivity.start(activity, email.getText());
        }
    }

    @Override
    public void onError(int code, int messageId) {
        // Codes 400 and 404 both mean the address has no account. For example, code 404 shows
        // forgot_password_no_account, while code 500 keeps the messageId it was given.
        int resId = code == 400 || code == 404 ?
                R.string.forgot_password_no_account : messageId;
        super.onError(code, resId);
    }
}
