/*
 * Parcelable carrier for the group picker dialog: the groups to choose from, the selected cards,
 * and the data for creating a new group from those cards. The getters return the stored lists as
 * they are. Round-tripping through a Parcel works only while the reads in the parcel constructor
 * match the order of the writes in writeToParcel.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;

import java.util.List;

public class AddTutorCardsToGroupData implements Parcelable {

    public static final Creator<AddTutorCardsToGroupData> CREATOR = new Creator<AddTutorCardsToGroupData>() {
        @Override
        public AddTutorCardsToGroupData createFromParcel(Parcel in) {
            return new AddTutorCardsToGroupData(in);
        }

        @Override
        public AddTutorCardsToGroupData[] newArray(int size) {
            return new AddTutorCardsToGroupData[size];
        }
    };
    private List<TutorGroupViewModel> groupList;
    private List<LazyTutorViewModel> selectedCardList;
    /**
     * Written with writeParcelable, so a null value is restored as null.
     */
    private CreateGroupForSelectedCardsData mNewGroupData;

    public AddTutorCardsToGroupData(List<TutorGroupViewModel> groupList, List<LazyTutorViewModel> selectedCardList, CreateGroupForSelectedCardsData newGroupData) {
        this.groupList = groupList;
        this.selectedCardList = selectedCardList;
        mNewGroupData = newGroupData;
    }

    protected AddTutorCardsToGroupData(Parcel in) {
        // Reads groups, then cards, then the new-group data, which is the same order writeToParcel
        // uses.
        groupList = in.createTypedArrayList(TutorGroupViewModel.CREATOR);
        selectedCardList = in.createTypedArrayList(LazyTutorViewModel.CREATOR);
        mNewGroupData = in.readParcelable(CreateGroupForSelectedCardsData.class.getClassLoader());
    }

    public CreateGroupForSelectedCardsData getNewGroupData() {
        return mNewGroupData;
    }

    public List<TutorGroupViewModel> getGroupList() {
        return groupList;
    }

    public List<LazyTutorViewModel> getSelectedCardList() {
        return selectedCardList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeTypedList accepts a null list, and createTypedArrayList then returns null, so a
        // null list survives the round trip.
        dest.writeTypedList(groupList);
        dest.writeTypedList(selectedCardList);
        dest.writeParcelable(mNewGroupData, flags);
    }
}
