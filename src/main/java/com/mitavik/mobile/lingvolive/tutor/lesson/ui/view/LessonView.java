/*
 * Lesson screen view contract: a load-content-error view over LessonCardListViewModel with one
 * GENERAL error type.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel.LessonCardListViewModel;

public interface LessonView extends LceView<LessonCardListViewModel, LessonView.LessonError> {

    /**
     * Типы ошибок для {@link com.mitavik.mobile.lingvolive.mvp.view.LceView#showError(Object)}
     */
    enum LessonError {
        GENERAL
    }

}
