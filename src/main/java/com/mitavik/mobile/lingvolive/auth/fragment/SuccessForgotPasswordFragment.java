/*
 * Shows the screen after a password-reset request, with the email address it was sent to, a
 * send-again button and a done button. newInstance puts the email in the arguments, setupEmail
 * copies it into the email view during view setup, and forgotPassword reads the address back from
 * that view. A resend therefore uses whatever the view shows. Requests run on a single-operation
 * executor created in onCreate, and onSuccess shows a confirmation only while the fragment is
 * visible.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.wrapper.SingleOperationExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.ForgotPasswordOperation;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;

public class SuccessForgotPasswordFragment extends ResultCallbacksBaseFragment {
    @BindView(R.id.email)
    TextView email;

    public static SuccessForgotPasswordFragment newInstance(String email) {
        SuccessForgotPasswordFragment fragment = new SuccessForgotPasswordFragment();

        // A null or empty email leaves the arguments unset, so setupEmail returns early and the
        // view keeps its layout text.
        if (!TextUtils.isEmpty(email)) {
            Bundle args = new Bundle();
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", email);
            fragment.setArguments(args);
        }

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = new SingleOperationExecutor(activity);
    }

    @Override
    protected void setupViews(View root) {
        super.setupViews(root);

        setupEmail();
    }

    @Override
    protected void setTypeface(View root) {
        FontUtils.setFont(FontUtils.FontType.HEADLINE, root, R.id.title);
        FontUtils.setFont(FontUtils.FontType.BODY2, root, R.id.text_instruction_email);
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, root, R.id.info, R.id.label_email, R.id.email);
        FontUtils.setFont(FontUtils.FontType.BUTTON, root, R.id.send_again_button, R.id.done_button);
    }

    private void setupEmail() {
        Bundle arguments = getArguments();
        if (arguments == null) return;

        String emailText = arguments.getString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
        if (!TextUtils.isEmpty(emailText)) {
            email.setText(emailText);
        }
    }

    @OnClick(R.id.send_again_button)
    void onClickSendAgainButton() {
        forgotPassword();
    }

    @OnClick(R.id.done_button)
    void onClickDoneButton() {
        // The host is cast to BaseActivity to close it with an animation.
        if (activity != null) ((BaseActivity) activity).finishAnimated();
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_success_forgot_password;
    }

    private void forgotPassword() {
        executor.init();
        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.progress_load_auth);

        // The address comes from the email view, not from the arguments.
        ForgotPasswordOperation operation = new ForgotPasswordOperation(identifier, email.getText().toString());
        ((SingleOperationExecutor) executor).setOperation(operation);

        executor.start();
    }

    @Override
    public void onSuccess() {
        // When the fragment is no longer visible, no dialog is shown.
        if (!checkVisible()) return;

        Dialog.showInfo(activity, R.string.forgot_password_success, null);
    }
}
