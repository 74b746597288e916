/*
 * Base for auth callbacks that holds an activity reference, cleared by destroy, and offers empty
 * login, sign-up and logout hooks for subclasses to override.
 */
package com.mitavik.mobile.lingvolive.menu;

import android.app.Activity;

public abstract class AuthCallbacksAdapter {
    protected Activity mActivity;

    public AuthCallbacksAdapter(Activity activity) {
        mActivity = activity;
    }

    public void destroy() {
        mActivity = null;
    }

    public void onLogin() {
    }

    public void onSignUp() {
    }

    public void onLogout() {
    }
}
