/*
 * Runs sign-in through VK, Facebook or Google from three buttons, then fetches the user's profile
 * and, if the profile email is empty or invalid, asks for a new one before finishing
 * authorization. The buttons hand off to SocialAuth, which gets this fragment as its result and
 * email callbacks; onResultLogin stores the login trio and the current step. The executor then
 * calls onSuccess or onError, which switch on mCurrentOperation to move from login to getProfile,
 * and then to authData.logIn or the ChangeMail chain. Both getProfile and changeMail read the
 * token from mLoginAndTokenAndIsImported, so onResultLogin must have set it first.
 */
package com.mitavik.mobile.lingvolive.auth.fragment;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.auth.GoogleAuth;
import com.mitavik.mobile.lingvolive.auth.OnAuthResult;
import com.mitavik.mobile.lingvolive.auth.SocialAuth;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RegActivity;
import com.mitavik.mobile.lingvolive.auth.activity.WelcomeActivity;
import com.mitavik.mobile.lingvolive.auth.smartlock.OnSaveCredentialCallback;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockLoadSaveActivity;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.CheckMailStrictResultHandler;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.CheckMailOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.GetActualProfileOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginSocialOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.SendMailAgainOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.UpdateMailOperation;
import com.mitavik.mobile.lingvolive.ui.dialog.Dialog;
import com.mitavik.mobile.lingvolive.ui.dialog.EmailDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.InfoDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnConfirmDialogListener;
import com.mitavik.mobile.lingvolive.ui.dialog.listener.OnEditDialogListener;
import com.mitavik.mobile.lingvolive.ui.fragment.ResultCallbacksBaseFragment;
import com.mitavik.mobile.lingvolive.utils.EmailValidator;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.Proc;
import com.mitavik.mobile.lingvolive.utils.Trio;

public class SocialAuthFragment extends ResultCallbacksBaseFragment
        implements GoogleAuth.OnSetEmailAndNameCallback, LoginSocialOperation.OnResultLoginCallback,
        OnConfirmDialogListener, OnEditDialogListener {

    private static final String TAG = SocialAuthFragment.class.getSimpleName();

    /**
     * Created in onCreate; onResume, onActivityResult and onDestroy forward the fragment lifecycle
     * to it.
     */
    private SocialAuth mSocialAuth;
    /**
     * Selects the branch taken in onSuccess and onError; when null, onSuccess skips the switch and
     * goes straight to clearing the executor and the token check.
     */
    private LoginFragment.LoginOperations mCurrentOperation;
    /**
     * first is passed as the login to authData.logIn, second is the token used by the profile and
     * update-mail operations, and third goes to setIsTokenForNewUser; the ChangeMail step replaces
     * first with the new email and then sets the whole trio to null.
     */
    private Trio<String, String, Boolean> mLoginAndTokenAndIsImported;
    /**
     * Kept so onOkDialog can tell the busy-email error dialog apart from other confirm dialogs
     * that report to this fragment.
     */
    private InfoDialog mErrorChangeEmailDialog;
    /**
     * Stays LingvoLive until a social login succeeds in onSuccess; it is then passed to logIn and
     * WelcomeActivity.
     */
    private TypeAuth mTypeAuth = TypeAuth.LingvoLive;
    /**
     * The host activity is cast on attach, so a host that does not implement OnAuthResult fails
     * with ClassCastException; cleared on detach.
     */
    private OnAuthResult mAuthResultListener;

    @Override
    protected void onAttachToContextImpl(Activity activity) {
        super.onAttachToContextImpl(activity);
        mAuthResultListener = (OnAuthResult) activity;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mAuthResultListener = null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The executor is built before SocialAuth because the SocialAuth constructor takes it.
        executor = new DefaultQueueExecutor(getActivity());
        mSocialAuth = new SocialAuth(identifier, getActivity(), executor, this, this);
        mSocialAuth.onCreate(savedInstanceState);
    }

    @OnClick(R.id.vk_button)
    void onClickVKButton() {
        // Without a connection no login is started and only the not-connected dialog is shown.
        if (NetworkConnectivity.isConnected(activity)) {
            // Turns off the saved-credential request on a Smart Lock host before the login starts.
            // The Facebook and Google buttons do the same.
            if (activity instanceof SmartLockLoadSaveActivity) {
                ((SmartLockLoadSaveActivity) activity).setShowCredentials(false);
            }
            mSocialAuth.loginVkontakte();
        } else {
            Dialog.showNotConnected(activity);
        }
    }

    @OnClick(R.id.fb_button)
    void onClickFacebookButton() {
        if (NetworkConnectivity.isConnected(activity)) {
            if (activity instanceof SmartLockLoadSaveActivity) {
                ((SmartLockLoadSaveActivity) activity).setShowCredentials(false);
            }
            mSocialAuth.loginFacebook(this);
        } else {
            Dialog.showNotConnected(activity);
        }
    }

    @OnClick(R.id.google_button)
    void onClickGoogleButton() {
        if (NetworkConnectivity.isConnected(activity)) {
            if (activity instanceof SmartLockLoadSaveActivity) {
                ((SmartLockLoadSaveActivity) activity).setShowCredentials(false);
            }
            mSocialAuth.loginGoogle(this);
        } else {
            Dialog.showNotConnected(activity);
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_social_auth;
    }

    @Override
    public void onSuccess() {
        if (mCurrentOperation != null)
            switch (mCurrentOperation) {
                // Each of the three login results records the auth type and then calls getProfile,
                // which needs the token that onResultLogin stored.
                case AuthVkontakte:
                    mTypeAuth = TypeAuth.Vk;
                    getProfile();
                    Logger.i(TAG, "login with Vk");
                    break;
                case AuthFacebook:
                    mTypeAuth = TypeAuth.Facebook;
                    getProfile();
                    Logger.i(TAG, "login with Fb");
                    break;
                case AuthGoogle:
                    mTypeAuth = TypeAuth.Google;
                    getProfile();
                    Logger.i(TAG, "login with Google");
                    break;
                // A profile email that is empty or fails EmailValidator opens the change-email
                // dialog, and authorization waits for it; otherwise the user is logged in with the
                // token and no password.
                case getProfile:
                    if (TextUtils.isEmpty(Profile.getInstance().getEmail())
                            || !EmailValidator.validate(Profile.getInstance().getEmail())) {
                        showDialogChangeEmail();
                    } else {
                        authData.logIn(mLoginAndTokenAndIsImported.first, mLoginAndTokenAndIsImported.second, mTypeAuth);
                        authData.setPassword(null);
                        authData.setIsTokenForNewUser(mLoginAndTokenAndIsImported.third);
                        authData.setJustAuthorized(true);
                    }

                    break;
                case ChangeMail:
                    // executor.getResult() is taken as the new email, since changeMail stored the
                    // entered address there with setResult; the token and imported flag are kept.
                    mLoginAndTokenAndIsImported = new Trio<>((String) executor.getResult(), mLoginAndTokenAndIsImported.second, mLoginAndTokenAndIsImported.third);
                    authData.logIn(mLoginAndTokenAndIsImported.first, mLoginAndTokenAndIsImported.second, mTypeAuth);
                    authData.setPassword(null);
                    mLoginAndTokenAndIsImported = null;
                    // When the result is a String, WelcomeActivity is started and the method
                    // returns, so this path skips executor.clear and the credential save below.
                    Object result = executor.getResult();
                    if (result != null && result instanceof String) {
                        WelcomeActivity.start(activity, result.toString(), null, mTypeAuth);
                        return;
                    }
                    break;
            }

        // The credential is saved only when a token exists; the callback then marks authorization
        // done in the intro state and reports the login, token and type to the host.
        executor.clear();
        if (activity != null && !TextUtils.isEmpty(authData.getToken())) {
            ((OnSaveCredentialCallback) getActivity()).saveCredential(authData.getTypeAuth(), authData.getLogin(), authData.getPasswordOrToken(), () -> {
                LingvoLiveApplication.app().getGraph().introStateManager().didAuthorization();
                mAuthResultListener.onAuthFinished(authData.getLogin(), authData.getPasswordOrToken(), true, authData.getTypeAuth());
            });
        }
    }

    @Override
    public void onError(int errorType, int code) {
        if (executor != null)
            executor.clear();

        mSocialAuth.onError();
        // An errorType of 400 is shown as the incorrect mail or password message; any other type
        // passes code through unchanged.
        super.onError(errorType, errorType == 400 ? R.string.incorrect_mail_or_password : code);
        mCurrentOperation = null;
    }

    @Override
    public void onError(ResultCallbacks.ErrorType type) {
        if (executor != null)
            executor.clear();
        // The executor is cleared before the visibility check, so a hidden fragment still drops
        // the queue but shows no dialog.
        if (!checkVisible()) return;

        // During ChangeMail, a MailIsNotFree error shows an error dialog whose OK reopens the
        // email dialog, and any other error reopens it at once; outside ChangeMail the current
        // step is reset.
        if (mCurrentOperation != null && mCurrentOperation == LoginFragment.LoginOperations.ChangeMail) {
            if (type == ResultCallbacks.ErrorType.MailIsNotFree) {
                mErrorChangeEmailDialog = Dialog.showError(this, R.string.error_busy_email, this);
            } else {
                showDialogChangeEmail();
            }
        } else
            mCurrentOperation = null;
    }

    /**
     * Queues one GetActualProfileOperation with the stored token; progress cannot be cancelled,
     * and mCurrentOperation is set before start so onSuccess takes the getProfile branch.
     */
    private void getProfile() {
        executor.init();
        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.progress_get_profile);
        executor.setCancellable(false);

        GetActualProfileOperation profile = new GetActualProfileOperation(identifier, mLoginAndTokenAndIsImported.second);
        ((DefaultQueueExecutor) executor).add(profile);
        mCurrentOperation = LoginFragment.LoginOperations.getProfile;
        executor.start();
    }

    /**
     * Queues three operations in this order: check the address with the strict handler, update the
     * account email with the token, then send the mail again. The email is also stored as the
     * executor result for the ChangeMail branch to read.
     */
    private void changeMail(String email) {
        executor.init();
        executor.setIsShowProgress(true);
        executor.setCustomProgressMessageId(R.string.auth_registration_progress);
        executor.setResult(email);

        CheckMailOperation check = new CheckMailOperation(identifier, email);
        check.setResultHandler(new CheckMailStrictResultHandler());
        ((DefaultQueueExecutor) executor).add(check);

        UpdateMailOperation update = new UpdateMailOperation(identifier, email, mLoginAndTokenAndIsImported.second);
        ((DefaultQueueExecutor) executor).add(update);

        SendMailAgainOperation send = new SendMailAgainOperation(identifier, email);
        ((DefaultQueueExecutor) executor).add(send);
        mCurrentOperation = LoginFragment.LoginOperations.ChangeMail;

        executor.start();
    }

    /**
     * The dialog reports to this fragment: OK calls onOkDialog with the typed email, and cancel
     * logs out through onCancelDialog.
     */
    private void showDialogChangeEmail() {
        Dialog.newEmailDialogBuilder(activity)
                .setTitleResourcesId(R.string.tooltip_failed_account_info)
                .setHintResourcesId(R.string.dialog_hint_reg)
                .setPositiveButtonTextResourcesId(R.string.button_ok)
                .setNegativeButtonTextResourcesId(R.string.btn_cancel)
                .setOnDialogListener(this)
                .show(activity, "EmailEdit");
    }

    /**
     * The parameter shares the field's name, so this. is needed to assign the field.
     */
    @Override
    public void onResultLogin(Trio<String, String, Boolean> loginAndTokenAndIsImported, LoginFragment.LoginOperations mCurrentOperation) {
        this.mLoginAndTokenAndIsImported = loginAndTokenAndIsImported;
        this.mCurrentOperation = mCurrentOperation;
    }

    @Override
    public void onResume() {
        super.onResume();
        mSocialAuth.onResume();
    }

    /**
     * Forwarded so the social login flows can receive results from the activities they start.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        mSocialAuth.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mSocialAuth.onDestroy();
    }

    @Override
    public void onOkDialog(BaseEditDialog dialog, String email) {
        changeMail(email);
    }

    @Override
    public void onOkDialog(DialogFragment dialog) {
        // Only the busy-email error dialog reacts to OK; other confirm dialogs are ignored.
        if (dialog == mErrorChangeEmailDialog)
            showDialogChangeEmail();
    }

    /**
     * Cancelling logs out fully, closes the host and opens the login screen again.
     */
    @Override
    public void onCancelDialog(DialogFragment dialog) {
        AuthData.getInstance().logOut(AuthData.LogoutType.All);
        if (activity != null) {
            activity.finish();
            LoginActivity.startAuth(activity);
        }
    }

    /**
     * In RegActivity the names and email fill the existing fragment tagged auth_fragment, which is
     * cast to RegFragment; in LoginActivity registration is started with them; other hosts do
     * nothing.
     */
    @Override
    public void onSetEmailAndName(@Nullable String email, @Nullable String firstName, @Nullable String lastName) {
        if (activity != null) {
            if (activity instanceof RegActivity) {
                Fragment fragment = getFragmentManager().findFragmentByTag("auth_fragment");
                if (fragment != null) ((RegFragment) fragment).setData(email, firstName, lastName);
            } else if (activity instanceof LoginActivity) {
                RegActivity.startReg(activity, email, firstName, lastName);
            }
        }
    }
}
