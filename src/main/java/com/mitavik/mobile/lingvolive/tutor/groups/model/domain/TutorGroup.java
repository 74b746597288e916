/*
 * Domain model of a word group that Gson maps to and from JSON through the SerializedName fields.
 * Transient fields (color text, cards, user id) stay out of Gson output. The color is held twice:
 * as display text and as a colorId index for sync. setColor keeps the two in step, and getColor
 * derives the text lazily. setCards rebuilds the card id array, and toJson writes only the
 * requested properties.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.domain;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.PositionToColorMapper;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.util.Date;
import java.util.List;

public class TutorGroup {
    @SerializedName("id")
    private String mId;
    @SerializedName("name")
    private String mTitle;
    @SerializedName("fromLanguageId")
    private int mSourceLangId;
    @SerializedName("toLanguageId")
    private int mTargetLangId;
    /**
     * Assigned only in getColor, which fills it from mColorForSync, and in setColor.
     */
    private transient String mColor;
    @SerializedName("createdTime")
    private Date mCreatedTimeDate;
    @SerializedName("cardIds")
    private String[] mCardIds;
    /**
     * Not serialized, so only cardIds carries the cards in JSON.
     */
    private transient List<TutorCard> mCards;

    /**
     * Position index into PositionToColorMapper's list, sent as colorId.
     */
    @SerializedName("colorId")
    private int mColorForSync;

    @SerializedName("predefinedImage")
    private PredefinedImage mPredefinedImage;

    private transient String mUserId;

    public String toJson(@NonNull String[] propertyNames) {
        // id is always written first. Requesting "id" again writes the same value over it, and
        // names not matched below are skipped.
        JsonObject jsonObject = new JsonObject();
        jsonObject.addProperty("id", mId);
        for (String propertyName : propertyNames) {
            if (TextUtils.equals(propertyName, "id")) {
                jsonObject.addProperty(propertyName, mId);
            } else if(TextUtils.equals(propertyName, "name")) {
                jsonObject.addProperty(propertyName, mTitle);
            } else if(TextUtils.equals(propertyName, "fromLanguageId")) {
                jsonObject.addProperty(propertyName, mSourceLangId);
            } else if(TextUtils.equals(propertyName, "toLanguageId")) {
                jsonObject.addProperty(propertyName, mTargetLangId);
            } else if(TextUtils.equals(propertyName, "colorId")) {
                jsonObject.addProperty(propertyName, mColorForSync);
            } else if(TextUtils.equals(propertyName, "createdTime")) {
                // createdTime is not sent
            } else if(TextUtils.equals(propertyName, "predefinedImage")) {
                // mPredefinedImage must be non-null here, since name() is called on it.
                jsonObject.addProperty(propertyName, mPredefinedImage.name());
            }
        }
        return jsonObject.toString();
    }

    public TutorGroup() {
    }

    public String getId() {
        return mId;
    }

    public void setId(@NonNull String id) {
        mId = id;
    }

    public String getTitle() {
        return mTitle;
    }

    public void setTitle(@NonNull String title) {
        mTitle = title;
    }

    public int getSourceLangId() {
        return mSourceLangId;
    }

    public void setSourceLangId(int sourceLangId) {
        mSourceLangId = sourceLangId;
    }

    public int getTargetLangId() {
        return mTargetLangId;
    }

    public void setTargetLangId(int targetLangId) {
        mTargetLangId = targetLangId;
    }

    public String getColor() {
        // Derived once from mColorForSync and then cached. For example, colorId 2 becomes the
        // third color's hex string.
        if(mColor == null) {
            mColor = PositionToColorMapper.mapColorIdToRgb(mColorForSync);
        }
        return mColor;
    }

    public void setColor(@NonNull String color) {
        mColor = color;
        // A string the mapper does not find gives index 0, and mColor keeps the given text even
        // then.
        mColorForSync = PositionToColorMapper.mapColorToId(mColor);
    }

    public long getCreatedTime() {
        // Requires a created time set from JSON or by setCreatedTime; otherwise mCreatedTimeDate
        // is null.
        return mCreatedTimeDate.getTime();
    }

    public void setCreatedTime(long createdTime) {
        mCreatedTimeDate = new Date(createdTime);
    }

    public List<TutorCard> getCards() {
        return mCards;
    }

    public void setCards(List<TutorCard> cards) {
        mCards = cards;
        // Keeps mCardIds in step with the new list, so cards must be non-null.
        setCardIds();
    }

    private void setCardIds() {
        // The id array follows the order of the card list. For example, three cards give a
        // three-element array.
        mCardIds = Stream.of(mCards)
                              .map(TutorCard::getId)
                              .collect(Collectors.toList())
                              .toArray(new String[mCards.size()]);
    }

    public String[] getCardIds() {
        return mCardIds;
    }

    public void setUserId(String userId) {
        mUserId = userId;
    }
}
