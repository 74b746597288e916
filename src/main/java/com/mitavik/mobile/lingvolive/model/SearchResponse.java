/*
 * Models one searched word and its language direction, filled by Gson from JSON that may carry the
 * text and languages under text/sourceLanguageId/targetLanguageId or srcLangId/dstLangId. It also
 * moves between components as a Parcelable and Serializable. The getters merge these alternatives:
 * the heading falls back to the text field, and each language id falls back to its src/dst twin
 * when the main one is 0. Instances convert to offline history items and sort in descending order
 * of their updated-time strings. They are rebuilt from a parcel by reading the base class fields
 * before the five fields written here.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryItem;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SearchResponse extends AbstractTranslation implements Parcelable, Serializable, Comparable<SearchResponse> {

    @SerializedName("text")
    private String mText;
    @SerializedName("sourceLanguageId")
    private int mSourceLanguageId = 0;
    @SerializedName("targetLanguageId")
    private int mTargetLanguageId = 0;
    @SerializedName("srcLangId")
    private int mSrcLangId = 0;
    @SerializedName("dstLangId")
    private int mDstLangId = 0;

    /**
     * Language ids and heading go through the getters, so a response that only filled
     * srcLangId/dstLangId or the text field still yields nonzero ids and a heading in the history
     * item.
     */
    public static OfflineHistoryItem convertToOfflineHistoryItem(@NonNull SearchResponse aTranslate) {
        OfflineHistoryItem result = new OfflineHistoryItem();
        result.setUpdatedTime(aTranslate.getUpdatedTime());
        result.setText(aTranslate.getHeading());

        result.setLingvoDictionaryName(aTranslate.getLingvoDictionaryName());
        result.setLingvoSoundFileName(aTranslate.getLingvoSoundFileName());
        result.setLingvoTranslations(aTranslate.getLingvoTranslations());
        result.setSocialTranslations(aTranslate.getSocialTranslations());
        result.setSourceLanguageId(aTranslate.getSourceLanguageId());
        result.setTargetLanguageId(aTranslate.getTargetLanguageId());
        return result;
    }

    public SearchResponse() {
    }

    /**
     * Builds a response that holds only a sound file and a dictionary name; the heading stays
     * unset and both language ids stay 0.
     */
    public static SearchResponse newInstance(String aSoundFile, String aDictionaryName) {
        SearchResponse result = new SearchResponse();
        result.setLingvoSoundFileName(aSoundFile);
        result.setLingvoDictionaryName(aDictionaryName);
        return result;
    }

    /**
     * The text goes into the base-class heading, not mText. The source id comes from the pair's
     * heading language and the target id from its contents language.
     */
    public static SearchResponse newInstance(String aText, CLanguagePair aLanguagePair) {
        SearchResponse result = new SearchResponse();
        result.setHeading(aText);
        result.setSourceLanguageId(aLanguagePair.HeadingsLangId.Id);
        result.setTargetLanguageId(aLanguagePair.ContentsLangId.Id);
        return result;
    }

    @Override
    public String getHeading() {
        String heading = super.getHeading();
        return heading != null ? heading : mText;
    }

    /**
     * 0 means unset here. For example, JSON with only srcLangId 1033 makes this return 1033, while
     * any nonzero sourceLanguageId wins over srcLangId.
     */
    public int getSourceLanguageId() {
        return mSourceLanguageId == 0 ? mSrcLangId : mSourceLanguageId;
    }

    /**
     * Writes both fields so that either JSON spelling and both branches of the getter agree.
     */
    public void setSourceLanguageId(int aValue) {
        mSrcLangId = aValue;
        mSourceLanguageId = aValue;
    }

    public int getTargetLanguageId() {
        return mTargetLanguageId == 0 ? mDstLangId : mTargetLanguageId;
    }

    public void setTargetLanguageId(int aValue) {
        mDstLangId = aValue;
        mTargetLanguageId = aValue;
    }

    public CLanguagePair getDirection() {
        return new CLanguagePair(getSourceLanguageId(), getTargetLanguageId());
    }

    /**
     * True only when a heading, from the base field or the text field, is non-empty and the
     * resolved direction passes CLanguagePair's own IsValid check.
     */
    public boolean IsValid() {
        return !TextUtils.isEmpty(getHeading()) && getDirection().IsValid();
    }

    public void setText(String aText) {
        mText = aText;
    }

    public void setSrcLangId(int aValue) {
        mSrcLangId = aValue;
    }

    public void setDstLangId(int aValue) {
        mDstLangId = aValue;
    }

    /**
     * Negating the string comparison sorts descending, so "2" comes before "1". If either time is
     * null or empty, the two compare as equal.
     */
    @Override
    public int compareTo(@NonNull SearchResponse another) {
        String myTime = getUpdatedTime();
        String anotherTime = another.getUpdatedTime();
        if (!TextUtils.isEmpty(myTime) && !TextUtils.isEmpty(anotherTime)) {
            return myTime.compareTo(anotherTime) * -1;
        } else {
            return 0;
        }
    }

    /**
     * Compares the base fields plus mText and the stored sourceLanguageId/targetLanguageId, not
     * the resolved ids; srcLangId and dstLangId play no part.
     */
    @Override
    public boolean equals(Object o) {

        if (o == this) return true;
        if (o == null) return false;
        if (!(o instanceof SearchResponse)) return false;
        if (!super.equals(o)) return false;

        SearchResponse other = (SearchResponse) o;

        if (!TextUtils.equals(mText, other.mText)) return false;
        if (mSourceLanguageId != other.mSourceLanguageId) return false;
        if (mTargetLanguageId != other.mTargetLanguageId) return false;

        return true;
    }

    /**
     * Hashes only the base part and mText, a subset of what equals compares, so equal objects
     * still get equal hashes.
     */
    @Override
    public int hashCode() {
        int result = 17;
        result = 37 * result + super.hashCode();
        result = 37 * result + (mText == null ? 0 : mText.hashCode());
        return result;
    }

    public static final Parcelable.Creator<SearchResponse> CREATOR = new Parcelable.Creator<SearchResponse>() {
        public SearchResponse createFromParcel(Parcel in) {
            SearchResponse result = new SearchResponse();
            // Base fields come first because writeToParcel calls super before writing its own. The
            // five fields then follow in the same order they were written.
            AbstractTranslation.readFromParcel(in, result);
            result.mText = in.readString();
            result.mSourceLanguageId = in.readInt();
            result.mTargetLanguageId = in.readInt();
            result.mSrcLangId = in.readInt();
            result.mDstLangId = in.readInt();
            return result;
        }

        public SearchResponse[] newArray(int size) {
            return new SearchResponse[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeString(mText);
        dest.writeInt(mSourceLanguageId);
        dest.writeInt(mTargetLanguageId);
        dest.writeInt(mSrcLangId);
        dest.writeInt(mDstLangId);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
