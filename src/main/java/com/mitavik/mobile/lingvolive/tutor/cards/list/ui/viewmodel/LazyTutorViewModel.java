/*
 * Holds only a card id, so lists of cards can be written to a Parcel, as AddTutorCardsToGroupData
 * does, without full card data. The id is set once, by either constructor.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

public class LazyTutorViewModel implements Parcelable, UniqueIdCallback {

    public static final Creator<LazyTutorViewModel> CREATOR = new Creator<LazyTutorViewModel>() {
        @Override
        public LazyTutorViewModel createFromParcel(Parcel in) {
            return new LazyTutorViewModel(in);
        }

        @Override
        public LazyTutorViewModel[] newArray(int size) {
            return new LazyTutorViewModel[size];
        }
    };
    /**
     * Final, so it cannot change after construction; the parcel constructor restores the string
     * that writeToParcel wrote, including null.
     */
    private final String mId;

    public LazyTutorViewModel(String id) {
        mId = id;
    }

    protected LazyTutorViewModel(Parcel in) {
        mId = in.readString();
    }

    public String getId() {
        return mId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mId);
    }
}
