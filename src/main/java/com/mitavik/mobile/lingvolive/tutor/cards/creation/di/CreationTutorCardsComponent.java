/*
 * Dagger component scoped per fragment that takes shared objects from Graph and the card-creation
 * chain from CreationTutorCardsModule, then hands out the resulting presenter through
 * HasPresenter.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.presenter.CreationTutorCardsPresenter;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = CreationTutorCardsModule.class)
public interface CreationTutorCardsComponent extends HasPresenter<CreationTutorCardsPresenter> {
}
