/*
 * Holds the display data for one translation item in fields that are set once in the constructor
 * and then only read through getters. TranslationViewHolder reads the strings for display, the
 * part of speech for its label, and the two ids to decide what a click or long click acts on. It
 * is Serializable, so its field values can be written out and restored as a unit.
 */
package com.mitavik.mobile.lingvolive.feed.translation.model;

import java.io.Serializable;

public class TranslationViewModel implements Serializable {
    private String mHeading;
    private String mTranslation;
    private String mComment;
    private String mExampleHeading;
    private String mExampleTranslation;
    private String mTopics;
    private boolean mIsExpanded;

    /**
     * Used for copy-to-clipboard, and for opening the item when mQuestionId is 0.
     */
    private long mPostId;
    private String mPartOfSpeech;
    /**
     * A nonzero question id takes priority over the post id when the item is opened.
     */
    private long mQuestionId;

    public TranslationViewModel(String heading,
                                String translation,
                                String comment,
                                String exampleHeading,
                                String exampleTranslation,
                                String topics,
                                boolean isExpanded,
                                long postId,
                                String partOfSpeech,
                                long questionId) {
        mHeading = heading;
        mTranslation = translation;
        mComment = comment;
        mExampleHeading = exampleHeading;
        mExampleTranslation = exampleTranslation;
        mTopics = topics;
        mIsExpanded = isExpanded;
        mPostId = postId;
        mPartOfSpeech = partOfSpeech;
        mQuestionId = questionId;
    }

    public long getQuestionId() {
        return mQuestionId;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public long getPostId() {
        return mPostId;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public String getComment() {
        return mComment;
    }

    public String getExampleHeading() {
        return mExampleHeading;
    }

    public String getExampleTranslation() {
        return mExampleTranslation;
    }

    public String getTopics() {
        return mTopics;
    }

    @Override
    public int hashCode() {
        // Combines the fields with the usual multiply-by-31 scheme: a null string adds 0, the
        // boolean adds 1 or 0, and each long is folded into an int by XORing its high and low
        // halves; for example, a postId of (1L << 32) | 5 contributes 1 ^ 5 = 4.
        int result = mHeading != null ? mHeading.hashCode() : 0;
        result = 31 * result + (mTranslation != null ? mTranslation.hashCode() : 0);
        result = 31 * result + (mComment != null ? mComment.hashCode() : 0);
        result = 31 * result + (mExampleHeading != null ? mExampleHeading.hashCode() : 0);
        result = 31 * result + (mExampleTranslation != null ? mExampleTranslation.hashCode() : 0);
        result = 31 * result + (mTopics != null ? mTopics.hashCode() : 0);
        result = 31 * result + (mIsExpanded ? 1 : 0);
        result = 31 * result + (int) (mPostId ^ (mPostId >>> 32));
        result = 31 * result + (mPartOfSpeech != null ? mPartOfSpeech.hashCode() : 0);
        result = 31 * result + (int) (mQuestionId ^ (mQuestionId >>> 32));
        return result;
    }
}
