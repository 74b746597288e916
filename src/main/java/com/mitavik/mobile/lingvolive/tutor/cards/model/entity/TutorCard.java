/*
 * Holds one tutor card as exchanged through Gson: serialized fields carry the remote names, while
 * transient ones (accent, learning status enum, deleted flag, user id, groups) stay local. Several
 * setters keep derived fields in step. Heading and translation fill plain copies without
 * diacritics, postId sets isSocial, and the learning status sets the boolean sent as isLearned.
 * Gson fills fields directly rather than through these setters, so after parsing, the derived and
 * transient fields hold only what the JSON carried or their defaults. toJson writes the id plus a
 * caller-chosen subset of fields.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.entity;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.GroupBasicViewModel;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TutorCard {

    @SerializedName("id")
    private String mId;
    @SerializedName("postId")
    private int mPostId;

    @SerializedName("fromTextPlain")
    private String mFromTextPlain;
    @SerializedName("fromText")
    private String mHeading;
    @SerializedName("toTextPlain")
    private String mToTextPlain;
    @SerializedName("toText")
    private String mTranslation;
    @SerializedName("fromLanguageId")
    private int mSourceLanguageId;
    @SerializedName("toLanguageId")
    private int mTargetLanguageId;
    @SerializedName("fromTextTranscription")
    private String mTranscription;
    @SerializedName("toTextTranscription")
    private String mTranscriptionTranslation;
    @SerializedName("example")
    private String mExample;
    @SerializedName("comment")
    private String mComment;

    @SerializedName("fromTextSoundUri")
    private String mSoundUri;
    @SerializedName("toTextSoundUri")
    private String mSoundUriTranslation;

    private transient String mAccent;

    @SerializedName("dictionaryName")
    private String mDictionaryName;

    @SerializedName("partOfSpeech")
    private TutorPartOfSpeech mPartOfSpeech;

    /**
     * Gson skips this transient field both ways, so it stays null until setLearningStatus is
     * called; the synced boolean below is what travels.
     */
    private transient TutorCardLearningStatus mLearningStatus;

    /**
     * Set by setLearningStatus to true only for Learned; NotLearned and null both give false.
     */
    @SerializedName("isLearned")
    private boolean mLearningStatusForSync;

    /**
     * getModifiedTime reads this Date, so it must be set, either by parsing or by setModifiedTime,
     * before that call.
     */
    @SerializedName("modifiedTime")
    private Date mModifiedTimeDate;


    /**
     * Kept equal to postId != 0 when postId is set through setPostId.
     */
    @SerializedName("isSocial")
    private boolean mIsSocial;
    private transient boolean mIsDeleted;

    private transient String mUserId;
    /**
     * Local only, filled through setGroupsBasicInfo and passed as is to the view model by the
     * mapper.
     */
    private transient List<GroupBasicViewModel> mGroupsBasicInfo;

    /**
     * Writes "id" first, then adds each requested name that matches a known field under that same
     * name. Unknown names, nulls and "modifiedTime" add nothing. Repeating a name writes the same
     * property again, so the result stays the same. For example, {"isLearned","example"} gives
     * {"id":…,"isLearned":…,"example":…}.
     */
    public String toJson(@NonNull String[] dataFields) {
        JsonObject json = new JsonObject();
        json.addProperty("id", mId);
        for (String dataField : dataFields) {
            // TextUtils.equals compares null-safely, so a null entry in dataFields matches no
            // branch.
            if (TextUtils.equals(dataField, "isLearned")) {
                json.addProperty(dataField, mLearningStatusForSync);
            } else if (TextUtils.equals(dataField, "id")) {
                json.addProperty(dataField, mId);
            } else if (TextUtils.equals(dataField, "postId")) {
                json.addProperty(dataField, mPostId);
            } else if (TextUtils.equals(dataField, "comment")) {
                json.addProperty(dataField, mComment);
            } else if (TextUtils.equals(dataField, "example")) {
                json.addProperty(dataField, mExample);
            } else if (TextUtils.equals(dataField, "fromText")) {
                json.addProperty(dataField, mHeading);
            } else if (TextUtils.equals(dataField, "toText")) {
                json.addProperty(dataField, mTranslation);
            } else if (TextUtils.equals(dataField, "fromTextTranscription")) {
                json.addProperty(dataField, mTranscription);
            } else if (TextUtils.equals(dataField, "toTextTranscription")) {
                json.addProperty(dataField, mTranscriptionTranslation);
            } else if (TextUtils.equals(dataField, "partOfSpeech")) {
                // partOfSpeech must be set before it is requested here, because toString is called
                // on the enum.
                json.addProperty(dataField, mPartOfSpeech.toString());
            } else if (TextUtils.equals(dataField, "fromTextSoundUri")) {
                json.addProperty(dataField, mSoundUri);
            } else if (TextUtils.equals(dataField, "toTextSoundUri")) {
                json.addProperty(dataField, mSoundUriTranslation);
            } else if (TextUtils.equals(dataField, "isSocial")) {
                json.addProperty(dataField, mIsSocial);
            } else if (TextUtils.equals(dataField, "fromTextPlain")) {
                json.addProperty(dataField, mFromTextPlain);
            } else if (TextUtils.equals(dataField, "toTextPlain")) {
                json.addProperty(dataField, mToTextPlain);
            }
            else if (TextUtils.equals(dataField, "modifiedTime")) {
                // modifiedTime is not serialized
            }
        }

        return json.toString();
    }

    public int getPostId() {
        return mPostId;
    }

    public void setPostId(int postId) {
        this.mPostId = postId;
        // isSocial follows postId: 42 gives true, 0 gives false.
        this.mIsSocial = postId != 0;
    }

    public void setUserId(String userId) {
        this.mUserId = userId;
    }

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        this.mId = id;
    }

    public String getHeading() {
        return mHeading;
    }

    public void setHeading(String heading) {
        this.mHeading = heading;
        // The plain copy is recomputed on every set, and a null heading clears it as well.
        this.mFromTextPlain = heading != null ? StringUtils.removeDiacriticalSymbols(heading) : null;
    }

    public String getTranslation() {
        return mTranslation;
    }

    public void setTranslation(String translation) {
        this.mTranslation = translation;
        // Keeps toTextPlain in step with the translation, the same way the heading setter keeps
        // fromTextPlain.
        this.mToTextPlain = translation != null ? StringUtils.removeDiacriticalSymbols(translation) : null;
    }

    public int getSourceLanguageId() {
        return mSourceLanguageId;
    }

    public void setSourceLanguageId(int sourceLanguageId) {
        this.mSourceLanguageId = sourceLanguageId;
    }

    public int getTargetLanguageId() {
        return mTargetLanguageId;
    }

    public void setTargetLanguageId(int targetLanguageId) {
        this.mTargetLanguageId = targetLanguageId;
    }

    public void setAccent(String accent) {
        this.mAccent = accent;
    }

    public String getTranscription() {
        return mTranscription;
    }

    public void setTranscription(String transcription) {
        this.mTranscription = transcription;
    }

    public String getExample() {
        return mExample;
    }

    public void setExample(String example) {
        this.mExample = example;
    }

    public String getComment() {
        return mComment;
    }

    public void setComment(String comment) {
        this.mComment = comment;
    }

    public String getDictionaryName() {
        return mDictionaryName;
    }

    public void setDictionaryName(String dictionaryName) {
        this.mDictionaryName = dictionaryName;
    }

    public String getSoundUri() {
        return mSoundUri;
    }

    public void setSoundUri(String soundUri) {
        this.mSoundUri = soundUri;
    }

    public TutorPartOfSpeech getPartOfSpeech() {
        return mPartOfSpeech;
    }

    public void setPartOfSpeech(TutorPartOfSpeech mPartOfSpeech) {
        this.mPartOfSpeech = mPartOfSpeech;
    }

    public TutorCardLearningStatus getLearningStatus() {
        return mLearningStatus;
    }

    public void setLearningStatus(TutorCardLearningStatus learningStatus) {
        this.mLearningStatus = learningStatus;
        // This keeps the serialized isLearned flag consistent with the local enum.
        this.mLearningStatusForSync = learningStatus == TutorCardLearningStatus.Learned;
    }

    public boolean isStatusSyncLearned() {
        return mLearningStatusForSync;
    }

    public long getModifiedTime() {
        return mModifiedTimeDate.getTime();
    }

    public void setModifiedTime(long modifiedTime) {
        // Takes milliseconds since the epoch; getModifiedTime returns the same number.
        this.mModifiedTimeDate = new Date(modifiedTime);
    }

    public void setDeleted(boolean deleted) {
        this.mIsDeleted = deleted;
    }

    public List<GroupBasicViewModel> getGroupsBasicInfo() {
        return mGroupsBasicInfo;
    }

    public void setGroupsBasicInfo(List<GroupBasicViewModel> groupsBasicInfo) {
        this.mGroupsBasicInfo = groupsBasicInfo;
    }

    public String getSoundUriTranslation() {
        return mSoundUriTranslation;
    }

    public void setSoundUriTranslation(String mSoundUriTranslation) {
        this.mSoundUriTranslation = mSoundUriTranslation;
    }
}
