/*
 * Holds the list of group items for a multi-select list and keeps it across recreation as a
 * Parcelable. The parent MultiSelectableViewModel writes its own state first, then this class
 * appends the items, and the Parcel constructor reads them back in that same order. isEmpty tells
 * the screen when to show its empty state.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.HasEmptyState;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.ListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.MultiSelectableViewModel;

import java.util.ArrayList;
import java.util.List;

public class TutorGroupListViewModel extends MultiSelectableViewModel
        implements HasEmptyState, ListViewModel<LazyTutorViewModel> {
    public static final Parcelable.Creator<TutorGroupListViewModel> CREATOR =
            new Parcelable.Creator<TutorGroupListViewModel>() {
                @Override
                public TutorGroupListViewModel createFromParcel(Parcel source) {
                    return new TutorGroupListViewModel(source);
                }

                @Override
                public TutorGroupListViewModel[] newArray(int size) {
                    return new TutorGroupListViewModel[size];
                }
            };

    /**
     * Backing list that getItems returns as is, so a caller that changes the returned list changes
     * this model.
     */
    private final List<LazyTutorViewModel> mGoups;

    public TutorGroupListViewModel(@NonNull List<LazyTutorViewModel> groups) {
        mGoups = groups;
    }

    public TutorGroupListViewModel() {
        // Starts with an empty mutable list, so isEmpty is true until items are added.
        this(new ArrayList<>());
    }

    @Override
    @NonNull
    public List<LazyTutorViewModel> getItems() {
        return mGoups;
    }

    @Override
    public boolean isEmpty() {
        return mGoups.size() == 0;
    }

    protected TutorGroupListViewModel(Parcel in) {
        super(in);
        // Must follow super(in) because writeToParcel writes the parent state before the items.
        mGoups = in.createTypedArrayList(LazyTutorViewModel.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeTypedList(mGoups);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
