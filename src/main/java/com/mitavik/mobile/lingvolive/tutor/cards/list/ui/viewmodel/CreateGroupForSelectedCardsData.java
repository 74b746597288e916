/*
 * Parcelable description of a group to create from selected cards: the card ids, two integer
 * language values and a color string. The constructor copies the id list into its own ArrayList.
 * The parcel constructor reads the fields in the same order writeToParcel writes them: ids,
 * langFrom, langTo, color.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

public class CreateGroupForSelectedCardsData implements Parcelable {

    public static final Creator<CreateGroupForSelectedCardsData> CREATOR = new Creator<CreateGroupForSelectedCardsData>() {
        @Override
        public CreateGroupForSelectedCardsData createFromParcel(Parcel in) {
            return new CreateGroupForSelectedCardsData(in);
        }

        @Override
        public CreateGroupForSelectedCardsData[] newArray(int size) {
            return new CreateGroupForSelectedCardsData[size];
        }
    };

    @Nullable
    private ArrayList<String> selectedCards;
    private int langFrom;
    private int langTo;
    @NonNull
    private String color;

    public CreateGroupForSelectedCardsData(@Nullable List<String> selectedCards, int langFrom, int langTo, String color) {
        // The copy means later changes to the caller's list do not reach this object; the list
        // returned by getSelectedCards is this internal copy.
        if (selectedCards != null)
            this.selectedCards = new ArrayList<>(selectedCards);
        this.langFrom = langFrom;
        this.langTo = langTo;
        this.color = color;
    }

    protected CreateGroupForSelectedCardsData(Parcel in) {
        selectedCards = in.createStringArrayList();
        langFrom = in.readInt();
        langTo = in.readInt();
        color = in.readString();
    }

    public ArrayList<String> getSelectedCards() {
        return selectedCards;
    }

    public int getLangFrom() {
        return langFrom;
    }

    public int getLangTo() {
        return langTo;
    }

    public String getColor() {
        return color;
    }

    public int getColorInt() {
        // Color.parseColor accepts "#RRGGBB" or "#AARRGGBB" and some color names, and throws
        // IllegalArgumentException for other strings; for example "#FF0000" gives 0xFFFF0000.
        return Color.parseColor(getColor());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(selectedCards);
        dest.writeInt(langFrom);
        dest.writeInt(langTo);
        dest.writeString(color);
    }
}
