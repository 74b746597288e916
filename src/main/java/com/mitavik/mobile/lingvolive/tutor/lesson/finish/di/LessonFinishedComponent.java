/*
 * Declares the fragment-scoped component that depends on Graph, draws its bindings from
 * LessonFinishedModule and exposes the presenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = LessonFinishedModule.class)
public interface LessonFinishedComponent extends HasPresenter<LessonFinishedPresenter> {

}
