/*
 * A Parcelable holder for a card's editable fields: id, texts, source and target language ids,
 * sound name and part of speech. The full constructor sets every field, while the no-argument one
 * leaves them all at defaults. Only the language ids and part of speech can be changed afterwards.
 * writeToParcel and the Parcel constructor must handle the fields in the same order, or every
 * value read after a mismatch shifts.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;

public class EditTutorCardsModel implements Parcelable {
    /**
     * Rebuilds instances through the protected Parcel constructor.
     */
    public static final Parcelable.Creator<EditTutorCardsModel> CREATOR = new Parcelable.Creator<EditTutorCardsModel>() {
        @Override
        public EditTutorCardsModel createFromParcel(Parcel source) {
            return new EditTutorCardsModel(source);
        }

        @Override
        public EditTutorCardsModel[] newArray(int size) {
            return new EditTutorCardsModel[size];
        }
    };
    private String mId;
    private String mHeading;
    private String mTranslation;
    private int mSourceLangId;
    private int mTargetLangId;
    private String mExample;
    private String mTranscription;
    private String mDictionaryName;
    private String mComment;
    private String mSoundName;

    /**
     * May be null; it is stored in the parcel as -1 in that case.
     */
    private TutorPartOfSpeech mPartOfSpeech;

    public EditTutorCardsModel(String id, String heading, String translation, int sourceLangId, int targetLangId, String example, String transcription, String dictionaryName, String comment, String soundName, TutorPartOfSpeech partOfSpeech) {
        this.mId = id;
        this.mHeading = heading;
        this.mTranslation = translation;
        this.mSourceLangId = sourceLangId;
        this.mTargetLangId = targetLangId;
        this.mExample = example;
        this.mTranscription = transcription;
        this.mDictionaryName = dictionaryName;
        this.mComment = comment;
        this.mSoundName = soundName;
        this.mPartOfSpeech = partOfSpeech;
    }

    /**
     * Leaves the strings and part of speech null and the language ids 0.
     */
    public EditTutorCardsModel() {
    }

    /**
     * Reads in exactly the order writeToParcel writes: five strings, then two ints, then four
     * strings, then the part-of-speech ordinal.
     */
    protected EditTutorCardsModel(Parcel in) {
        this.mId = in.readString();
        this.mHeading = in.readString();
        this.mTranslation = in.readString();
        this.mSourceLangId = in.readInt();
        this.mTargetLangId = in.readInt();
        this.mExample = in.readString();
        this.mTranscription = in.readString();
        this.mDictionaryName = in.readString();
        this.mComment = in.readString();
        this.mSoundName = in.readString();
        int tmpPartOfSpeech = in.readInt();
        // -1 restores null. Any other value indexes values(), so 2 gives values()[2]. Reordering
        // the enum constants between writing and reading would map a card to a different constant,
        // and an index past the end throws ArrayIndexOutOfBoundsException.
        this.mPartOfSpeech = tmpPartOfSpeech == -1 ? null : TutorPartOfSpeech.values()[tmpPartOfSpeech];
    }

    public String getId() {
        return mId;
    }

    public String getHeading() {
        return mHeading;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public void setSourceLangId(int sourceLangId) {
        this.mSourceLangId = sourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public void setTargetLangId(int targetLangId) {
        this.mTargetLangId = targetLangId;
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

    public void setPartOfSpeech(TutorPartOfSpeech partOfSpeech) {
        this.mPartOfSpeech = partOfSpeech;
    }

    /**
     * 0 means the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.mId);
        dest.writeString(this.mHeading);
        dest.writeString(this.mTranslation);
        dest.writeInt(this.mSourceLangId);
        dest.writeInt(this.mTargetLangId);
        dest.writeString(this.mExample);
        dest.writeString(this.mTranscription);
        dest.writeString(this.mDictionaryName);
        dest.writeString(this.mComment);
        dest.writeString(this.mSoundName);
        // Stores the ordinal rather than the name, with -1 marking null, which ties the parcel to
        // the enum's declaration order.
        dest.writeInt(this.mPartOfSpeech == null ? -1 : this.mPartOfSpeech.ordinal());
    }
}
