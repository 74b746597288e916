/*
 * One page of a word list parsed by Gson: the list's language pair, its search responses, and a
 * flag saying whether another page follows.
 */
package com.mitavik.mobile.lingvolive.model;

import android.support.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;

public class WordListPart {
    @SerializedName("sourceLanguageId")
    private int mSourceLanguage;
    @SerializedName("targetLanguageId")
    private int mTargetLanguage;
    @SerializedName("items")
    private SearchResponse[] mItems;
    @SerializedName("hasNextPage")
    private boolean mHasNextPage;

    /**
     * Arrays.asList returns a fixed-size view backed by the parsed array, so add or remove throw,
     * and set writes through into the array.
     */
    @NonNull
    public List<SearchResponse> getListItems() {
        return Arrays.asList(mItems);
    }

    public boolean isHasNextPage() {
        return mHasNextPage;
    }

    public int getTargetLanguage() {
        return mTargetLanguage;
    }

    public int getSourceLanguage() {
        return mSourceLanguage;
    }
}
