/*
 * Per-fragment component that takes app-wide objects from Graph and screen objects from
 * TutorCardListForGroupModule; DaggerTutorCardListForGroupComponent implements it.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = TutorCardListForGroupModule.class)
public interface TutorCardListForGroupComponent extends HasPresenter<TutorCardListForGroupPresenter> {
}
