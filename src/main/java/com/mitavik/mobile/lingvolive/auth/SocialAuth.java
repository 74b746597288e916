/*
 * Each login method records the provider in mTypeAuth and starts that provider's sign-in; the
 * provider calls back here with a token, which becomes a LoginSocialOperation queued on the
 * executor behind a non-cancellable progress dialog. Facebook and Google results come in through
 * onActivityResult, which the host must forward, while VK reports through its own callback. A
 * login produced while onActivityResult is running is held in mPendingOperation and started by the
 * next onResume. onError signs out of the provider recorded in mTypeAuth and then forgets it.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.facebook.FacebookSdk;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.wrapper.DefaultQueueExecutor;
import com.mitavik.mobile.lingvolive.net.wrapper.OperationExecutorBase;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginFacebookOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginGoogleOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginSocialOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.LoginVkontakteOperation;

/**
 * Signs in with VK, Facebook or Google and trades the provider's token for a LingvoLive session
 * through the given executor. The outcome reaches the OnResultLoginCallback and the executor's
 * listener.
 */
public class SocialAuth implements FacebookAuth.OnFacebookLoginCallback,
        GoogleAuth.OnGoogleLoginCallback, VKAuth.OnVkLoginCallback {
    private static final String TAG = "SocialAuth";

    private final String mIdentifier;
    private final OperationExecutorBase mExecutor;
    private final LoginSocialOperation.OnResultLoginCallback mOnResultLoginCallback;
    private final FacebookAuth mFacebookAuth;
    private final GoogleAuth mGoogleAuth;
    private final VKAuth mVKAuth;
    /**
     * Provider of the sign-in in progress; onError signs out of this one.
     */
    private TypeAuth mTypeAuth;
    /**
     * Provider results arrive before the host is resumed, while nobody listens to the executor
     * yet; a login made from such a result waits here for onResume.
     */
    private boolean mInActivityResult;
    /**
     * At most one login waits here; a second result before onResume replaces the first.
     */
    private LoginSocialOperation mPendingOperation;

    public SocialAuth(@NonNull String identifier,
                      @NonNull Activity activity,
                      @NonNull OperationExecutorBase executor,
                      @NonNull GoogleAuth.OnSetEmailAndNameCallback onSetEmailAndNameCallback,
                      @NonNull LoginSocialOperation.OnResultLoginCallback onResultLoginCallback) {
        mIdentifier = identifier;
        mExecutor = executor;
        mOnResultLoginCallback = onResultLoginCallback;
        mFacebookAuth = new FacebookAuth(activity, this);
        mGoogleAuth = new GoogleAuth(activity, this, onSetEmailAndNameCallback);
        mVKAuth = new VKAuth(activity, this);
    }

    /**
     * Signs out of all three providers whichever one was used, and needs no instance.
     */
    public static void logout() {
        FacebookAuth.logout();
        VKAuth.logout();
        GoogleAuth.logout(LingvoLiveApplication.getContext());
    }

    public void onCreate(Bundle savedInstanceState) {
        mFacebookAuth.onCreate(savedInstanceState);
        mGoogleAuth.onCreate();
    }

    /**
     * The field is cleared before start, so the same login is queued only once even if onResume is
     * called again.
     */
    public void onResume() {
        if (mPendingOperation != null) {
            LoginSocialOperation operation = mPendingOperation;
            mPendingOperation = null;
            start(operation);
        }
    }

    public void onDestroy() {
        mFacebookAuth.onDestroy();
    }

    public void loginVkontakte() {
        mTypeAuth = TypeAuth.Vk;
        mVKAuth.login();
    }

    public void loginFacebook(Fragment fragment) {
        mTypeAuth = TypeAuth.Facebook;
        mFacebookAuth.login(fragment);
    }

    public void loginGoogle(Fragment fragment) {
        mTypeAuth = TypeAuth.Google;
        mGoogleAuth.login(fragment);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Set for the whole dispatch and reset in finally even if a provider throws, so only
        // callbacks made during this call are deferred; later ones start at once.
        mInActivityResult = true;
        try {
            // FacebookAuth signs out on any result that is not OK, so only its own requests go
            // there.
            if (FacebookSdk.isFacebookRequestCode(requestCode)) {
                mFacebookAuth.onActivityResult(requestCode, resultCode, data);
            } else {
                // Every other request code, unrelated ones included, goes to GoogleAuth.
                mGoogleAuth.onActivityResult(requestCode, resultCode, data);
            }
        } finally {
            mInActivityResult = false;
        }
    }

    public void onError() {
        // With no sign-in in progress, or after an earlier onError, there is nothing to sign out
        // of.
        if (mTypeAuth == null) {
            return;
        }
        switch (mTypeAuth) {
            case Facebook:
                mFacebookAuth.onError();
                break;
            case Google:
                mGoogleAuth.onError();
                break;
            case Vk:
                mVKAuth.onError();
                break;
        }
        // Cleared so that a repeated onError does not sign out a second time.
        mTypeAuth = null;
    }

    @Override
    public void onFacebookLoginCallback(String accessToken) {
        // A null or empty token ends the Facebook sign-in here: no operation is queued and the
        // result callback is not called.
        if (TextUtils.isEmpty(accessToken)) {
            Logger.w(TAG, "Facebook login without access token");
            mFacebookAuth.onError();
            return;
        }
        login(new LoginFacebookOperation(mIdentifier, accessToken, mOnResultLoginCallback));
    }

    @Override
    public void onGoogleAuthResult(String result) {
        login(new LoginGoogleOperation(mIdentifier, result, mOnResultLoginCallback));
    }

    @Override
    public void onVkLoginCallback(String accessToken) {
        login(new LoginVkontakteOperation(mIdentifier, accessToken, mOnResultLoginCallback));
    }

    @Override
    public void onVkLoginFailed() {
        // The failure goes straight to the executor's error path; no operation is queued.
        mExecutor.onError(-1, R.string.do_oauth_message_internal_error);
    }

    private void login(@NonNull LoginSocialOperation operation) {
        if (mInActivityResult) {
            mPendingOperation = operation;
        } else {
            start(operation);
        }
    }

    private void start(@NonNull LoginSocialOperation operation) {
        // init comes first so the settings below apply to this run; the cast requires the executor
        // to be a DefaultQueueExecutor, otherwise it throws ClassCastException.
        mExecutor.init();
        mExecutor.setIsShowProgress(true);
        mExecutor.setCustomProgressMessageId(R.string.dialog_progress_login);
        mExecutor.setCancellable(false);
        ((DefaultQueueExecutor) mExecutor).add(operation);
        mExecutor.start();
    }
}
