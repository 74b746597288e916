package com.mitavik.mobile.lingvolive.model.example;

import com.google.gson.annotations.SerializedName;

public class ContentSorceInfo {

    @SerializedName("linkUrl")
    private String mLinkUrl;
    @SerializedName("linkText")
    private String mLinkText;
    @SerializedName("links")
    private String[] mLinks;
    @SerializedName("title")
    private String mTitle;
    @SerializedName("authors")
    private String mAuthors;
    @SerializedName("copyrights")
    private String[] mCopyrights;

    /**
     * Creates a new aggregator on each call and passes the array reference itself, not a copy.
     */
    public ExampleLinkAggregator getAllLinks() {
        return new ExampleLinkAggregator(mLinkUrl, mLinkText, mLinks);
    }

    public String getTitle() {
        return mTitle;
    }

    public String getAuthors() {
        return mAuthors;
    }

    public String[] getCopyrights() {
        return mCopyrights;
    }

}
