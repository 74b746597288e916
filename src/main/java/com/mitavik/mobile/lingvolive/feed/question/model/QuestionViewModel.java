/*
 * Serializable, read-only snapshot of a question: its heading, comment, example heading, topics,
 * post id and a feed flag, all set once by the constructor and exposed through getters.
 */
package com.mitavik.mobile.lingvolive.feed.question.model;

import java.io.Serializable;

public class QuestionViewModel implements Serializable{

    private String mHeading;
    private String mComment;
    private String mExampleHeading;
    private String mTopics;
    private long mPostId;
    private boolean mIsFeed;

    public QuestionViewModel(String mHeading, String mComment, String mExampleHeading, String mTopics, long mPostId, boolean isFeed) {
        this.mHeading = mHeading;
        this.mComment = mComment;
        this.mExampleHeading = mExampleHeading;
        this.mTopics = mTopics;
        this.mPostId = mPostId;
        this.mIsFeed = isFeed;
    }

    /**
     * TRUE means question in feed.
     */
    public boolean isFeed() {
        return mIsFeed;
    }

    public long getPostId() {
        return mPostId;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getComment() {
        return mComment;
    }

    public String getExampleHeading() {
        return mExampleHeading;
    }

    public String getTopics() {
        return mTopics;
    }

    /**
     * Folds the four string fields with the usual multiply-by-31 scheme, counting a null field as
     * 0. The post id and feed flag are left out, so two questions that differ only in those fields
     * hash alike.
     */
    @Override
    public int hashCode() {
        int result = mHeading != null ? mHeading.hashCode() : 0;
        result = 31 * result + (mComment != null ? mComment.hashCode() : 0);
        result = 31 * result + (mExampleHeading != null ? mExampleHeading.hashCode() : 0);
        result = 31 * result + (mTopics != null ? mTopics.hashCode() : 0);
        return result;
    }
}
