/*
 * Mutable paging state for one prefix search. By default it asks for the first page of 20 items,
 * expects more pages and uses the non-social endpoint. LingvoLiveTranslateApiWrapper reads it to
 * build each request and writes the next start position and the has-next-page flag back after each
 * page.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import java.io.Serializable;

public class SearchParams implements Serializable {
    private String mPrefix;
    private String mStartPos = null;
    private int mPageSize = 20;
    private boolean mHasNextPage = true;
    private boolean mIsSocial = false;

    public SearchParams(String prefix) {
        mPrefix = prefix;
    }

    public void setHasNextPage(boolean hasNextPage) {
        mHasNextPage = hasNextPage;
    }

    public void setStartPos(String startPos) {
        mStartPos = startPos;
    }

    public String getPrefix() {
        return mPrefix;
    }

    public String getStartPos() {
        return mStartPos;
    }

    public int getPageSize() {
        return mPageSize;
    }

    public boolean isHasNextPage() {
        return mHasNextPage;
    }

    public boolean isSocial() {
        return mIsSocial;
    }

    public void setSocial(boolean social) {
        mIsSocial = social;
    }

    /**
     * Also sets mIsSocial back to false, so a social search must call setSocial again after clear.
     * A changed prefix also makes any page still in flight for the old prefix be dropped.
     */
    public void clear(String prefix) {
        mPrefix = prefix;
        mStartPos = null;
        mPageSize = 20;
        mHasNextPage = true;
        mIsSocial = false;
    }
}
