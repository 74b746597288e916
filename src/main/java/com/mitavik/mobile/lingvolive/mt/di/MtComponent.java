/*
 * Dagger component for one fragment scope; it takes outer bindings from Graph, builds the MtModule
 * graph and hands out the MtPresenter through HasPresenter.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenter;
import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;

import dagger.Component;

@PerFragment
@Component(dependencies = Graph.class, modules = MtModule.class)
public interface MtComponent extends HasPresenter<MtPresenter> {

}
