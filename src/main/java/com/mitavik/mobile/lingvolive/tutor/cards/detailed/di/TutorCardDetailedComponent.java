/*
 * Declares a fragment-scoped component that uses its module and draws shared services from Graph.
 * It exposes only the presenter, through HasPresenter, and the component implementation answers
 * that accessor with the scoped bus.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;

import dagger.Component;

@PerFragment
@Component(
        modules = TutorCardDetailedModule.class,
        dependencies = Graph.class)
public interface TutorCardDetailedComponent extends HasPresenter<TutorCardDetailedPresenter> {

}
