/*
 * Declares the fragment-scoped component that depends on Graph, takes its bindings from
 * EditTutorCardsModule, and exposes the presenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter.EditTutorCardsPresenter;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = EditTutorCardsModule.class)
public interface EditTutorCardsComponent extends HasPresenter<EditTutorCardsPresenter> {
}
