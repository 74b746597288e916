/*
 * Gson entity for a user in feed API responses; each field is filled from the JSON key named in
 * its annotation. Because it is Serializable, writing a User with Java serialization also needs
 * its non-null Gender, Image and Badge values to be serializable, or it fails at write time.
 */
package com.mitavik.mobile.lingvolive.feed.api.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@SuppressWarnings("unused")
public class User implements Serializable {

    @SerializedName("id")
    private String mId;

    @SerializedName("firstName")
    private String mFirstName;

    @SerializedName("lastName")
    private String mLastName;

    @SerializedName("gender")
    private Gender mGender;

    @SerializedName("picture")
    private Image mPicture;

    /**
     * Null when the JSON has no badges key. getBadges returns this array itself, so changes to it
     * reach the entity.
     */
    @SerializedName("badges")
    private Badge[] mBadges;

    /**
     * Has a setter but no getter here. Gson fills it by reflection from isBanned either way.
     */
    @SerializedName("isBanned")
    private boolean mIsBanned;

    public String getId() {
        return mId;
    }

    public void setId(String id) {
        mId = id;
    }

    public String getFirstName() {
        return mFirstName;
    }

    public void setFirstName(String firstName) {
        mFirstName = firstName;
    }

    public String getLastName() {
        return mLastName;
    }

    public void setLastName(String lastName) {
        mLastName = lastName;
    }

    public Gender getGender() {
        return mGender;
    }

    public void setGender(Gender gender) {
        mGender = gender;
    }

    public Image getPicture() {
        return mPicture;
    }

    public void setPicture(Image picture) {
        mPicture = picture;
    }

    public Badge[] getBadges() {
        return mBadges;
    }

    public void setBadges(Badge[] badges) {
        mBadges = badges;
    }

    public void setBanned(boolean banned) {
        mIsBanned = banned;
    }
}
