/*
 * Base activity for post creation that wires the toolbar send button to whichever CreatePost
 * fragment fills the single container. The button stays disabled until the fragment enables it.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.app.Fragment;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

/**
 * Hosts a post-creation fragment under a toolbar whose send button creates the post. The button
 * is enabled by the fragment while its input is valid.
 */
public abstract class AbstractCreatePostActivity extends BaseActivity {

    /**
     * The post a new one is created from, if any.
     */
    protected Post post;

    private View mSendButton;

    @Override
    protected void setupViews() {
        super.setupViews();
        mSendButton = findViewById(R.id.send);
        mSendButton.setEnabled(false);
        // A null or non-CreatePost fragment fails the instanceof check, so a press then does
        // nothing.
        mSendButton.setOnClickListener(v -> {
            Fragment fragment = getSingleContainerFragment();
            if (fragment instanceof CreatePost) {
                ((CreatePost) fragment).sendCreatePost();
            }
        });
    }

    public void setEnableCreatePostButton(boolean enable) {
        // Calls made before setupViews has run find no button and are ignored.
        if (mSendButton != null) {
            mSendButton.setEnabled(enable);
        }
    }
}
