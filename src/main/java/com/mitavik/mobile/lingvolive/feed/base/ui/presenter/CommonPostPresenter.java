/*
 * Declares actions shared by post screens: like, unlike, complain, remove a post, and add a tutor
 * card.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.presenter;

import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;

public interface CommonPostPresenter{
    void like(long postId);

    void unlike(long postId);

    void complain(long postId, String complaintType, String comment);

    void remove(long postId);

    void addTutorCard(Translation translation);
}
