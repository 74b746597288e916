/*
 * Parcelable pairing of a dictionary name with its article HTML, plus a mutable expanded flag
 * switched by setExpand and setCollapse.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Article implements Parcelable {
    private String mDictionary;
    private String mHtml;
    /**
     * Starts false and survives parceling as an int, 1 meaning expanded.
     */
    private boolean isExpanded;

    /**
     * Used by CREATOR, which then sets every field straight from the parcel.
     */
    private Article() {
    }

    public Article(String dictionary, String html) {
        this.mDictionary = dictionary;
        this.mHtml = html;
        isExpanded = false;
    }

    public String getHtml() {
        return mHtml;
    }

    public String getDictionary() {
        return mDictionary;
    }

    public void setExpand() {
        isExpanded = true;
    }

    public void setCollapse() {
        isExpanded = false;
    }

    public boolean isExpanded() {
        return isExpanded;
    }


    public static final Parcelable.Creator<Article> CREATOR = new Parcelable.Creator<Article>() {

        @Override
        public Article createFromParcel(Parcel source) {
            Article article = new Article();

            article.mDictionary = source.readString();
            article.mHtml = source.readString();
            article.isExpanded = source.readInt() == 1;
            
            return article;
        }

        @Override
        public Article[] newArray(int size) {
            return new Article[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mDictionary);
        dest.writeString(mHtml);
        dest.writeInt(isExpanded ? 1 : 0);
    }
}
