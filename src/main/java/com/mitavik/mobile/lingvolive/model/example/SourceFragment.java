package com.mitavik.mobile.lingvolive.model.example;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SourceFragment {

    @SerializedName("text")
    private String mText;
    @SerializedName("contentSorceInfo")
    private ContentSorceInfo mContentSorceInfo;

    public String getText() {
        return mText;
    }

    public ContentSorceInfo getContentSorceInfo() {
        return mContentSorceInfo;
    }

    public String formatCopyrights() {
        ContentSorceInfo contentSorceInfo = getContentSorceInfo();
        if (contentSorceInfo == null) {
            return null;
        }
        String[] copyrights = contentSorceInfo.getCopyrights();
        if (copyrights == null) {
            return null;
        }
        final int length = copyrights.length;
        if (length == 0) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < length - 1; ++i) {
            String copyright = copyrights[i];
            result.append(copyright);
            result.append('\n');
        }
        result.append(copyrights[length - 1]);
        return result.toString();
    }

    /**
     * Returns null only when the source info is missing; with neither title nor authors it returns
     * an empty string. A newline is added only after a title, so title "T" with authors "X" gives
     * "T\nX", while authors alone give "X".
     */
    public String formatAuthorAndTitleString() {
        if (mContentSorceInfo == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        String title = mContentSorceInfo.getTitle();
        if (!TextUtils.isEmpty(title)) {
            result.append(title);
        }
        String authors = mContentSorceInfo.getAuthors();
        if (!TextUtils.isEmpty(authors)) {
            if (!TextUtils.isEmpty(result.toString())) {
                result.append('\n');
            }
            result.append(authors);
        }

        return result.toString();
    }

}
