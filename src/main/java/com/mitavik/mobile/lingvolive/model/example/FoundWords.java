/*
 * A span given by begin and end values, as parsed by Gson; Example holds arrays of these for its
 * source and target fragments.
 */
package com.mitavik.mobile.lingvolive.model.example;

import com.google.gson.annotations.SerializedName;

public class FoundWords {

    @SerializedName("begin")
    private int mBegin;
    @SerializedName("end")
    private int mEnd;

    public int getBegin() {
        return mBegin;
    }

    public int getEnd() {
        return mEnd;
    }
}
