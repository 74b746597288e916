/*
 * Parcelable dialog data holding the URI of the restore log file that the support mail sends. The
 * no-argument constructor leaves the URI null.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

public class RestoreWhenHasPurchasesData implements Parcelable {

    private Uri fileUri;

    public RestoreWhenHasPurchasesData(Uri fileUri) {
        this.fileUri = fileUri;
    }

    public RestoreWhenHasPurchasesData() {

    }

    protected RestoreWhenHasPurchasesData(Parcel in) {
        // Uri's class loader is needed to rebuild the Uri from the parcel. A null URI written by
        // writeToParcel comes back as null.
        this.fileUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<RestoreWhenHasPurchasesData> CREATOR = new Creator<RestoreWhenHasPurchasesData>() {
        @Override
        public RestoreWhenHasPurchasesData createFromParcel(Parcel in) {
            return new RestoreWhenHasPurchasesData(in);
        }

        @Override
        public RestoreWhenHasPurchasesData[] newArray(int size) {
            return new RestoreWhenHasPurchasesData[size];
        }
    };

    public Uri getFileUri() {
        return fileUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(this.fileUri, 0);
    }
}
