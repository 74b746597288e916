/*
 * Parcelable view state for the lesson screen, typed with the lesson card list model, LessonError
 * and LessonView. All state handling lives in LceViewState. This class adds only the constructors
 * and the CREATOR that Android needs to rebuild it from a Parcel when the bus restores saved
 * state.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.bus;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.LceViewState;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonView;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel.LessonCardListViewModel;

/**
 * Wrapper for view state use case
 */
public class LessonViewState extends LceViewState<LessonCardListViewModel, LessonView.LessonError, LessonView> {

    /**
     * Reading from the Parcel is left to LceViewState; CREATOR calls this constructor.
     */
    protected LessonViewState(Parcel in) {
        super(in);
    }

    public LessonViewState() {
    }

    // region parcelable implementation

    public final static Parcelable.Creator<LessonViewState> CREATOR
            = new Parcelable.Creator<LessonViewState>() {
        @Override
        public LessonViewState createFromParcel(Parcel source) {
            return new LessonViewState(source);
        }

        @Override
        public LessonViewState[] newArray(int size) {
            return new LessonViewState[size];
        }
    };


    // endregion
}
