/*
 * Holds one user's profile fields, parsed from server JSON with Gson, which reads dates in the
 * "yyyy-MM-dd'T'HH:mm:ss" pattern. After parsing, any language entry whose level or usage is null
 * is set to NotSpecified. The copy constructor and fullCopy build new picture objects and a new
 * language list, so edits to the copy's languages leave the source alone. writeToParcel and
 * CREATOR must keep the same field order, with a null birth date carried as -1. equals and
 * hashCode cover every field.
 */
package com.mitavik.mobile.lingvolive.model.profile;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.post.UserPicPreview;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import static com.mitavik.mobile.lingvolive.utils.EqualsUtil.areEqual;

public class ProfileData implements Parcelable {
    @SerializedName("id") private String mId;
    @SerializedName("name") private String mName;
    @SerializedName("familyName") private String mFamilyName;
    @SerializedName("sex") private String mSex;
    @SerializedName("additionalInfo") private String mAdditionalInfo;
    /**
     * Read by shouldHideAge and stored in a parcel by constant name, so a profile must have a
     * format set before either is used.
     */
    @SerializedName("birthDateDisplayFormat") private BirthDateFormat mBirthDateFormat;
    @SerializedName("birthDate") private Date mBirthDate;

    @SerializedName("userPicPreview") private UserPicPreview mPicInfo;
    @SerializedName("userPicFull") private UserPicPreview mFullPicInfo;

    @SerializedName("languages") private List<ProfileLanguage> mLanguages;

    public ProfileData() {
    }

    /**
     * Strings, the format enum and the Date are shared with the source. The pictures are rebuilt
     * through UserPicPreview's copy constructor, and each language through ProfileLanguage's copy
     * constructor. The source must have a non-null language list, because cloneLanguageArrayList
     * calls size() on it.
     */
    public ProfileData(ProfileData profileData) {
        this.mId = profileData.getId();
        this.mName = profileData.getName();
        this.mFamilyName = profileData.getFamilyName();
        this.mSex = profileData.getGender();
        this.mAdditionalInfo = profileData.getAdditionalInfo();

        this.mBirthDateFormat = profileData.getBirthDateFormat();
        this.mBirthDate = profileData.getBirthDate();

        this.mPicInfo = profileData.getUserPicPreview() == null ? null : new UserPicPreview(profileData.getUserPicPreview());
        this.mFullPicInfo = profileData.getUserPicFull() == null ? null : new UserPicPreview(profileData.getUserPicFull());

        this.mLanguages = cloneLanguageArrayList(profileData.getLangs());
    }

    public static ProfileData from(JSONObject json) throws JSONException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Gson gson = gsonBuilder.create();
        ProfileData c = gson.fromJson(json.toString(), ProfileData.class);
        // Gson leaves absent or null fields null and skips the null checks in ProfileLanguage's
        // three-argument constructor, so nulls in the language entries are patched here.
        correctPossibleLangNullValues(c);
        return c;
    }

    /**
     * Same as the JSONObject overload, but parses the raw string directly.
     */
    public static ProfileData from(String json) throws JSONException {
        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setDateFormat("yyyy-MM-dd'T'HH:mm:ss");

        Gson gson = gsonBuilder.create();
        ProfileData c = gson.fromJson(json, ProfileData.class);
        correctPossibleLangNullValues(c);
        return c;
    }

    /**
     * Если бэк вернул нулл в структуре языка, то заменим его на неизвестно
     **/
    private static void correctPossibleLangNullValues(ProfileData profileInfo) {

        List<ProfileLanguage> langs = profileInfo.getLangs();
        // A profile without a "languages" key keeps a null list; only existing entries are
        // patched.
        if (langs == null) return;
        for (int i = 0; i < langs.size(); i++) {
            ProfileLanguage profileLanguage = langs.get(i);
            if (profileLanguage.getLevel() == null) {
                profileLanguage.setLangLevel(LangLevel.NotSpecified);
            }
            if (profileLanguage.getUsageString() == null) profileLanguage.setUsageString(LangUsage.NotSpecified.toString());
        }
    }


    /**
     * Each entry is copied, so editing a copy's level or usage leaves the original list untouched.
     * The list and its elements must be non-null.
     */
    public static List<ProfileLanguage> cloneLanguageArrayList(List<ProfileLanguage> langs) {
        List<ProfileLanguage> copy = new ArrayList<>(langs.size());
        for (ProfileLanguage lang : langs) {
            copy.add(new ProfileLanguage(lang));
        }
        return copy;
    }

    public String getGender() {
        return mSex;
    }

    public void setGender(String gender) {
        this.mSex = gender;
    }

    public void setPicInfo(UserPicPreview picInfo) {
        this.mPicInfo = picInfo;
    }

    public void setFullPicInfo(UserPicPreview picInfo) {
        this.mFullPicInfo = picInfo;
    }

    public String getName() {
        return mName;
    }

    public void setName(String name) {
        this.mName = name;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public void setFamilyName(String familyName) {
        this.mFamilyName = familyName;
    }

    /**
     * Java string concatenation prints a null part as "null": name "A" with no family name gives
     * "A null".
     */
    public String getFullName() {
        return mName + " " + mFamilyName;
    }

    public UserPicPreview getUserPicFull() {
        return mFullPicInfo;
    }

    public UserPicPreview getUserPicPreview() {
        return mPicInfo;
    }

    public Date getBirthDate() {
        return mBirthDate;
    }

    public void setBirthDate(Date birthDate) {
        this.mBirthDate = birthDate;
    }

    public List<ProfileLanguage> getLangs() {
        return mLanguages;
    }

    public void setLanguages(List<ProfileLanguage> languages) {
        this.mLanguages = languages;
    }

    public BirthDateFormat getBirthDateFormat() {
        return mBirthDateFormat;
    }

    public void setBirthDateFormat(BirthDateFormat birthDateFormat) {
        this.mBirthDateFormat = birthDateFormat;
    }

    /**
     * True only for the Hide format. It calls equals on the field, so a null format throws.
     */
    public boolean shouldHideAge() {
        return mBirthDateFormat.equals(BirthDateFormat.Hide);
    }

    public String getAdditionalInfo() {
        return mAdditionalInfo;
    }

    public void setAdditionalInfo(String additionalInfo) {
        this.mAdditionalInfo = additionalInfo;
    }

    public String getId() {
        return mId;
    }

    /**
     * Write order: id, name, family name, sex, additional info, languages, preview picture, full
     * picture, birth date millis, then format name. CREATOR reads in exactly this order, so both
     * must change together.
     */
    public void writeToParcel(Parcel out, int flags) {
        out.writeString(mId);
        out.writeString(mName);
        out.writeString(mFamilyName);
        out.writeString(mSex);
        out.writeString(mAdditionalInfo);
        out.writeList(mLanguages);
        out.writeParcelable(mPicInfo, flags);
        out.writeParcelable(mFullPicInfo, flags);
        // -1 stands for "no birth date" and is turned back into null on read.
        out.writeLong(mBirthDate == null ? -1 : mBirthDate.getTime());
        out.writeString(mBirthDateFormat.name());
    }

    public int describeContents() {
        return 0;
    }

    public ProfileData fullCopy() {
        return new ProfileData(this);
    }

    @Override
    public int hashCode() {
        // Standard 31-multiplier combination over all ten fields, with a null field counting as 0.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mFamilyName != null ? mFamilyName.hashCode() : 0);
        result = 31 * result + (mSex != null ? mSex.hashCode() : 0);
        result = 31 * result + (mAdditionalInfo != null ? mAdditionalInfo.hashCode() : 0);
        result = 31 * result + (mPicInfo != null ? mPicInfo.hashCode() : 0);
        result = 31 * result + (mFullPicInfo != null ? mFullPicInfo.hashCode() : 0);
        result = 31 * result + (mBirthDate != null ? mBirthDate.hashCode() : 0);
        result = 31 * result + (mLanguages != null ? mLanguages.hashCode() : 0);
        result = 31 * result + (mBirthDateFormat != null ? mBirthDateFormat.hashCode() : 0);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        // Checks id, names, sex, info, format, birth date, both pictures and the language list,
        // matching the fields hashed above.
        if (this == o) return true;
        if (!(o instanceof ProfileData)) return false;

        ProfileData that = (ProfileData) o;

        return !(!areEqual(mName, that.mName) ||
                !areEqual(mId, that.mId) ||
                !areEqual(mFamilyName, that.mFamilyName) ||
                !areEqual(mFamilyName, that.mFamilyName) ||
                !areEqual(mSex, that.mSex) ||
                !areEqual(mAdditionalInfo, that.mAdditionalInfo) ||
                !areEqual(mBirthDateFormat, that.mBirthDateFormat) ||
                !areEqual(mBirthDate, that.mBirthDate) ||
                !areEqual(mPicInfo, that.mPicInfo) ||
                !areEqual(mFullPicInfo, that.mFullPicInfo) ||
                !areEqual(mLanguages, that.mLanguages));
    }

    public static final Creator<ProfileData> CREATOR =
            new Creator<ProfileData>() {
                public ProfileData createFromParcel(Parcel in) {
                    ProfileData result = new ProfileData();
                    result.mId = in.readString();
                    result.mName = in.readString();
                    result.mFamilyName = in.readString();
                    result.mSex = in.readString();
                    result.mAdditionalInfo = in.readString();

                    // readList appends into an existing list, so a fresh list is created first.
                    // ProfileLanguage's class loader lets the parcel rebuild those elements.
                    result.mLanguages = new ArrayList<>();
                    in.readList(result.mLanguages, ProfileLanguage.class.getClassLoader());

                    result.mPicInfo = in.readParcelable(UserPicPreview.class.getClassLoader());
                    result.mFullPicInfo = in.readParcelable(UserPicPreview.class.getClassLoader());
                    long dateTime = in.readLong();
                    // Mirrors the -1 sentinel from writeToParcel.
                    if (dateTime == -1) {
                        result.mBirthDate = null;
                    } else {
                        result.mBirthDate = new Date(dateTime);
                    }
                    // valueOf throws IllegalArgumentException if the stored name is not a
                    // BirthDateFormat constant.
                    result.mBirthDateFormat = BirthDateFormat.valueOf(in.readString());
                    return result;
                }

                public ProfileData[] newArray(int size) {
                    return new ProfileData[size];
                }
            };

}
