/*
 * Declares the fragment-scoped component for the tutor card list. It depends on Graph for shared
 * objects, and TutorCardListModule supplies the screen's objects. The presenter getter comes from
 * HasPresenter, and the dashboard presenter is exposed as well.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = TutorCardListModule.class)
public interface TutorCardListComponent extends HasPresenter<TutorCardListPresenter> {

    /**
     * Returns the same scoped instance that the list presenter was built with.
     */
    WordsDashboardPresenter wordsDashboardPresenter();

}
