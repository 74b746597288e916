/*
 * Declares the fragment-scoped component for the tutor group list, which draws shared objects from
 * Graph and local ones from TutorGroupListModule.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;

import dagger.Component;

/**
 * PerFragment matches the scope on both presenter providers in the module.
 */
@PerFragment
@Component(
    dependencies = Graph.class,
    modules = TutorGroupListModule.class
)
public interface TutorGroupListComponent extends HasPresenter<TutorGroupListPresenter> {
}
