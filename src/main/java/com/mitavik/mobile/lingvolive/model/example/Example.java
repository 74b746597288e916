/*
 * One usage example parsed by Gson: a source and a target fragment, the found-word spans in each,
 * a topic value and the author's nickname. The getters return the parsed values unchanged, so any
 * field missing from the JSON comes back null.
 */
package com.mitavik.mobile.lingvolive.model.example;

import com.google.gson.annotations.SerializedName;

public class Example {

    @SerializedName("sourceFragment")
    private SourceFragment mSourceFragment;
    @SerializedName("targetFragment")
    private SourceFragment mTargetFragment;
    @SerializedName("sourceFoundWords")
    private FoundWords[] mSourceFoundWords;
    @SerializedName("targetFoundWords")
    private FoundWords[] mTargetFoundWords;
    /**
     * Read from the JSON key "topics" but held as a single string.
     */
    @SerializedName("topics")
    private String mTopicId;
    @SerializedName("authorNickName")
    private String mAuthorNickName;

    public SourceFragment getSourceFragment() {
        return mSourceFragment;
    }

    public SourceFragment getTargetFragment() {
        return mTargetFragment;
    }

    public FoundWords[] getSourceFoundWords() {
        return mSourceFoundWords;
    }

    public FoundWords[] getTargetFoundWords() {
        return mTargetFoundWords;
    }

    public String getTopicId() {
        return mTopicId;
    }

    public String getAuthorNickName() {
        return mAuthorNickName;
    }
}
