/*
 * Hosts the screen that lists a word's other posts. start() packs the posts into the intent as a
 * parcelable list, and onCreate hands that list to a SummaryOtherFragment shown as the single
 * fragment. The toolbar gets a back button.
 */
package com.mitavik.mobile.lingvolive.zones.summary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;

import com.mitavik.mobile.lingvolive.model.post.Post;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity;

import java.util.ArrayList;

public class SummaryOtherActivity extends BottomNavigationActivity {

    /**
     * Intent extra key, prefixed with the class name; start writes it and onCreate reads it.
     */
    public static final String KEY_LIST_POSTS = SummaryOtherActivity.class.getName() + ".KEY_LIST_POSTS";

    /**
     * Start activity to view all posts of selected word
     *
     * @param context caller activity
     */
    public static void start(@NonNull Activity context, @NonNull ArrayList<Post> list) {
        Intent intent = new Intent(context, SummaryOtherActivity.class);
        intent.putExtra(KEY_LIST_POSTS, list);
        startAnimated(context, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only on first creation; after recreation the fragment manager restores the existing
        // fragment, and adding another would duplicate it.
        if (savedInstanceState == null) {
            SummaryOtherFragment fragment = SummaryOtherFragment.newInstance(getIntent().getParcelableArrayListExtra(KEY_LIST_POSTS));
            setSingleFragment(fragment, SummaryOtherFragment.TAG);
        }
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
    }
}
