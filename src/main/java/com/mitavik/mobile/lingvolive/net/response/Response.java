/*
 * Holds one network reply as its status code, a decoded body of type T and an entity tag, each
 * filled in through its setter by the code that parses the reply.
 */
package com.mitavik.mobile.lingvolive.net.response;

public class Response<T> {

    private int mResponseCode;

    private T mData;

    private String mETag;

    public T getData() {
        return mData;
    }

    public void setData(T mData) {
        this.mData = mData;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public void setResponseCode(int mResponseCode) {
        this.mResponseCode = mResponseCode;
    }

    public void setETag(String pEtag) {
        this.mETag = pEtag;
    }

}
