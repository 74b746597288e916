/*
 * Activity base that owns a login and sign-up callback object, which is created in onCreate,
 * destroyed after super.onDestroy, and handed out through getCallbacks.
 */
package com.mitavik.mobile.lingvolive.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.auth.activity.RegActivity;
import com.mitavik.mobile.lingvolive.menu.AuthCallbacksAdapter;

public abstract class BaseRegActivity extends BaseActivity {

    protected RegAuthCallbacks mCallbacks;

    @Override
    public void onCreate(Bundle savedStateInstance) {
        super.onCreate(savedStateInstance);
        mCallbacks = new RegAuthCallbacks(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mCallbacks != null) {
            mCallbacks.destroy();
        }
    }

    /**
     * Returns null if called before onCreate.
     */
    public AuthCallbacksAdapter getCallbacks() {
        return mCallbacks;
    }

    /**
     * Opens the login or registration screen from the activity held by AuthCallbacksAdapter, and
     * does nothing when that activity is null.
     */
    private static class RegAuthCallbacks extends AuthCallbacksAdapter {

        public RegAuthCallbacks(Activity activity) {
            super(activity);
        }

        @Override
        public void onLogin() {
            if(mActivity != null) {
                LoginActivity.startAuth(mActivity, 1, "", "", true);
            }
        }

        @Override
        public void onSignUp() {
            if(mActivity != null) {
                // All three registration arguments are passed as null.
                RegActivity.startReg(mActivity, null, null, null);
            }
        }
    }
}
