/*
 * Declares the presenter contract for the post-creation menu by binding the generic Presenter to
 * PlusPostView, and adds no methods of its own.
 */
package com.mitavik.mobile.lingvolive.create.pluspost.ui.presenter;

import com.mitavik.mobile.lingvolive.create.pluspost.ui.view.PlusPostView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface PlusPostPresenter extends Presenter<PlusPostView> {

}
