/*
 * Holds the pager's card list and the selected page index. It writes only the index to a Parcel,
 * so an instance rebuilt from a Parcel starts with an empty list and needs its cards supplied
 * again through setCards.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;

import java.util.ArrayList;
import java.util.List;

public class CardsPagerViewModel implements Parcelable {

    @NonNull
    private List<LazyTutorViewModel> cards;
    private int currentPosition;

    public CardsPagerViewModel() {
        cards = new ArrayList<>();
        currentPosition = 0;
    }

    @NonNull
    public List<LazyTutorViewModel> getCards() {
        return cards;
    }

    /**
     * Stores the given list reference as is, and getCards returns that same list, so a caller that
     * removes items through getCards changes this model directly.
     */
    public void setCards(@NonNull List<LazyTutorViewModel> cards) {
        this.cards = cards;
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    public void setCurrentPosition(int currentPosition) {
        this.currentPosition = currentPosition;
    }

    public int getCardsCount() {
        return cards.size();
    }

    /**
     * Reads the one int that writeToParcel writes. The two methods must stay in step, so a field
     * added to one needs a matching read or write in the other.
     */
    protected CardsPagerViewModel(Parcel in) {
        this.currentPosition = in.readInt();
        this.cards = new ArrayList<>();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.currentPosition);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CardsPagerViewModel> CREATOR = new Creator<CardsPagerViewModel>() {
        @Override
        public CardsPagerViewModel createFromParcel(Parcel source) {
            return new CardsPagerViewModel(source);
        }

        @Override
        public CardsPagerViewModel[] newArray(int size) {
            return new CardsPagerViewModel[size];
        }
    };
}
