/*
 * Parcelable holder for the lesson-finished screen's loading, content, error and data state. This
 * subclass only fixes the generic types for LceViewState and supplies the creator.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceViewState;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedView;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedViewModel;

public class LessonFinishedViewState extends LceViewState<LessonFinishedViewModel, LessonFinishedView.LessonFinishedErrors, LessonFinishedView> {

    /**
     * Parcelable requires this creator; getParcelable in the bus rebuilds the saved state through
     * createFromParcel.
     */
    public static final Parcelable.Creator<LessonFinishedViewState> CREATOR = new Parcelable.Creator<LessonFinishedViewState>() {
        @Override
        public LessonFinishedViewState createFromParcel(Parcel source) {
            return new LessonFinishedViewState(source);
        }

        @Override
        public LessonFinishedViewState[] newArray(int size) {
            return new LessonFinishedViewState[size];
        }
    };

    public LessonFinishedViewState() {
        super();
    }

    protected LessonFinishedViewState(Parcel in) {
        super(in);
    }

}
