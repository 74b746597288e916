/*
 * Holds one translation result for display (the rendered HTML card, an image resource id and the
 * query text) and can be written to and rebuilt from a Parcel so it can travel inside saved state.
 */
package com.mitavik.mobile.lingvolive.mt.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

public class MtViewModel implements Parcelable {
    @NonNull
    private String sourceText;
    private String htmlResults;
    private int imageRes;

    public MtViewModel(String htmlResults, int imageRes, @NonNull String sourceText) {
        this.htmlResults = htmlResults;
        this.imageRes = imageRes;
        this.sourceText = sourceText;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them: source text, HTML, image id.
     * Changing one order without the other would mix up the fields.
     */
    private MtViewModel(Parcel in) {
        sourceText = in.readString();
        htmlResults = in.readString();
        imageRes = in.readInt();
    }

    public String getHtmlResults() {
        return htmlResults;
    }

    public int getImageRes() {
        return imageRes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sourceText);
        dest.writeString(htmlResults);
        dest.writeInt(imageRes);
    }

    public static final Creator<MtViewModel> CREATOR = new Creator<MtViewModel>() {
        @Override
        public MtViewModel createFromParcel(Parcel in) {
            return new MtViewModel(in);
        }

        @Override
        public MtViewModel[] newArray(int size) {
            return new MtViewModel[size];
        }
    };
}
