/*
 * Declares post-screen actions: adding and removing comments, loading a post, and marking it
 * refreshed.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.presenter;

public interface BasePostPresenter extends CommonPostPresenter {
    void addComment(String text);

    void loadPost(long postId);

    void removeComment(long commentId);

    void setRefreshed();
}
