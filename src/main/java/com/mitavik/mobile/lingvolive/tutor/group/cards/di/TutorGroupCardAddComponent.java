/*
 * Declares a per-fragment component that combines TutorGroupCardAddModule with the objects Graph
 * exposes. It inherits its presenter accessor from HasPresenter.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;

import dagger.Component;

@PerFragment
@Component(modules = TutorGroupCardAddModule.class, dependencies = Graph.class)
public interface TutorGroupCardAddComponent extends HasPresenter<TutorGroupCardAddPresenter> {}
