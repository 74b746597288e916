package com.mitavik.mobile.lingvolive.feed.author;

/**
 * One listener handles avatar taps plus both menu actions; postId always comes from the currently
 * bound model.
 */
public interface AuthorViewHolderListener extends AvatarViewHolderListener  {
    /**
     * Called when the user has clicked on the corresponding item in the actions menu for the
     * {@code postId} post.
     */
    void onRemovePost(long postId);

    /**
     * Called when the user has clicked on the corresponding item in the actions menu for the
     * {@code postId} post.
     */
    void onComplainAboutPost(long postId);

}
