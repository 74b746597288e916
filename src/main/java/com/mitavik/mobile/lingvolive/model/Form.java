/*
 * Parcelable word-form entry that Gson fills from the lexem, partOfSpeech and paradigmXml keys,
 * with a numbering index and HTML set afterwards through setters.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.data.PartOfSpeechData;
import com.google.gson.annotations.SerializedName;

public class Form implements Parcelable {
    @SerializedName("lexem")
    private String mLexem;
    @SerializedName("partOfSpeech")
    private String mPartOfSpeech;
    @SerializedName("paradigmXml")
    private String mParadigmXml;
    /**
     * Neither mNumberItem nor mHtml goes into the parcel, so after unparceling they are 0 and
     * null.
     */
    private int mNumberItem;
    private String mHtml;

    public void setNumberItem(int numberItem) {
        this.mNumberItem = numberItem;
    }

    public String getHtml() {
        return mHtml;
    }

    public void setHtml(String html) {
        this.mHtml = html;
    }


    public String getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public void setPartOfSpeech(String partOfSpeech) {
        this.mPartOfSpeech = partOfSpeech;
    }

    /**
     * Looks up the part-of-speech label in PartOfSpeechData and appends the number only above 1: a
     * label of noun with mNumberItem 2 gives noun (2), while 0 or 1 gives the bare label.
     */
    public String getNumberPartOfSpeech() {
        String pos = PartOfSpeechData.getInstance().search(mPartOfSpeech);
        if (mNumberItem > 1) {
            pos += " (" + mNumberItem + ")";
        }
        return pos;
    }

    public String getParadigmXml() {
        return mParadigmXml;
    }


    public static final Creator<Form> CREATOR = new Creator<Form>() {

        @Override
        public Form createFromParcel(Parcel source) {
            Form f;
            f = new Form();
            f.mLexem = source.readString();
            f.mPartOfSpeech = source.readString();
            f.mParadigmXml = source.readString();

            return f;
        }

        @Override
        public Form[] newArray(int size) {
            return new Form[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel: lexem, part of speech, paradigm XML.
        dest.writeString(mLexem);
        dest.writeString(mPartOfSpeech);
        dest.writeString(mParadigmXml);
    }
}
