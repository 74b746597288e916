/*
 * Holds an author's id, given name, family name, sex and picture preview as filled from JSON by
 * Gson, and carries them across Android parcels. Two static helpers accept a possibly null author
 * and turn it into display values: a full name with a localized fallback, and a picture image id
 * with -1 when there is none. Equality and hashing use only the four string fields, so two authors
 * whose pictures differ still compare equal.
 */
package com.mitavik.mobile.lingvolive.model.post;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.google.gson.annotations.SerializedName;

/**
 * Any field may be null when the JSON omits it, and the null checks below rely on that.
 */
public class Author implements Parcelable {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mName;
    @SerializedName("familyName")
    private String mFamilyName;
    @SerializedName("sex")
    private String mSex;
    @SerializedName("userPicPreview")
    private UserPicPreview mUserPicPreview;

    /**
     * Starts from the localized unknown string and replaces it only when a name part is non-empty.
     * For example, an author with a name but a null or empty family name yields the name alone,
     * and a null author or one with both parts empty yields the fallback. The application context
     * is read before the null check, so it must be available even for a null author.
     */
    public static String getFullName(Author author) {
        Context context = LingvoLiveApplication.getContext();
        String userName = context.getString(R.string.unknown);
        if (author != null) {
            String authorName = author.getName();
            String authorFamilyName = author.getFamilyName();
            boolean hasAuthorName = !TextUtils.isEmpty(authorName);
            boolean hasAuthorFamilyName = !TextUtils.isEmpty(authorFamilyName);
            if (hasAuthorName && hasAuthorFamilyName) {
                // Both parts are present, so they are joined with a single space as the separator.
                userName = StringUtils.joinStrings(" ", authorName, authorFamilyName);
            } else if (hasAuthorName) {
                userName = authorName;
            } else if (hasAuthorFamilyName) {
                userName = authorFamilyName;
            }
        }
        return userName;
    }

    /**
     * Returns -1 when either the author or its preview is missing, so callers must read -1 as no
     * picture rather than as an image id.
     */
    public static int getAuthorPhotoId(Author author) {
        if (author != null) {
            UserPicPreview userPicPreview = author.getUserPicPreview();
            if (userPicPreview != null) {
                return userPicPreview.getImageId();
            }
        }
        return -1;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public String getFamilyName() {
        return mFamilyName;
    }

    public UserPicPreview getUserPicPreview() {
        return mUserPicPreview;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Author)) {
            return false;
        }

        Author author = (Author) o;

        // Each field is compared null-safely: two nulls match, while a null and a value do not.
        // The picture preview is not compared.
        if (mFamilyName != null ? !mFamilyName.equals(author.mFamilyName) : author.mFamilyName != null) {
            return false;
        }
        if (mId != null ? !mId.equals(author.mId) : author.mId != null) {
            return false;
        }
        if (mName != null ? !mName.equals(author.mName) : author.mName != null) {
            return false;
        }
        if (mSex != null ? !mSex.equals(author.mSex) : author.mSex != null) {
            return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        // Hashes the same four fields that equals compares, so equal authors get equal hash codes.
        int result = mId != null ? mId.hashCode() : 0;
        result = 31 * result + (mName != null ? mName.hashCode() : 0);
        result = 31 * result + (mFamilyName != null ? mFamilyName.hashCode() : 0);
        result = 31 * result + (mSex != null ? mSex.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // This field order must match the reads in CREATOR, because changing one side alone shifts
        // every later value.
        parcel.writeString(mId);
        parcel.writeString(mName);
        parcel.writeString(mFamilyName);
        parcel.writeString(mSex);
        parcel.writeParcelable(mUserPicPreview, flags);
    }

    public static final Parcelable.Creator<Author> CREATOR = new Parcelable.Creator<Author>() {
        @Override
        public Author createFromParcel(Parcel parcel) {
            Author author = new Author();
            author.mId = parcel.readString();
            author.mName = parcel.readString();
            author.mFamilyName = parcel.readString();
            author.mSex = parcel.readString();
            // A preview written as null by writeParcelable comes back as null here.
            author.mUserPicPreview = parcel.readParcelable(UserPicPreview.class.getClassLoader());
            return author;
        }

        @Override
        public Author[] newArray(int count) {
            return new Author[count];
        }
    };
}
