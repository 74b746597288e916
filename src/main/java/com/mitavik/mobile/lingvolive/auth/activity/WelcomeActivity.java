/*
 * Shows the welcome screen after a successful sign-in and then closes it with a result that tells
 * the caller to go on to the feed. A caller uses start, which packs the email, password, auth type
 * and new-user flag into the intent. onCreate reads them back from the saved state on recreation,
 * or from the intent on first launch, and onSaveInstanceState writes the same four keys. The
 * welcome fragment gets these values, and when authorization finishes the activity sets result
 * code 18 and finishes. The Back button is ignored while this screen is shown.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.fragment.WelcomeFragment;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockSaveActivity;
import com.mitavik.mobile.lingvolive.log.Logger;

public class WelcomeActivity extends SmartLockSaveActivity {

    /**
     * Set in onCreate from the saved state or the intent, and written back out in
     * onSaveInstanceState under the same keys.
     */
    private String mEmail;
    private String mPassword;
    private TypeAuth mTypeAuth;
    private boolean mIsNewUser;

    /**
     * Same as the five-argument start, with isNewUser passed as false.
     */
    public static void start(final Activity from, final String email, final String password, final TypeAuth typeAuth) {
        start(from, email, password, false, typeAuth);
    }

    public static void start(final Activity from, final String email, final String password, final boolean isNewUser, TypeAuth typeAuth) {
        Intent intent = new Intent(from, WelcomeActivity.class);
        intent.putExtra("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", email);
        intent.putExtra("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD", password);
        // The type is stored by enum name, so typeAuth must not be null here, and onCreate parses
        // the name back with valueOf.
        intent.putExtra("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH", typeAuth.name());
        intent.putExtra("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER", isNewUser);
        // Starts the activity for a result with request code 1. Finishing through doFeedTransition
        // returns result 18 to the caller.
        startForResultAnimated(from, intent, 1);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hideToolbar();

        // A non-null saved state means the activity is being recreated.
        if (savedInstanceState != null) {
            mEmail = savedInstanceState.getString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
            mPassword = savedInstanceState.getString("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD");
            mIsNewUser = savedInstanceState.getBoolean("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER");
            try {
                // valueOf throws NullPointerException when the name is missing and
                // IllegalArgumentException when it is unknown. Both are logged and fall back to
                // LingvoLive, so mTypeAuth is never null after onCreate.
                mTypeAuth = TypeAuth.valueOf(savedInstanceState.getString("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH"));
            } catch (@NonNull IllegalArgumentException | NullPointerException ignored) {
                Logger.w(WelcomeActivity.class.getSimpleName(), ignored);
                mTypeAuth = TypeAuth.LingvoLive;
            }
        } else {

            mEmail = getIntent().getStringExtra("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL");
            mPassword = getIntent().getStringExtra("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD");
            mIsNewUser = getIntent().getBooleanExtra("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER", false);
            try {
                mTypeAuth = TypeAuth.valueOf(getIntent().getStringExtra("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH"));
            } catch (@NonNull IllegalArgumentException | NullPointerException ignored) {
                Logger.w(WelcomeActivity.class.getSimpleName(), ignored);
                mTypeAuth = TypeAuth.LingvoLive;
            }
            // The fragment is added only on first launch, because Android restores fragments that
            // were already added when the activity is recreated.
            setSingleFragment(WelcomeFragment.newInstance(mEmail, mPassword, mIsNewUser, mTypeAuth), "welcome_fragment");

        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("com.mitavik.mobile.lingvolive.auth.KEY_EMAIL", mEmail);
        outState.putString("com.mitavik.mobile.lingvolive.auth.KEY_PASSWORD", mPassword);
        outState.putBoolean("com.mitavik.mobile.lingvolive.auth.KEY_IS_NEW_USER", mIsNewUser);
        // This relies on mTypeAuth being non-null, which both branches of onCreate guarantee.
        outState.putString("com.mitavik.mobile.lingvolive.auth.KEY_TYPE_AUTH", mTypeAuth.name());
    }

    public void doFeedTransition(){
        // Result code 18 is what the caller receives when this screen ends after sign-in.
        setResult(18);
        finishAnimated();
    }

    @Override
    public void onAuthFinished(@NonNull String identifier, @NonNull String passwordOrToken, boolean isNewUser, @NonNull TypeAuth typeAuth) {
        // The credential arguments are not used here; finishing auth only triggers the feed
        // transition.
        doFeedTransition();
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onBackPressed() {
        // don't call super
        // back pressed disabled
    }
}
