/*
 * Carries a person's id, name and image id between Android components as a Parcelable.
 * writeToParcel writes the three values in a fixed order, and CREATOR reads them back in that same
 * order into an instance made by the private no-argument constructor.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;

public class PersonTransferViewModel implements Parcelable {

    private String mId;
    private String mName;
    private int mImageId;

    /**
     * Used only by CREATOR, which sets the fields directly from the parcel after construction.
     */
    private PersonTransferViewModel() {
    }

    public PersonTransferViewModel(String aId, String aName, int aImageId) {
        mId = aId;
        mName = aName;
        mImageId = aImageId;
    }

    public String getId() {
        return mId;
    }

    public String getName() {
        return mName;
    }

    public int getImageId() {
        return mImageId;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel aDest, int aFlags) {
        aDest.writeString(mId);
        aDest.writeString(mName);
        aDest.writeInt(mImageId);
    }

    public static final Parcelable.Creator<PersonTransferViewModel> CREATOR = new Creator<PersonTransferViewModel>() {
        @Override
        public PersonTransferViewModel createFromParcel(Parcel aSource) {
            // Reads must follow writeToParcel's order: id string, name string, then image int.
            // Reordering either side would put values into the wrong fields.
            PersonTransferViewModel result = new PersonTransferViewModel();
            result.mId = aSource.readString();
            result.mName = aSource.readString();
            result.mImageId = aSource.readInt();
            return result;
        }

        @Override
        public PersonTransferViewModel[] newArray(int size) {
            return new PersonTransferViewModel[size];
        }
    };

}
