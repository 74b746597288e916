/*
 * Declares the lesson-finished actions required on top of the generic presenter for
 * LessonFinishedView: two data loads and two click handlers.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedView;

public abstract class LessonFinishedPresenter extends Presenter<LessonFinishedView> {

    public abstract void loadCurrentLessonResults();

    public abstract void loadDataForNewLesson();

    public abstract void onStartNewLessonClick();

    public abstract void onRetryLessonClick();

}
