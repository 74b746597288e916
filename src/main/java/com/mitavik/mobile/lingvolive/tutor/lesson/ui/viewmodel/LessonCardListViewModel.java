/*
 * Holds a lesson's cards and the index of the current card, and carries both through an Android
 * Parcel so the state can be saved and restored. writeToParcel writes the position first and then
 * the typed card list. The Parcel constructor reads them back in that same order, so the two
 * methods must change together.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;

import java.util.ArrayList;
import java.util.List;

public class LessonCardListViewModel implements Parcelable {

    public static final Creator<LessonCardListViewModel> CREATOR = new Creator<LessonCardListViewModel>() {
        @Override
        public LessonCardListViewModel createFromParcel(Parcel in) {
            return new LessonCardListViewModel(in);
        }

        @Override
        public LessonCardListViewModel[] newArray(int size) {
            return new LessonCardListViewModel[size];
        }
    };
    @NonNull
    private List<TutorCardViewModel> cards;
    /**
     * Index of the current card. A new model starts it at 0, and a restored model takes it from
     * the parcel.
     */
    private int position;

    public LessonCardListViewModel() {
        cards = new ArrayList<>();
        position = 0;
    }

    protected LessonCardListViewModel(Parcel in) {
        position = in.readInt();
        // createTypedArrayList rebuilds each card with TutorCardViewModel.CREATOR, which matches
        // the writeTypedList call in writeToParcel.
        cards = in.createTypedArrayList(TutorCardViewModel.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public
    @NonNull
    List<TutorCardViewModel> getCards() {
        return cards;
    }

    /**
     * Keeps the caller's list object itself, so later changes to that list show up through
     * getCards and getCardsCount.
     */
    public void setCards(@NonNull List<TutorCardViewModel> cards) {
        this.cards = cards;
    }

    public int getCurrentPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getCardsCount() {
        return cards.size();
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeInt(position);
        parcel.writeTypedList(cards);
    }
}
