/*
 * Holds the three values the finished-lesson screen renders, and can be written to and rebuilt
 * from a Parcel. Every field stays false or zero until a mapper sets it.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel;

import android.os.Parcel;
import android.os.Parcelable;

public class LessonFinishedViewModel implements Parcelable {

    private boolean canRetryLesson = false;
    private boolean canStartNewLesson = false;
    private int numberOfCardsLearnt = 0;

    public LessonFinishedViewModel() {
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; changing one order without the
     * other shifts every later value.
     */
    protected LessonFinishedViewModel(Parcel in) {
        canRetryLesson = in.readByte() != 0;
        canStartNewLesson = in.readByte() != 0;
        numberOfCardsLearnt = in.readInt();
    }

    public boolean isCanRetryLesson() {
        return canRetryLesson;
    }

    public void setCanRetryLesson(boolean canRetryLesson) {
        this.canRetryLesson = canRetryLesson;
    }

    public boolean isCanStartNewLesson() {
        return canStartNewLesson;
    }

    public void setCanStartNewLesson(boolean canStartNewLesson) {
        this.canStartNewLesson = canStartNewLesson;
    }

    public int getNumberOfCardsLearnt() {
        return numberOfCardsLearnt;
    }

    public void setNumberOfCardsLearnt(int numberOfCardsLearnt) {
        this.numberOfCardsLearnt = numberOfCardsLearnt;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as a single byte, 1 or 0, which the parcel constructor turns back
        // with != 0.
        dest.writeByte((byte) (canRetryLesson ? 1 : 0));
        dest.writeByte((byte) (canStartNewLesson ? 1 : 0));
        dest.writeInt(numberOfCardsLearnt);
    }

    /**
     * The Parcelable contract requires this creator so Android can recreate instances and arrays
     * from a parcel.
     */
    public static final Creator<LessonFinishedViewModel> CREATOR = new Creator<LessonFinishedViewModel>() {
        @Override
        public LessonFinishedViewModel createFromParcel(Parcel in) {
            return new LessonFinishedViewModel(in);
        }

        @Override
        public LessonFinishedViewModel[] newArray(int size) {
            return new LessonFinishedViewModel[size];
        }
    };
}
