/*
 * start puts the optional e-mail in an extra under KEY_EMAIL, and onCreate reads it back and
 * passes it to ForgotPasswordFragment as the screen's single fragment. The fragment is created
 * only on a fresh start; after recreation the restored fragment is kept, so the extra is not read
 * again.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.auth.fragment.ForgotPasswordFragment;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Asks for the e-mail to send a password reset link to; the address may come prefilled.
 */
public class ForgotPasswordActivity extends BaseActivity {

    private static final String KEY_EMAIL = "com.mitavik.mobile.lingvolive.auth.KEY_EMAIL";

    public static void start(@NonNull Activity from, @Nullable String email) {
        Intent intent = new Intent(from, ForgotPasswordActivity.class);
        // A null email is stored as a null extra, so getStringExtra returns null and the fragment
        // receives null.
        intent.putExtra(KEY_EMAIL, email);
        startAnimated(from, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            setSingleFragment(ForgotPasswordFragment.newInstance(getIntent().getStringExtra(KEY_EMAIL)),
                    "forgot_password_fragment");
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
    }
}
