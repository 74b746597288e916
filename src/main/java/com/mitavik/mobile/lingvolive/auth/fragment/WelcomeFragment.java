/*
 * Shows a welcome screen with the user's email and runs three server flows from it: logging in
 * with the mail and password passed in, resending the activation letter, and changing the email.
 * Arguments from newInstance are read on first creation; after recreation the same values come
 * back from saved state, along with the operation helper's current step. Each flow stores its kind
 * in mCurrentOperation before it starts, and onSuccess picks the follow-up from that field, then
 * clears the executor and the field. Both error callbacks reset the field and any pending mail. A
 * successful login saves the credential through the host activity and then reports to the
 * OnAuthResult host.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.activity.WelcomeActivity;
import com.mitavik.mobile.lingvolive.auth.smartlock.OnSaveCredentialCallback;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.HttpEngine;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.CheckMailStrictResultHandler;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.BaseOperationHelper;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.CheckMailOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.SendMailAgainOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.UpdateMailOperation;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.ProgressDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnEditDialogListener;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.Proc;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;
import com.facebook.R;

import java.util.Locale;

public class WelcomeFragment extends ResultCallbacksBaseFragment implements OnEditDialogListener {
    private static final String LOG_TAG = "com.mitavik.mobile.lingvolive.auth.fragment.WelcomeFragment";

    private static final String KEY_SAVE_MAIL = "KEY_SAVE_MAIL";
    private static final String KEY_SAVE_PASSWORD = "KEY_SAVE_PASSWORD";
    private static final String KEY_IS_NEW_USER = "KEY_IS_NEW_USER";
    private static final String KEY_TYPE_AUTH = "KEY_TYPE_AUTH";

    /**
     * Steps of the login flow that mOperationHelper tracks; getName lower-cases the constant name
     * with the default locale, so GetActualProfile gives "getactualprofile".
     */
    public enum TypeOperation implements BaseOperationHelper.TypeInterface {
        Login,
        GetActualProfile, Success;

        @Override
        public String getName() {
            return name().toLowerCase(Locale.getDefault());
        }
    }

    /**
     * Names the flow now in flight; onSuccess reads it to choose the follow-up, and it goes back
     * to null after success or error.
     */
    private enum WelcomeOperations {
        ActivationLink,
        ChangeMail,
        Login
    }

    private OnAuthResult mAuthResultListener;
    private ProgressDialog mProgress;
    private WelcomeFragment.WelcomeOperations mCurrentOperation;
    private String mCurrentMail;
    /**
     * Holds the new address while the change-mail flow runs; it becomes mCurrentMail only on
     * success and is dropped on error.
     */
    private String mTempMail = null;
    private String mPassword;
    private boolean mIsNewUser;
    private TypeAuth mTypeAuth;

    @BindView(R.id.background_view)
    FrameLayout backgroundView;

    @BindView(R.id.scroll_view)
    ScrollView scrollView;

    @BindView(R.id.email)
    TextView email;

    /**
     * Step helper over the TypeOperation values; it records an operation id per step and keeps the
     * current step across recreation.
     */
    private BaseOperationHelper<BaseOperationHelper.TypeInterface> mOperationHelper = new BaseOperationHelper<BaseOperationHelper.TypeInterface>() {
        @Override
        public BaseOperationHelper.TypeInterface[] values() {
            return TypeOperation.values();
        }
    };


    /**
     * Arguments are attached only for a non-empty mail, so without one onCreate leaves mail,
     * password and auth type unset; authType must be non-null whenever mail is given, since name()
     * is called on it.
     */
    public static WelcomeFragment newInstance(String mail, String password, boolean isNewUser, TypeAuth authType) {
        WelcomeFragment fragment = new WelcomeFragment();
        if (!TextUtils.isEmpty(mail)) {
            final Bundle args = new Bundle();
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", mail);
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD", password);
            args.putBoolean("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER", isNewUser);
            args.putString("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH", authType.name());
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        executor = new DefaultQueueExecutor(activity);

        if (savedInstanceState == null) {
            final Bundle args = getArguments();
            if (args != null) {
                mCurrentMail = args.getString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
                mPassword = args.getString("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD");
                mIsNewUser = args.getBoolean("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER");

                // A missing name (valueOf throws NullPointerException) or an unknown one
                // (IllegalArgumentException) is logged and replaced by LingvoLive.
                try {
                    mTypeAuth = TypeAuth.valueOf(args.getString("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH"));
                } catch (IllegalArgumentException | NullPointerException e) {
                    Logger.w(LOG_TAG, e);
                    mTypeAuth = TypeAuth.LingvoLive;
                }
            }
        } else {
            // On recreation, saved state replaces the arguments, using the keys written in
            // onSaveInstanceState.
            mCurrentMail = savedInstanceState.getString(KEY_SAVE_MAIL);
            mPassword = savedInstanceState.getString(KEY_SAVE_PASSWORD);
            mIsNewUser = savedInstanceState.getBoolean(KEY_IS_NEW_USER);

            try {
                mTypeAuth = TypeAuth.valueOf(savedInstanceState.getString(KEY_TYPE_AUTH));
            } catch (IllegalArgumentException | NullPointerException e) {
                Logger.w(LOG_TAG, e);
                mTypeAuth = TypeAuth.LingvoLive;
            }
        }

        // Runs on first creation too, when the bundle is null.
        mOperationHelper.loadCurrentOperation(savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString(KEY_SAVE_MAIL, mCurrentMail);
        outState.putString(KEY_SAVE_PASSWORD, mPassword);
        outState.putBoolean(KEY_IS_NEW_USER, mIsNewUser);
        // without arguments no auth type is set; restoring falls back to LingvoLive
        outState.putString(KEY_TYPE_AUTH, mTypeAuth != null ? mTypeAuth.name() : null);
        mOperationHelper.saveCurrentOperation(outState);
    }

    @Override
    protected void onAttachToContextImpl(Activity context) {
        super.onAttachToContextImpl(context);
        // The host activity must implement OnAuthResult, or attaching fails with a
        // ClassCastException.
        mAuthResultListener = (OnAuthResult) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAuthResultListener = null;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Machine");
        return true;
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupEmail();
    }

    @Override
    protected void setTypeface(View view) {
        FontUtils.setFont(FontUtils.FontType.HEADLINE, view, new int[]{R.id.title});
        FontUtils.setFont(FontUtils.FontType.SUBHEAD, view, new int[]{R.id.info, R.id.change_mail, R.id.email});
        FontUtils.setFont(FontUtils.FontType.BODY2, view, new int[]{R.id.welcome_no_mail_text});
    }

    private void setupEmail() {
        // An empty mail leaves the text the layout already has.
        if (!TextUtils.isEmpty(mCurrentMail)) {
            email.setText(mCurrentMail);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_welcome;
    }

    @OnClick(R.id.done_button)
    void onClickDoneButton() {
        // With no password there is nothing to log in with, so Done just leaves the screen;
        // otherwise it starts the login flow.
        if (TextUtils.isEmpty(mPassword)) {
            closeActivity();
        } else {
            login();
        }
    }

    @OnClick(R.id.send_again_button)
    void onClickSendAgainButton() {
        sendAgain();
    }

    private void login() {
        // The executor is reset before it is configured, and its progress dialog cannot be
        // cancelled.
        executor.init();

        executor.setCustomProgressMessageId(R.string.logging_in);
        executor.setCancellable(false);
        executor.setIsShowProgress(true);

        // Each step is queued only if the helper's isAdd allows it, and its operation id is stored
        // in the helper under that step.
        if (mOperationHelper.isAdd(TypeOperation.Login)) {
            LoginOperation loginOperation = new LoginOperation(identifier, mCurrentMail, mPassword, mTypeAuth);

            mOperationHelper.setOperationId(TypeOperation.Login, loginOperation.getOperationId());
            ((DefaultQueueExecutor) executor).add(loginOperation);
        }

        if (mOperationHelper.isAdd(TypeOperation.GetActualProfile)) {
            GetActualProfileOperation getActualProfile = new GetActualProfileOperation(identifier);

            mOperationHelper.setOperationId(TypeOperation.GetActualProfile, getActualProfile.getOperationId());
            ((DefaultQueueExecutor) executor).add(getActualProfile);
        }

        // Set before start so that onSuccess treats the result as a login.
        mCurrentOperation = WelcomeOperations.Login;

        executor.start();
    }

    private void sendAgain() {
        // Dismisses the progress dialog, then maps the response code: 200 shows the "letter sent"
        // info and no error, 500 shows welcome_send_again_error, other codes below 1000 (e.g. 404)
        // show error_request_failed, and a code of 1000 or more is passed on as the string
        // resource id itself.
        ProcTwo<Integer, String> callback = (code, message) -> {
            if (mProgress != null && mProgress.isCreated()) {
                mProgress.dismissAllowingStateLoss();
            }

            int resId = 0;
            switch (code) {
                case 200:
                    resId = 0;
                    Dialog.showInfo(activity, R.string.activation_letter_sent, null);
                    break;

                case 500:
                    resId = R.string.welcome_send_again_error;
                    break;

                default:
                    if (code < 1000) {
                        resId = R.string.error_request_failed;
                    } else {
                        resId = code;
                    }
                    break;
            }

            // resId stays 0 only for code 200, so no error dialog follows a success.
            if (resId != 0) {
                Dialog.showError(activity, resId);
            }
        };

        // The dialog is shown with the tag "SendAgain" before the request goes out, and the
        // callback above dismisses it.
        mProgress = (ProgressDialog) Dialog.newProgressDialogBuilder(getActivity())
                .setMessageResourcesId(R.string.wait_please)
                .setOnDialogListener(getActivity())
                .show(getActivity(), "SendAgain");

        mCurrentOperation = WelcomeOperations.ActivationLink;
        // The address comes from the email view, which onSuccess updates after a change of mail.
        HttpEngine.resendActivationLink(identifier, callback, email.getText().toString());
    }

    private void changeMail(String email) {
        // Queues three operations in order: checking the new address with a strict result handler,
        // updating the mail, and sending the activation letter to the new address.
        executor.init();

        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.wait_please);
        executor.setCancellable(false);

        CheckMailOperation checkMail = new CheckMailOperation(identifier, email);
        checkMail.setResultHandler(new CheckMailStrictResultHandler());
        ((DefaultQueueExecutor) executor).add(checkMail);

        UpdateMailOperation updateMailOperation = new UpdateMailOperation(identifier, email, null);
        ((DefaultQueueExecutor) executor).add(updateMailOperation);

        SendMailAgainOperation sendMailAgainOperation = new SendMailAgainOperation(identifier, email);
        ((DefaultQueueExecutor) executor).add(sendMailAgainOperation);

        mCurrentOperation = WelcomeOperations.ChangeMail;

        executor.start();
    }

    @Override
    public void onOkDialog(BaseEditDialog dialog, String value) {
        // If the entered address matches the one shown, no request is made.
        if (value.equals(email.getText().toString())) {
            return;
        }

        // Kept as pending until onSuccess confirms the change.
        mTempMail = value;
        changeMail(mTempMail);
    }

    @Override
    public void onCancelDialog(DialogFragment dialog) {
        ViewUtils.hideKeyboardForce(activity);
    }

    private void closeActivity() {
        Activity activity = getActivity();
        // The host must be a WelcomeActivity; when the fragment is detached, getActivity is null
        // and nothing happens.
        if (activity != null) {
            ((WelcomeActivity) activity).doFeedTransition();
        }
    }

    @Override
    public void onSuccess() {
        // With no flow recorded, success marks the helper's Success step and closes the screen.
        if (mCurrentOperation == null) {
            mOperationHelper.setCurrentOperation(TypeOperation.Success);

            closeActivity();
        } else {
            switch (mCurrentOperation) {
                case Login:
                    // Runs after saveCredential finishes: it records the authorization, marks the
                    // token as belonging to a new user or not, sets the Success step, and reports
                    // the login and password or token with LingvoLive as the auth type.
                    Proc proc = () -> {
                        LingvoLiveApplication.app().getGraph().introStateManager().didAuthorization();

                        authData.setIsTokenForNewUser(mIsNewUser);
                        mOperationHelper.setCurrentOperation(TypeOperation.Success);

                        mAuthResultListener.onAuthFinished(authData.getLogin(), authData.getPasswordOrToken(), false, TypeAuth.LingvoLive);
                    };

                    ((OnSaveCredentialCallback) getActivity())
                            .saveCredential(TypeAuth.LingvoLive, authData.getLogin(), authData.getPasswordOrToken(), proc);
                    break;

                case ChangeMail:
                    // The shown address changes on the UI thread, and only when a change is
                    // pending and the activity is present.
                    if (mTempMail != null && activity != null) {
                        activity.runOnUiThread(() -> {
                            mCurrentMail = mTempMail;
                            email.setText(mCurrentMail);
                            mTempMail = null;
                        });
                    }
                    break;

                case ActivationLink:
                    // The info dialog appears only while the fragment is visible.
                    if (checkVisible()) {
                        activity.runOnUiThread(() -> Dialog.showInfo(activity, R.string.activation_letter_sent, null));
                    }
                    break;

                default:
                    throw new IllegalArgumentException("This type of operation is not supported");
            }

            // The executor and the flow are cleared so that the next flow starts fresh.
            executor.clear();
            mCurrentOperation = null;
        }
    }

    @Override
    public void onError(int type, int stringId) {
        // On error, the helper's step is set to the base class's operation id and the pending mail
        // and flow are dropped before the base class handles the error.
        mOperationHelper.setCurrentOperation(getOperationId());
        mTempMail = null;
        mCurrentOperation = null;
        super.onError(type, stringId);
    }

    @Override
    public void onError(ResultCallbacks.ErrorType errorType) {
        // Does the same as the int-based overload for ErrorType errors.
        mOperationHelper.setCurrentOperation(getOperationId());
        mTempMail = null;
        mCurrentOperation = null;
        super.onError(errorType);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The fragment is kept across the change, so its margins and padding are read again from
        // the dimension resources for the new configuration.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) backgroundView.getLayoutParams();
        params.leftMargin = (int) getResources().getDimension(R.dimen.side_margin);
        params.rightMargin = (int) getResources().getDimension(R.dimen.side_margin);
        backgroundView.setLayoutParams(params);

        final int padding = (int) getResources().getDimension(R.dimen.welcome_padding_horizontal);
        scrollView.setPadding(padding, 0, padding, 0);
    }
}
