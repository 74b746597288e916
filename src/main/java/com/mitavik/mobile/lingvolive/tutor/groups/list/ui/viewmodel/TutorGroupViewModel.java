/*
 * Carries one word group for display: id, title, total and learnt word counts and a color string,
 * passed between components as a Parcelable. It has getters only. TutorGroupListMapper builds
 * instances, and CREATOR rebuilds them from a Parcel.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

public class TutorGroupViewModel implements Parcelable, UniqueIdCallback {
    public static final Parcelable.Creator<TutorGroupViewModel> CREATOR =
            new Parcelable.Creator<TutorGroupViewModel>() {
                @Override
                public TutorGroupViewModel createFromParcel(Parcel source) {
                    return new TutorGroupViewModel(source);
                }

                @Override
                public TutorGroupViewModel[] newArray(int size) {
                    return new TutorGroupViewModel[size];
                }
            };
    private String id;
    private String title;
    private int totalNumberOfWords;
    private int numberOfLearntWords;
    /**
     * Color text taken from the group's getColor(). It is not used by equals or hashCode.
     */
    private String colorString;

    public TutorGroupViewModel(String id, String title, int totalNumberOfWords, int numberOfLearntWords, String colorString) {
        this.id = id;
        this.title = title;
        this.totalNumberOfWords = totalNumberOfWords;
        this.numberOfLearntWords = numberOfLearntWords;
        this.colorString = colorString;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalNumberOfWords() {
        return totalNumberOfWords;
    }

    public int getNumberOfLearntWords() {
        return numberOfLearntWords;
    }

    @Override
    public boolean equals(Object o) {
        // Equality uses the title and the two counts only. Two groups with different ids or colors
        // but the same title and counts compare equal.
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        TutorGroupViewModel that = (TutorGroupViewModel) o;

        if (totalNumberOfWords != that.totalNumberOfWords) return false;
        if (numberOfLearntWords != that.numberOfLearntWords) return false;
        return title != null ?  title.equals(that.title) : that.title == null;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals, so equal objects get the same hash. A null title
        // contributes 0.
        int result = title != null ? title.hashCode() : 0;
        result = 31 * result + totalNumberOfWords;
        result = 31 * result + numberOfLearntWords;
        return result;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, title, total, learnt and color in this order. The Parcel constructor must read them
     * in the same order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeInt(this.totalNumberOfWords);
        dest.writeInt(this.numberOfLearntWords);
        dest.writeString(this.colorString);
    }

    /**
     * Reads in the order writeToParcel writes. A string written as null comes back as null.
     */
    protected TutorGroupViewModel(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.totalNumberOfWords = in.readInt();
        this.numberOfLearntWords = in.readInt();
        this.colorString = in.readString();
    }

    public String getColorString() {
        return colorString;
    }
}
