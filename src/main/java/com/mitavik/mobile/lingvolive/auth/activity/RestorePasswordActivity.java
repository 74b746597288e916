/*
 * Opens a screen that hosts one password-restore fragment and carries the reset code from the
 * caller to that fragment. start() stores the code in the intent under KEY_CODE, and onCreate
 * reads it back and passes it to the fragment, but only on a first launch.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.auth.fragment.RestorePasswordFragment;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Sets a new password with the code of a password reset link.
 */
public class RestorePasswordActivity extends BaseActivity {

    private static final String KEY_CODE = "com.mitavik.mobile.lingvolive.auth.KEY_CODE";

    public static void start(@NonNull Activity from, @NonNull String code) {
        Intent intent = new Intent(from, RestorePasswordActivity.class);
        intent.putExtra(KEY_CODE, code);
        startAnimated(from, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the fragment manager brings the earlier fragment back. Creating a new
        // one only when there is no saved state keeps a single instance, so the extra is read just
        // once, here.
        if (savedInstanceState == null) {
            setSingleFragment(RestorePasswordFragment.newInstance(getIntent().getStringExtra(KEY_CODE)),
                    "restore_password_fragment");
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        // The back button comes on top of whatever the base toolbar setup does, so the base setup
        // has to run first.
        setToolbarBackButton();
    }
}
