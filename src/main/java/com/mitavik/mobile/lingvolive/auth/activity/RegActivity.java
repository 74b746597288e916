/*
 * startReg always starts for a result with request code 18 and passes the optional e-mail, name
 * and family as extras, which onCreate hands to RegFragment on a fresh start. The social fragment
 * sits in its own container and receives every activity result after the base class.
 * onAuthFinished routes by TypeAuth: a LingvoLive registration goes on to WelcomeActivity with its
 * login and password, and any social provider closes the screen with 18.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.auth.TypeAuth;
import com.mitavik.mobile.lingvolive.auth.fragment.RegFragment;
import com.mitavik.mobile.lingvolive.auth.fragment.SocialAuthFragment;
import com.mitavik.mobile.lingvolive.auth.smartlock.SmartLockSaveActivity;

/**
 * Sign up with e-mail (RegFragment, tagged "auth_fragment" for SocialAuthFragment to prefill) or
 * with a social account. A registration goes on to WelcomeActivity; a social login closes the
 * screen with result code 18, which WelcomeActivity also returns.
 */
public class RegActivity extends SmartLockSaveActivity {

    private static final String KEY_EMAIL = "com.mitavik.mobile.lingvolive.auth.KEY_EMAIL";
    private static final String KEY_NAME = "com.mitavik.mobile.lingvolive.auth.KEY_NAME";
    private static final String KEY_FAMILY = "com.mitavik.mobile.lingvolive.auth.KEY_FAMILY";
    private static final String TAG_AUTH_FRAGMENT = "auth_fragment";
    private static final String TAG_SOCIAL_AUTH_FRAGMENT = "social_auth_fragment";
    /**
     * Request code and result code share the value 18 but mean different things: one names this
     * screen in the caller's onActivityResult, the other is what the screen returns.
     */
    private static final int REQUEST_CODE_REG = 18;
    private static final int RESULT_FEED_TRANSITION = 18;

    public static void startReg(@NonNull Activity from, @Nullable String email, @Nullable String name,
                                @Nullable String family) {
        Intent intent = new Intent(from, RegActivity.class);
        intent.putExtra(KEY_EMAIL, email);
        intent.putExtra(KEY_NAME, name);
        intent.putExtra(KEY_FAMILY, family);
        // Null extras are allowed; getStringExtra then yields null for that field.
        startForResultAnimated(from, intent, REQUEST_CODE_REG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_auth;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Guarded so recreation keeps the restored fragments instead of adding second copies; the
        // extras are therefore read only on a fresh start.
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            setSingleFragment(RegFragment.newInstance(intent.getStringExtra(KEY_EMAIL),
                    intent.getStringExtra(KEY_NAME), intent.getStringExtra(KEY_FAMILY)), TAG_AUTH_FRAGMENT);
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
        super.onActivityResult(requestCode, resultCode, data);
        // The Facebook login screen is started from the activity, so its result comes here.
        Fragment socialAuthFragment = getFragmentByTag(TAG_SOCIAL_AUTH_FRAGMENT);
        if (socialAuthFragment != null) {
            socialAuthFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onAuthFinished(@NonNull String login, @NonNull String passwordOrToken, boolean isNewUser,
                               @NonNull TypeAuth typeAuth) {
        if (typeAuth == TypeAuth.LingvoLive) {
            // The credentials and the flag true go to WelcomeActivity; this screen is not finished
            // here, unlike the social branch.
            WelcomeActivity.start(this, login, passwordOrToken, true, typeAuth);
        } else {
            // Social sign-ins skip WelcomeActivity and return at once with the feed-transition
            // code.
            setResult(RESULT_FEED_TRANSITION);
            finishAnimated();
        }
    }
}
