/*
 * Declares the fragment-scoped Dagger component that builds the cards pager presenter from
 * CardsPagerModule and objects exposed by Graph, and hands it out through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;

import dagger.Component;

@PerFragment
@Component(modules = CardsPagerModule.class, dependencies = Graph.class)
public interface CardsPagerComponent extends HasPresenter<CardsPagerPresenter> {
}
