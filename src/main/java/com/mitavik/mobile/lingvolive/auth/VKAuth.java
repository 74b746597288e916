/*
 * login starts VKSdk's sign-in from the stored activity and forwards its success token or its
 * failure to the callback. The static logout signs out of VKSdk directly, while onError clears the
 * session through AuthData.
 */
package com.mitavik.mobile.lingvolive.auth;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.vk.sdk.VKSdk;

/**
 * VK sign-in. A sign-in hands VK's access token on to the callback, as FacebookAuth does with
 * Facebook's; a failed one reports the failure.
 */
public class VKAuth {
    private static final String TAG = "VKAuth";

    public interface OnVkLoginCallback {
        void onVkLoginCallback(String accessToken);

        void onVkLoginFailed();
    }

    @NonNull
    private final Activity mActivity;
    @NonNull
    private final OnVkLoginCallback mCallback;

    public VKAuth(@NonNull Activity activity, @NonNull OnVkLoginCallback callback) {
        mActivity = activity;
        mCallback = callback;
    }

    /**
     * Only logs the package name and performs no VK set-up.
     */
    public static void onCreateApplication(@NonNull Context context) {
        Logger.i(TAG, "VK sign-in needs no set-up in " + context.getPackageName());
    }

    public static void logout() {
        VKSdk.logout();
    }

    public void login() {
        VKSdk.login(mActivity, new VKSdk.LoginCallback() {
            @Override
            public void onLogin(String accessToken) {
                Logger.i(TAG, "logged in");
                // The token is handed on as VKSdk gave it; SocialAuth turns it into a
                // LoginVkontakteOperation.
                mCallback.onVkLoginCallback(accessToken);
            }

            @Override
            public void onLoginFailed() {
                Logger.w(TAG, "VK sign-in failed");
                mCallback.onVkLoginFailed();
            }
        });
    }

    public void onError() {
        // Goes through AuthData with the VK logout type, unlike the static logout, which calls
        // VKSdk only.
        AuthData.getInstance().logOut(AuthData.LogoutType.Vk);
    }
}
