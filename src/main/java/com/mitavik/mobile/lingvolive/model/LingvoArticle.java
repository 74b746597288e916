/*
 * Read-only holder for an article's heading, article XML and dictionary name, filled by Gson from
 * the matching JSON keys and exposed through getters only.
 */
package com.mitavik.mobile.lingvolive.model;

import com.google.gson.annotations.SerializedName;

public class LingvoArticle {
    @SerializedName("heading")
    private String mHeading;

    @SerializedName("articleXml")
    private String mArticleXml;

    @SerializedName("dictionary")
    private String mDictionary;

    public String getHeading() {
        return mHeading;
    }

    public String getArticleXml() {
        return mArticleXml;
    }

    public String getDictionary() {
        return mDictionary;
    }
}
