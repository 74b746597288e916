package com.mitavik.mobile.lingvolive.create.view;

/**
 * A screen that creates a post when the activity's send button is pressed.
 */
public interface CreatePost {
    /**
     * Checks the connection first; only with one does it go on to sendCreatePostConfirmed.
     */
    void sendCreatePost();

    /**
     * Hands the entered values to the presenter.
     */
    void sendCreatePostConfirmed();
}
