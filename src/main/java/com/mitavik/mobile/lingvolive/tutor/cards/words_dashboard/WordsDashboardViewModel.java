package com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Pair of card counts, learned and total, that the presenter passes to the view. It is Parcelable
 * so it can be written to a Parcel, for example inside a Bundle.
 */
public class WordsDashboardViewModel implements Parcelable {

    public static final Creator<WordsDashboardViewModel> CREATOR = new Creator<WordsDashboardViewModel>() {
        @Override
        public WordsDashboardViewModel createFromParcel(Parcel in) {
            return new WordsDashboardViewModel(in);
        }

        @Override
        public WordsDashboardViewModel[] newArray(int size) {
            return new WordsDashboardViewModel[size];
        }
    };

    private int totalLearned;
    private int totalWordsCount;

    public WordsDashboardViewModel(int totalLearned, int totalWordsCount) {
        this.totalLearned = totalLearned;
        this.totalWordsCount = totalWordsCount;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them. Changing one order without the
     * other would swap the two counts.
     */
    protected WordsDashboardViewModel(Parcel in) {
        totalLearned = in.readInt();
        totalWordsCount = in.readInt();
    }

    public int getTotalLearned() {
        return totalLearned;
    }

    public int getTotalWordsCount() {
        return totalWordsCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(totalLearned);
        dest.writeInt(totalWordsCount);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
