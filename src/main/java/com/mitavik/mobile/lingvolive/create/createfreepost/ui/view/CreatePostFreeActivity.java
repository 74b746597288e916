/*
 * Activity for writing a note. start opens it for a result, onCreate adds a CreateFreePostFragment
 * only on first launch, and the toolbar gets a back button, a red background, a white title and
 * the note title.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;

/**
 * Hosts the note screen.
 */
public class CreatePostFreeActivity extends AbstractCreatePostActivity {

    public static void start(@NonNull Activity activity) {
        // Passes 4 to startForResultAnimated, so a caller that checks the result must compare
        // against that same value.
        startForResultAnimated(activity, new Intent(activity, CreatePostFreeActivity.class), 4);
    }

    @Override
    protected void setContentView() {
        // Uses the same create_post_ask_activity_layout as the translation activity.
        setContentView(R.layout.create_post_ask_activity_layout);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // After recreation the fragment manager restores the fragment itself.
        if (savedState == null) {
            setSingleFragment(CreateFreePostFragment.newInstance(), CreateFreePostFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        // super runs first so that the settings below override the base toolbar setup.
        super.setupToolbar(toolbar);

        setToolbarBackButton();
        setToolbarColor(ContextCompat.getColor(this, R.color.red2));
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.white));
        setToolbarTitle(R.string.title_write_a_note);
        setToolbarTitleStyle(R.style.PostToolbarTitleStyle);
    }
}
