/*
 * Dagger component declaration for the lesson screen, scoped per fragment, taking Graph as a
 * dependency and LessonModule for bindings; through HasPresenter it exposes the LessonPresenter,
 * which the generated component supplies as the communication bus.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;

import dagger.Component;

@PerFragment
@Component(
    dependencies = Graph.class,
    modules = LessonModule.class
)
public interface LessonComponent extends HasPresenter<LessonPresenter> {
}
