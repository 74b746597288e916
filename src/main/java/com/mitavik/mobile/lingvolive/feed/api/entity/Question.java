/*
 * A question post: the asked text, the author's comment, an example, part of speech, topics and
 * the ids of translations linked to it, plus a from and to language pair. removeTranslation edits
 * the linked id list by storing a shorter copy through setTranslationIds.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.Arrays;

@SuppressWarnings("unused")
public class Question extends Post implements Serializable {

    @SerializedName("text")
    private String mText;

    @SerializedName("authorsComment")
    private String mAuthorsComment;

    /**
     * Renaming the field is harmless only while the SerializedName string stays examlple, since
     * that string is what Gson matches in the JSON.
     */
    @SerializedName("examlple")
    private String mExamlple;

    @SerializedName("partOfSpeech")
    private String mPartOfSpeech;

    @SerializedName("topics")
    private String[] mTopics;

    /**
     * Ids of linked translations; the field is null when nothing sets it, a case removeTranslation
     * tolerates.
     */
    @SerializedName("translationIds")
    private long[] mTranslationIds;

    @SerializedName("fromLanguageId")
    private int mFromLanguageId;

    @SerializedName("toLanguageId")
    private int mToLanguageId;

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        this.mText = text;
    }

    public String getAuthorsComment() {
        return mAuthorsComment;
    }

    public void setAuthorsComment(String authorsComment) {
        this.mAuthorsComment = authorsComment;
    }

    public String getExamlple() {
        return mExamlple;
    }

    public void setExamlple(String examlple) {
        this.mExamlple = examlple;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.mPartOfSpeech = partOfSpeech;
    }

    public String[] getTopics() {
        return mTopics;
    }

    public void setTopics(String[] topics) {
        this.mTopics = topics;
    }

    public long[] getTranslationIds() {
        return mTranslationIds;
    }

    public void setTranslationIds(long[] translationIds) {
        this.mTranslationIds = translationIds;
    }

    @Override
    public int getSourceLanguageId() {
        return mFromLanguageId;
    }

    @Override
    public int getTargetLanguageId() {
        return mToLanguageId;
    }

    public void setFromLanguageId(int fromLanguageId) {
        mFromLanguageId = fromLanguageId;
    }

    public void setToLanguageId(int toLanguageId) {
        mToLanguageId = toLanguageId;
    }

    /**
     * Removes every occurrence of the id, while a null or empty list returns unchanged. For ids
     * [3, 7, 3, 9] and translateId 3, iDs fills as [7, 9, 0, 0] with i ending at 2, and the stored
     * copy is [7, 9]. An id not in the list leaves an equal new copy.
     */
    public void removeTranslation(long translateId) {
        if (mTranslationIds == null || mTranslationIds.length == 0) {
            return;
        }

        // Sized to the whole list, then trimmed to the ids that are kept.
        long[] iDs = new long[mTranslationIds.length];
        int i = 0;
        for (long id : mTranslationIds) {
            if (id != translateId) {
                iDs[i] = id;
                i++;
            }
        }

        setTranslationIds(Arrays.copyOf(iDs, i));
    }
}
