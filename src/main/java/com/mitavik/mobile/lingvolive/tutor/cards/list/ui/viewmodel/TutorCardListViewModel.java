/*
 * Holds the card list screen's state: the lazy card models and whether any card is left to learn,
 * added on top of the multi-selection state from MultiSelectableViewModel. When parcelled, the
 * parent's fields are written and read first, then the card list, then the flag, so writeToParcel
 * and the Parcel constructor must keep that order.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.HasEmptyState;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.ListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.MultiSelectableViewModel;

import java.util.ArrayList;
import java.util.List;

public class TutorCardListViewModel extends MultiSelectableViewModel implements HasEmptyState, ListViewModel<LazyTutorViewModel> {
    private List<LazyTutorViewModel> mCards;
    private boolean mHasCardsToLearn = false;

    public TutorCardListViewModel() {
        mCards = new ArrayList<>();
    }

    public TutorCardListViewModel(@NonNull List<LazyTutorViewModel> cards, boolean hasCardsToLearn) {
        mCards = cards;
        mHasCardsToLearn = hasCardsToLearn;
    }

    @NonNull
    @Override
    public List<LazyTutorViewModel> getItems() {
        return mCards;
    }

    public int getItemsCount() {
        // The count is 0 when setCards was given null.
        return mCards == null ? 0 : mCards.size();
    }

    public void setCards(List<LazyTutorViewModel> cards) {
        mCards = cards;
    }

    public boolean hasCardsToLearn() {
        return mHasCardsToLearn;
    }

    @Override
    public boolean isEmpty() {
        return mCards.isEmpty();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mCards);
        // The flag is stored inverted: true is written as 0, and the constructor below reads 0
        // back as true, so the value survives the round trip.
        dest.writeInt(!mHasCardsToLearn ? 1 : 0);
    }

    protected TutorCardListViewModel(Parcel in) {
        super(in);
        // Cards are rebuilt with LazyTutorViewModel.CREATOR, which matches the writeTypedList call
        // above.
        mCards = in.createTypedArrayList(LazyTutorViewModel.CREATOR);
        mHasCardsToLearn = in.readInt() == 0;
    }

    public static final Parcelable.Creator<TutorCardListViewModel> CREATOR = new Parcelable.Creator<TutorCardListViewModel>() {
        @Override
        public TutorCardListViewModel createFromParcel(Parcel source) {
            return new TutorCardListViewModel(source);
        }

        @Override
        public TutorCardListViewModel[] newArray(int size) {
            return new TutorCardListViewModel[size];
        }
    };
}
