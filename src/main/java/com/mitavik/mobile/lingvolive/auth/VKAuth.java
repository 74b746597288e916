package com.mitavik.mobile.lingvolive.auth;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;

/**
 * VK sign-in. This build carries no VK SDK, so there is no VK sign-in service: a login attempt
 * fails the way a missing sign-in service does, and there is never a VK session to close.
 */
public class VKAuth {
    private static final String TAG = "VKAuth";

    public interface OnVkLoginCallback {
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

    public static void onCreateApplication(@NonNull Context context) {
        Logger.i(TAG, "VK SDK is not part of " + context.getPackageName() + ", VK sign-in is unavailable");
    }

    public static void logout() {
        Logger.d(TAG, "logout: no VK session without the VK SDK");
    }

    public void login() {
        Logger.w(TAG, "VK sign-in service is missing, login from "
                + mActivity.getClass().getSimpleName() + " failed");
        mCallback.onVkLoginFailed();
    }

    public void onError() {
        AuthData.getInstance().logOut(AuthData.LogoutType.Vk);
    }
}
