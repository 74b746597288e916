/*
 * Serializable row model holding only a post id. hashCode truncates that long id to int, so an id
 * of 4294967297 hashes to 1.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore.model;

import java.io.Serializable;

public class ReadMoreViewModel implements Serializable {

    private long mPostId;

    public ReadMoreViewModel(long questionId) {
        mPostId = questionId;
    }

    public long getPostId() {
        return mPostId;
    }

    @Override
    public int hashCode() {
        return (int)mPostId;
    }
}
