/*
 * Holds one SummaryItem, two post lists filled one post at a time, and the expand and animation
 * flags a list adapter reads. Each add tells the listener whether the row now has any posts. The
 * lists are final and handed out directly, so posts added through the getters are not reported to
 * the listener.
 */
package com.mitavik.mobile.lingvolive.model.summary;

import com.mitavik.mobile.lingvolive.model.post.Post;

import java.util.ArrayList;
import java.util.List;

/**
 * One row of the summary list: a summary item with the community posts attached to it, split into
 * posts with an example and posts without one.
 */
public class SummaryAdapterItem {
    private SummaryItem mItem;
    private final List<Post> mPosts = new ArrayList<>();
    private final List<Post> mPostsWithoutExamples = new ArrayList<>();
    /**
     * Single listener: setListener replaces any earlier one, and null turns notifications off.
     */
    private OnPostAvailabilityChanged mListener;
    private boolean mIsExpanded;
    /**
     * Set once by setWasAnimated; nothing here clears or reads it.
     */
    private boolean mWasAnimated;

    public SummaryItem getItem() {
        return mItem;
    }

    public void setItem(SummaryItem item) {
        mItem = item;
    }

    public List<Post> getPosts() {
        return mPosts;
    }

    public List<Post> getPostsWithoutExamples() {
        return mPostsWithoutExamples;
    }

    public void addPost(Post post) {
        mPosts.add(post);
        notifyListener();
    }

    public void addPostWithoutExamples(Post post) {
        mPostsWithoutExamples.add(post);
        notifyListener();
    }

    public boolean getHasPosts() {
        // True if either list has a post, so a row holding only posts without examples still
        // counts.
        return !mPosts.isEmpty() || !mPostsWithoutExamples.isEmpty();
    }

    /**
     * Only a row with posts has anything to show when expanded.
     */
    public boolean canBeExpanded() {
        return getHasPosts();
    }

    public boolean isExpanded() {
        return mIsExpanded;
    }

    public void setExpand() {
        mIsExpanded = true;
    }

    public void setCollapse() {
        mIsExpanded = false;
    }

    public void setWasAnimated() {
        mWasAnimated = true;
    }

    public void setListener(OnPostAvailabilityChanged listener) {
        mListener = listener;
    }

    private void notifyListener() {
        if (mListener != null) {
            // Sent after every add, even when the answer has not changed. Once the first post is
            // added it is true and stays true, because nothing here removes posts.
            mListener.onPostAvailabilityChanged(getHasPosts());
        }
    }

    public interface OnPostAvailabilityChanged {
        void onPostAvailabilityChanged(boolean have);
    }
}
