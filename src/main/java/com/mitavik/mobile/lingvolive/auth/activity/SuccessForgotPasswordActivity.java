/*
 * Tells the user which e-mail address the reset link went to by hosting a single fragment built
 * from that address. The address goes from start() into the intent under KEY_EMAIL and comes back
 * out in onCreate. It may be null: putExtra stores the null, getStringExtra returns it, and the
 * fragment is created with null. The toolbar shows a close button rather than a back arrow.
 */
package com.mitavik.mobile.lingvolive.auth.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.auth.fragment.SuccessForgotPasswordFragment;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Tells that the reset link went to the given e-mail and lets the user send it again.
 */
public class SuccessForgotPasswordActivity extends BaseActivity {

    private static final String KEY_EMAIL = "com.mitavik.mobile.lingvolive.auth.KEY_EMAIL";

    public static void start(@NonNull Activity from, @Nullable String email) {
        Intent intent = new Intent(from, SuccessForgotPasswordActivity.class);
        intent.putExtra(KEY_EMAIL, email);
        startAnimated(from, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // On recreation the restored fragment stays in place, so no second copy is stacked over
        // it, and the extra is only read on a first launch.
        if (savedInstanceState == null) {
            setSingleFragment(SuccessForgotPasswordFragment.newInstance(getIntent().getStringExtra(KEY_EMAIL)),
                    "success_forgot_password_fragment");
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarCloseButton();
    }
}
