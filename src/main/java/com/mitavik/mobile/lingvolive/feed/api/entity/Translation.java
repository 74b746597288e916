/*
 * A translation post: source and target text, an example and its translation, the author's
 * comment, part of speech, topics and a language pair, optionally tied to a question by id.
 * Getters and setters pass each field through as is, except getQuestionId, which unboxes with a
 * default.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class Translation extends Post implements Serializable {

    /**
     * Boxed so the JSON can leave it absent or null; getQuestionId turns that case into 0.
     */
    @SerializedName("questionId")
    private Long mQuestionId;

    @SerializedName("fromText")
    private String mFromText;

    @SerializedName("toText")
    private String mToText;

    @SerializedName("example")
    private String mExample;

    @SerializedName("exampleTranslation")
    private String mExampleTranslation;

    @SerializedName("authorsComment")
    private String mAuthorsComment;

    @SerializedName("partOfSpeech")
    private String mPartOfSpeech;

    @SerializedName("topics")
    private String[] mTopics;

    @SerializedName("fromLanguageId")
    private int mFromLanguageId;

    @SerializedName("toLanguageId")
    private int mToLanguageId;

    /**
     * Unboxes with a default: null gives 0 and 42 gives 42, so a caller cannot tell a missing
     * question from one whose id is 0.
     */
    public long getQuestionId() {
        return mQuestionId == null ? 0 : mQuestionId;
    }

    public void setQuestionId(Long id) {
        this.mQuestionId = id;
    }

    public String getFromText() {
        return mFromText;
    }

    public void setFromText(String fromText) {
        this.mFromText = fromText;
    }

    public String getToText() {
        return mToText;
    }

    public void setToText(String toText) {
        this.mToText = toText;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        this.mExample = example;
    }

    public String getExampleTranslation() {
        return mExampleTranslation;
    }

    public void setExampleTranslation(String exampleTranslation) {
        this.mExampleTranslation = exampleTranslation;
    }

    public String getAuthorsComment() {
        return mAuthorsComment;
    }

    public void setAuthorsComment(String authorsComment) {
        this.mAuthorsComment = authorsComment;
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

    public void setFromLanguageId(int fromLanguageId) {
        mFromLanguageId = fromLanguageId;
    }

    public void setToLanguageId(int toLanguageId) {
        mToLanguageId = toLanguageId;
    }

    /**
     * The fromLanguageId and toLanguageId values fill Post's source and target pair, the same way
     * Question does.
     */
    @Override
    public int getSourceLanguageId() {
        return mFromLanguageId;
    }

    @Override
    public int getTargetLanguageId() {
        return mToLanguageId;
    }
}
