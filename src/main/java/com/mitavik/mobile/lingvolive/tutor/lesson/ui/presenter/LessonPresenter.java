package com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonView;

public abstract class LessonPresenter extends Presenter<LessonView> {

    /**
     * Receives the pager position the user has just settled on, counted from zero.
     */
    public abstract void onPageSelected(int position);

    /**
     * Загружаем карточки для урока
     */
    public abstract void loadCards();

    /**
     * Перезагрузим карточки текущего урока, которые не выучены
     */
    public abstract void reloadOldUnlearntCards();

}
