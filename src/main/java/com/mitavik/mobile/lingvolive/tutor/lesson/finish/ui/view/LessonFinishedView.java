/*
 * Declares what the presenter can ask of the finished-lesson screen beyond loading and showing
 * content: forwarding a new-lesson or retry request, with one general error kind.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedViewModel;

public interface LessonFinishedView extends LceView<LessonFinishedViewModel, LessonFinishedView.LessonFinishedErrors> {

    enum LessonFinishedErrors {
        GENERAL
    }

    void dispatchStartNewLesson();

    void dispatchRetryLesson();

}
