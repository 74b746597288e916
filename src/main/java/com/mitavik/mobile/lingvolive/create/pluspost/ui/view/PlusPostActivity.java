/*
 * Hosts the post-creation menu: start launches it in a new task with the base activity's animated
 * transition, and onCreate installs the single menu fragment and hides the toolbar.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public class PlusPostActivity extends BaseActivity {
    public static void start(Activity activity) {
        Intent intent = new Intent(activity, PlusPostActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on a fresh start; after recreation the framework restores the existing fragment,
        // and adding another would stack a duplicate.
        if (savedInstanceState == null) {
            setSingleFragment(PlusPostFragment.newInstance(), PlusPostFragment.TAG);
        }
        hideToolbar();
    }
}
