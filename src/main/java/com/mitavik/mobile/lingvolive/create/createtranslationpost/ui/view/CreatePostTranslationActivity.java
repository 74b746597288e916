/*
 * Activity for writing a translation post, opened for a result through three start overloads:
 * empty, with a phrase under the literal key "KEY_STRING_REQUESTSS", or with a Post under
 * PostActivity.KEY_POST. On first launch onCreate reads both extras, either of which may be
 * absent, and passes them to CreateTranslationPostFragment.newInstance. The toolbar gets the
 * translation title and the same styling as the note screen.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;

/**
 * Hosts the translation screen, empty, with a phrase, or made from a post (a question's answer).
 */
public class CreatePostTranslationActivity extends AbstractCreatePostActivity {

    public static void start(@NonNull Activity activity) {
        // All three overloads pass 6, so the caller sees the same value whichever one was used.
        startForResultAnimated(activity, new Intent(activity, CreatePostTranslationActivity.class), 6);
    }

    /**
     * The text, when not null, becomes the phrase to translate.
     */
    public static void start(@NonNull Activity activity, @Nullable String text) {
        Intent intent = new Intent(activity, CreatePostTranslationActivity.class);
        if (text != null) {
            // This literal key must match the one newInstance stores in the fragment arguments; it
            // is repeated as a string in both places.
            intent.putExtra("KEY_STRING_REQUESTSS", text);
        }
        startForResultAnimated(activity, intent, 6);
    }

    public static void start(@NonNull Activity activity, @NonNull Post post) {
        Intent intent = new Intent(activity, CreatePostTranslationActivity.class);
        intent.putExtra(PostActivity.KEY_POST, post);
        startForResultAnimated(activity, intent, 6);
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.create_post_ask_activity_layout);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        // After recreation the fragment manager restores the fragment, so the intent is read only
        // on first launch.
        if (savedState == null) {
            // post is a field this class does not declare. getSerializableExtra gives null when
            // the extra is missing, and newInstance then leaves the post out.
            post = (Post) getIntent().getSerializableExtra(PostActivity.KEY_POST);
            // Likewise null when no phrase was passed, which newInstance skips.
            String text = getIntent().getStringExtra("KEY_STRING_REQUESTSS");
            setSingleFragment(CreateTranslationPostFragment.newInstance(post, text), CreateTranslationPostFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setToolbarBackButton();
        setToolbarColor(ContextCompat.getColor(this, R.color.red2));
        setToolbarTitleColor(ContextCompat.getColor(this, R.color.white));
        setToolbarTitle(R.string.title_write_a_translation);
        setToolbarTitleStyle(R.style.PostToolbarTitleStyle);
    }
}
