/*
 * Holds one tutor card as Gson fills it from the server's JSON, using the keys in the
 * @SerializedName annotations, and carries it between Android components as a Parcelable.
 * writeToParcel and the private Parcel constructor must handle the fields in exactly the same
 * order, because a Parcel stores values by position, not by name. The part of speech travels as
 * its enum ordinal, with -1 standing for null, so it needs no Parcelable support of its own.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.google.gson.annotations.SerializedName;

/**
 * Card model class for mapping response from Server
 */
public class CreationTutorCard implements Parcelable {

    @SerializedName("heading")
    private String mHeading;

    /**
     * The JSON key "translations" is plural, but its value is kept here as a single String.
     */
    @SerializedName("translations")
    private String mTranslation;

    @SerializedName("sourceLanguage")
    private int mSourceLangId;

    @SerializedName("targetLanguage")
    private int mTargetLangId;

    @SerializedName("examples")
    private String mExample;

    @SerializedName("transcription")
    private String mTranscription;

    @SerializedName("dictionaryName")
    private String mDictionaryName;

    @SerializedName("comment")
    private String mComment;

    @SerializedName("soundFileName")
    private String mSoundName;

    @SerializedName("partOfSpeech")
    private TutorPartOfSpeech mPartOfSpeech;

    public String getHeading() {
        return mHeading;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public String getExample() {
        return mExample;
    }

    public String getTranscription() {
        return mTranscription;
    }

    public String getDictionaryName() {
        return mDictionaryName;
    }

    public String getComment() {
        return mComment;
    }

    public String getSoundName() {
        return mSoundName;
    }

    public TutorPartOfSpeech getPartOfSpeech() {
        return mPartOfSpeech;
    }

    // region Parcelable implementation members

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mHeading);
        out.writeString(mTranslation);
        out.writeInt(mSourceLangId);
        out.writeInt(mTargetLangId);
        out.writeString(mExample);
        out.writeString(mTranscription);
        out.writeString(mDictionaryName);
        out.writeString(mComment);
        out.writeString(mSoundName);
        // An ordinal depends on the order in which TutorPartOfSpeech declares its constants.
        // Reordering them changes what an already-written parcel decodes to. -1 is safe as a null
        // marker because ordinals are never negative.
        out.writeInt(mPartOfSpeech == null ? -1 : mPartOfSpeech.ordinal());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * A public no-argument constructor that leaves every field at its default, so Gson can create
     * the instance and then set the annotated fields.
     */
    public CreationTutorCard() {
    }

    /**
     * Reads the values in the order writeToParcel wrote them. Reading one out of place would shift
     * every value after it into the wrong field.
     */
    private CreationTutorCard(Parcel in) {
        mHeading = in.readString();
        mTranslation = in.readString();
        mSourceLangId = in.readInt();
        mTargetLangId = in.readInt();
        mExample = in.readString();
        mTranscription = in.readString();
        mDictionaryName = in.readString();
        mComment = in.readString();
        mSoundName = in.readString();
        int partOfSpeech = in.readInt();
        // The ordinal is mapped back through values(). For example, 2 becomes values()[2], and -1
        // becomes null, which restores a card that had no part of speech.
        mPartOfSpeech = partOfSpeech == -1 ? null : TutorPartOfSpeech.values()[partOfSpeech];
    }

    public static final Parcelable.Creator<CreationTutorCard> CREATOR = new Parcelable.Creator<CreationTutorCard>() {
        @Override
        public CreationTutorCard createFromParcel(Parcel in) {
            return new CreationTutorCard(in);
        }

        @Override
        public CreationTutorCard[] newArray(int size) {
            return new CreationTutorCard[size];
        }
    };

    // endregion
}
