/*
 * Hosts CreateAskPostFragment for composing a translation request. The start overloads launch it
 * for result with request code 5, optionally passing a request string and an auto-posting flag as
 * extras. onCreate injects FeedFilterData through a feed filter component that onDestroy removes
 * again, and on a fresh start copies the extras into a new fragment; with auto-posting on, the
 * feed filter's post kinds are first set to All.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.create.view.AbstractCreatePostActivity;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostActivity;
import com.mitavik.mobile.lingvolive.utils.VersionUtils;

import javax.inject.Inject;

public class CreatePostAskActivity extends AbstractCreatePostActivity {
    /**
     * Filled during onCreate by the feed filter component and must be set before the auto-posting
     * branch uses it.
     */
    @Inject
    FeedFilterData feedFilterData;

    /**
     * Puts no extras, so the fragment gets a null request and auto-posting false.
     */
    public static void start(@NonNull Activity activity) {
        Intent intent = new Intent(activity, CreatePostAskActivity.class);
        startForResultAnimated(activity, intent, 5);
    }

    public static void start(@NonNull Activity activity, @Nullable String request, boolean autoPosting) {
        // A null or empty request falls back to the plain start and drops autoPosting: start(a,
        // "", true) launches without auto-posting.
        if (TextUtils.isEmpty(request)) {
            start(activity);
        } else {
            Intent intent = new Intent(activity, CreatePostAskActivity.class);
            intent.putExtra("KEY_STRING_REQUESTSS", request);
            intent.putExtra("KEY_AUTO_POSTING", autoPosting);
            startForResultAnimated(activity, intent, 5);
        }
    }

    @Override
    protected void setContentView() {
        setContentView(R.layout.create_post_ask_activity_layout);
    }

    @Override
    public void onCreate(Bundle savedState) {
        super.onCreate(savedState);
        LingvoLiveApplication.app().getComponent()
                .addFeedFilterComponent()
                .inject(this);
        // Before Lollipop the window background is cleared.
        if (!VersionUtils.hasLollipop()) {
            getWindow().setBackgroundDrawable(null);
        }
        // The fragment is added only on a fresh start; on recreation the fragment manager restores
        // the existing one, and these extras are not read again.
        if (savedState == null) {
            // Null when the launch intent carries no post, which the fragment's newInstance
            // tolerates.
            post = getIntent().getParcelableExtra(PostActivity.KEY_POST);
            String request = null;
            if (getIntent().hasExtra("KEY_STRING_REQUESTSS")) {
                request = getIntent().getStringExtra("KEY_STRING_REQUESTSS");
            }
            // Defaults to false when the extra is absent.
            boolean autoPosting = getIntent().getBooleanExtra("KEY_AUTO_POSTING", false);
            if (autoPosting){
                feedFilterData.setPostKinds(PostKinds.All);
            }
            setSingleFragment(CreateAskPostFragment.newInstance(post, request, autoPosting), CreateAskPostFragment.TAG);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Balances the addFeedFilterComponent call in onCreate, so each created activity adds and
        // removes the component once.
        LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
    }

    @Override
    protected void setupToolbar(@NonNull Toolbar toolbar) {
        super.setupToolbar(toolbar);

        setToolbarBackButton();
        setToolbarColor(ContextCompat.getColor(this, R.color.red2));
        setToolbarTitleColor(ContextCompat.getColor(this,R.color.white));
        setToolbarTitle(R.string.title_write_a_request);
        setToolbarTitleStyle(R.style.PostToolbarTitleStyle);
    }
}
