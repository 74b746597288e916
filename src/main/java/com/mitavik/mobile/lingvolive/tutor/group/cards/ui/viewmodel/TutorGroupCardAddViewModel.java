/*
 * Parcelable model for the add-to-group card list. It carries only what TutorCardListViewModel
 * holds and adds no fields, so it can be stored inside the view state.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;

public class TutorGroupCardAddViewModel extends TutorCardListViewModel implements Parcelable {

    public TutorGroupCardAddViewModel() {
    }

    protected TutorGroupCardAddViewModel(Parcel in) {
        super(in);
    }

    /**
     * Rebuilds the model through the parcel constructor, which delegates all reading to the parent
     * class.
     */
    public static final Parcelable.Creator<TutorGroupCardAddViewModel> CREATOR = new Parcelable.Creator<TutorGroupCardAddViewModel>() {
        @Override
        public TutorGroupCardAddViewModel createFromParcel(Parcel source) {
            return new TutorGroupCardAddViewModel(source);
        }

        @Override
        public TutorGroupCardAddViewModel[] newArray(int size) {
            return new TutorGroupCardAddViewModel[size];
        }
    };
}
