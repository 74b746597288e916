/*
 * Runs the email and password sign-in screen. The login button is enabled or disabled by validity
 * listeners on the two fields, and a click checks both fields. A valid click queues a login
 * operation followed by a profile fetch on a DefaultQueueExecutor. onSuccess asks the host
 * activity to save the credential and passes a callback that records authorization and reports the
 * result to the OnAuthResult listener. The register and forgot-password buttons turn off Smart
 * Lock credential display on the host and carry the typed login to those screens. The host
 * activity must implement both OnAuthResult and OnSaveCredentialCallback.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.app.Activity;
import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.activity.ForgotPasswordActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RegActivity;
import com.mitavik.mobile.lingvolive.auth.smartlock.OnSaveCredentialCallback;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockLoadSaveActivity;
import com.mitavik.mobile.lingvolive.debug.ui.DebugActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginOperation;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.Proc;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

public class LoginFragment extends ResultCallbacksBaseFragment {

    private static final String TAG = LoginFragment.class.getSimpleName();

    @BindView(R.id.login)
    MaterialEditText login;

    @BindView(R.id.password)
    MaterialEditText password;

    @BindView(R.id.login_enter_button)
    Button loginButton;

    /**
     * The host activity, held between attach and detach.
     */
    private OnAuthResult mAuthResultListener;

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected void onAttachToContextImpl(@NonNull Activity context) {
        super.onAttachToContextImpl(context);
        // The cast throws ClassCastException if the host does not implement OnAuthResult.
        mAuthResultListener = (OnAuthResult) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Cleared so that a detached fragment does not hold the activity.
        mAuthResultListener = null;
    }

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        executor = new DefaultQueueExecutor(getActivity());
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_login;
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Log In");
        // Returning true tells the base fragment that this screen reported its own analytics
        // screen name.
        return true;
    }

    @Override
    protected void setupViews(@NonNull View view) {
        super.setupViews(view);
        setupValid();
        debugPanel(getActivity(), view.findViewById(R.id.auth_title));
    }

    /**
     * A long press on the title opens the debug screen in builds that are not the store flavor.
     */
    private void debugPanel(@Nullable Activity activity, @Nullable View view) {
        if (view == null) return;
        view.setOnLongClickListener(v -> {
            if (activity != null && !Flavors.isStore()) {
                DebugActivity.start(activity);
            }
            // Returning false leaves the long press unconsumed.
            return false;
        });
    }

    public enum LoginOperations {
        AuthGoogle, AuthVkontakte, AuthFacebook, getProfile, ChangeMail
    }

    @Override
    protected void setTypeface(@NonNull View view) {
        FontUtils.setFont(FontUtils.FontType.BODY2, view, new int[]{R.id.auth_header_text, R.id.enter_with_title, R.id.login_no_account_text, R.id.auth_title});
        FontUtils.setFont(FontUtils.FontType.BUTTON, view, new int[]{R.id.login_reg_button, R.id.forgot});
    }

    @OnClick(R.id.login_reg_button)
    void onClickRegButton() {
        // Credential display is turned off before leaving, but only on Smart Lock hosts.
        if (activity instanceof SmartLockLoadSaveActivity) {
            ((SmartLockLoadSaveActivity) activity).setShowCredentials(false);
        }
        RegActivity.startReg(activity, login.getText(), null, null);
    }

    @OnClick(R.id.forgot)
    void onClickForgotButton() {
        if (activity instanceof SmartLockLoadSaveActivity) {
            ((SmartLockLoadSaveActivity) activity).setShowCredentials(false);
        }
        ForgotPasswordActivity.start(activity, login.getText());
    }

    @OnClick(R.id.login_enter_button)
    void onClickLoginButton() {

        // Both checks run into locals before they are combined, so both fields show their errors.
        // Writing checkValid() && checkValid() would skip the password check whenever the login is
        // invalid.
        final boolean isValidLogin = login.checkValid();
        final boolean isValidPassword = password.checkValid();
        if (isValidLogin && isValidPassword) {
            login();
        } else {
            loginButton.setEnabled(false);
        }
    }

    private void setupValid() {
        LoginFragment instance = this;
        // Each listener gets fresh validity only for its own field and reads the other field's
        // current state with hasValid.
        login.setOnChangedValidListener(isLoginValid -> {
            if (instance.login == null)
                return;

            final boolean isValidPassword = instance.password.hasValid();
            final boolean isAllValid = isLoginValid && isValidPassword;
            Logger.d(TAG, String.format("isAllValid = %s", isAllValid));

            final boolean isNotShownErrorLogin = !instance.login.getErrorShown() && !isLoginValid;
            Logger.d(TAG, String.format("isNotShownErrorLogin = %s", isNotShownErrorLogin));

            final boolean isNotShownErrorPassword = !instance.password.getErrorShown() && !isValidPassword;

            Logger.d(TAG, String.format("isNotShownErrorPassword = %s", isNotShownErrorPassword));
            Logger.d(TAG, " ");

            // The button is enabled if both fields are valid, or if either field is invalid but
            // its error is not shown yet. For example, a valid login with an untouched password
            // leaves the button enabled. A valid login with a password whose error is visible
            // disables it.
            instance.loginButton.setEnabled(isAllValid || isNotShownErrorLogin || isNotShownErrorPassword);
        });

        password.setOnChangedValidListener(isPasswordValid -> {
            if (instance.login == null)
                return;

            final boolean isValidLogin = instance.login.hasValid();
            final boolean isAllValid = isPasswordValid && isValidLogin;
            Logger.d(TAG, String.format("isAllValid = %s", isAllValid));

            final boolean isNotShownErrorLogin = !instance.login.getErrorShown() && !isValidLogin;
            Logger.d(TAG, String.format("isNotShownErrorLogin = %s", isNotShownErrorLogin));

            final boolean isNotShownErrorPassword = !instance.password.getErrorShown() && !isPasswordValid;

            Logger.d(TAG, String.format("isNotShownErrorPassword = %s", isNotShownErrorPassword));
            Logger.d(TAG, " ");

            instance.loginButton.setEnabled(isAllValid || isNotShownErrorLogin || isNotShownErrorPassword);
        });
    }

    private void login() {
        // Resets the executor, then shows a progress dialog that the user cannot cancel while
        // signing in.
        executor.init();
        executor.setCustomProgressMessageId(R.string.logging_in);
        executor.setIsShowProgress(true);
        executor.setCancellable(false);

        final LoginOperation loginOperation = new LoginOperation(identifier, login.getText(), password.getText(), TypeAuth.LingvoLive);
        ((DefaultQueueExecutor) executor).add(loginOperation);
        // Queued after the login, so the profile is fetched once the login has been submitted.
        final GetActualProfileOperation getActualProfileOperation = new GetActualProfileOperation(identifier);
        ((DefaultQueueExecutor) executor).add(getActualProfileOperation);

        executor.start();
    }

    @Override
    public void onSuccess() {
        // Clears the queue first, then stops if the fragment is no longer attached to an activity.
        executor.clear();
        if (activity == null)
            return;
        // A non-empty token in authData, which the base fragment holds, marks a successful email
        // login; otherwise nothing happens.
        if (!TextUtils.isEmpty(authData.getToken())) {
            Logger.i(TAG, "login with email");

            LoginFragment instance = this;
            // Passed as the callback to saveCredential. It records in the intro state that
            // authorization was done and reports the login to the host with isNewUser false.
            Proc checker = () -> {
                LingvoLiveApplication.app().getGraph().introStateManager().didAuthorization();
                instance.mAuthResultListener.onAuthFinished(instance.authData.getLogin(), instance.authData.getPasswordOrToken(), false, TypeAuth.LingvoLive);
            };
            ((OnSaveCredentialCallback) getActivity()).saveCredential(TypeAuth.LingvoLive, authData.getLogin(), authData.getPasswordOrToken(), checker);
        }
    }

    @Override
    public void onError(int code, int messageId) {
        int resCode;

        switch (code) {
            case 400:
                // Code 400 is shown as incorrect credentials; any other code keeps the message it
                // was given.
                resCode = R.string.login_error_incorrect;
                break;
            default:
                resCode = messageId;
                break;
        }
        super.onError(code, resCode);
    }

}
