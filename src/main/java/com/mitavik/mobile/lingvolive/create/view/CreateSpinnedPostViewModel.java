/*
 * Mutable, serializable holder for the fields of a post being composed: example, heading, topic
 * ids, part-of-speech id, source and target language ids, note, post type and several post ids.
 * Callers fill it field by field through setters and read it back through getters. Only isEmpty()
 * and isAnswer() compute anything.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class CreateSpinnedPostViewModel implements EmptyViewModel, Serializable {

    private String mExample;
    private String mHeading;
    /**
     * The constructor replaces this list with a new ArrayList, so every instance starts with an
     * empty, non-null topic list.
     */
    private List<String> mTopicsListId = new LinkedList<>();
    private String mPartOfSpeechId;
    private int mTargetLanguageId;
    private int mSourceLanguageId;
    private String mNote;
    private PostType mPostType;
    private long mPostId;
    /**
     * A non-null value marks the model as an answer; see isAnswer().
     */
    private Long mPostDbId;
    private Long mRequestPostDbId;
    private boolean mCreatedFromPost = false;

    public CreateSpinnedPostViewModel() {
        mTopicsListId = new ArrayList<>();
    }

    public Long getRequestPostDbId() {
        return mRequestPostDbId;
    }

    public void setRequestPostDbId(Long requestPostDbId) {
        mRequestPostDbId = requestPostDbId;
    }

    public boolean isCreatedFromPost() {
        return mCreatedFromPost;
    }

    public void setCreatedFromPost(boolean createdFromPost) {
        mCreatedFromPost = createdFromPost;
    }

    @Override
    public boolean isEmpty() {
        // Always reports content, so an EmptyViewModel consumer never treats this model as empty,
        // even when every field is unset.
        return false;
    }

    public boolean isAnswer() {
        // True only after setPostDbId received a non-null id; passing null turns the model back
        // into a non-answer.
        return mPostDbId != null;
    }

    public void setPostDbId(Long postId) {
        mPostDbId = postId;
    }

    public void setPostType(PostType postType) {
        mPostType = postType;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        mExample = example;
    }

    public String getHeading() {
        return mHeading;
    }

    public void setHeading(String heading) {
        mHeading = heading;
    }

    public List<String> getTopics() {
        // Returns the live list, not a copy, so a caller adding or removing ids changes this model
        // directly.
        return mTopicsListId;
    }

    public void setTopics(@NonNull List<String> topicsListId) {
        // Keeps the caller's list by reference; later edits to that list show up here, and a null
        // argument would break the empty-list guarantee set up in the constructor.
        mTopicsListId = topicsListId;
    }

    public String getPartOfSpeech() {
        return mPartOfSpeechId;
    }

    public void setPartOfSpeech(String partOfSpeechId) {
        mPartOfSpeechId = partOfSpeechId;
    }

    public int getTargetLanguageId() {
        return mTargetLanguageId;
    }

    public void setTargetLanguageId(int mTargetLanguageId) {
        this.mTargetLanguageId = mTargetLanguageId;
    }

    public int getSourceLanguageId() {
        return mSourceLanguageId;
    }

    public void setSourceLanguageId(int mSourceLanguageId) {
        this.mSourceLanguageId = mSourceLanguageId;
    }

    public String getNote() {
        return mNote;
    }

    public void setNote(String note) {
        mNote = note;
    }

    public long getPostId() {
        return mPostId;
    }

    public void setPostId(long mPostId) {
        this.mPostId = mPostId;
    }

}
