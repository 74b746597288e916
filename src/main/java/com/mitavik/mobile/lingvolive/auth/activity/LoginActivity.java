/*
 * onCreate reads the feed-transition flag from the intent on every creation and adds the login and
 * social fragments only on a fresh start. Activity results pass through the Smart Lock base class
 * and then to the social fragment, found by tag. onAuthFinished overrides the base class hook and
 * picks the result code before closing.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.fragment.LoginFragment;
import com.mitavik.mobile.lingvolive.auth.fragment.SocialAuthFragment;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockLoadSaveActivity;

/**
 * Log in with e-mail and password (LoginFragment) or a social account (SocialAuthFragment), or
 * automatically with a credential saved by Smart Lock. A finished login closes the screen with
 * RESULT_OK, or with result code 18 when the caller asked for the feed transition.
 */
public class LoginActivity extends SmartLockLoadSaveActivity {

    private static final String KEY_FEED_TRANSITION = "com.mitavik.mobile.lingvolive.auth.KEY_FEED_TRANSITION";
    private static final String TAG_AUTH_FRAGMENT = "auth_fragment";
    private static final String TAG_SOCIAL_AUTH_FRAGMENT = "social_auth_fragment";
    /**
     * Same value as RegActivity's RESULT_FEED_TRANSITION, so callers see one code from both
     * screens.
     */
    private static final int RESULT_FEED_TRANSITION = 18;

    private boolean mFeedTransition;

    public static void startAuth(@NonNull Activity from) {
        startAnimated(from, new Intent(from, LoginActivity.class));
    }

    public static void startAuth(@NonNull Activity from, int requestCode) {
        startForResultAnimated(from, new Intent(from, LoginActivity.class), requestCode);
    }

    /**
     * The e-mail and password are not used: the login form starts empty.
     */
    public static void startAuth(@NonNull Activity from, int requestCode, String email, String password,
                                 boolean feedTransition) {
        Intent intent = new Intent(from, LoginActivity.class);
        // Only this overload sets the flag; the others leave the extra absent, which onCreate
        // reads as false.
        intent.putExtra(KEY_FEED_TRANSITION, feedTransition);
        startForResultAnimated(from, intent, requestCode);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read outside the savedInstanceState check because the intent survives recreation while
        // the field does not.
        mFeedTransition = getIntent().getBooleanExtra(KEY_FEED_TRANSITION, false);

        if (savedInstanceState == null) {
            setSingleFragment(LoginFragment.newInstance(), TAG_AUTH_FRAGMENT);
            // The social buttons get their own container and tag, which onActivityResult uses to
            // find them again.
            getFragmentManager().beginTransaction()
                    .replace(R.id.social_auth_container, new SocialAuthFragment(), TAG_SOCIAL_AUTH_FRAGMENT)
                    .commit();
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super handles the result first; the social fragment then receives every result,
        // including ones meant for the base class, and SocialAuth sorts them by request code.
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login screen is started from the activity, so its result comes here.
        Fragment socialAuthFragment = getFragmentByTag(TAG_SOCIAL_AUTH_FRAGMENT);
        // Null-checked because the lookup by tag can find nothing.
        if (socialAuthFragment != null) {
            socialAuthFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAuthFinished(@NonNull String login, @NonNull String passwordOrToken, boolean isNewUser,
                               @NonNull TypeAuth typeAuth) {
        // The login and credential are not used here; with the flag set the caller gets 18,
        // otherwise RESULT_OK, which is -1.
        setResult(mFeedTransition ? RESULT_FEED_TRANSITION : RESULT_OK);
        finishAnimated();
    }
}
