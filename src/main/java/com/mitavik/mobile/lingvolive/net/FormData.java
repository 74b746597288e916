/*
 * Mutable holder whose three fields start null and are set one by one; setData stores the caller's
 * array itself and getData returns that same array.
 */
package com.mitavik.mobile.lingvolive.net;

/** One file part of a multipart/form-data request: the form field's name, the file's name and its bytes. */
public class FormData {

    private String mName;
    private String mAttachmentName;
    private byte[] mData;

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        mName = name;
    }

    public void setAttachmentName(String attachmentName) {
        mAttachmentName = attachmentName;
    }

    public byte[] getData() {
        return mData;
    }

    public void setData(byte[] data) {
        mData = data;
    }
}
