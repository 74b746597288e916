/*
 * Presenter contract for the single-post screen: the shared post actions of BasePostPresenter,
 * bound to PostView, plus a toggle for whether question answers are expanded.
 */
package com.mitavik.mobile.lingvolive.feed.post.ui.view.presenter;

import com.mitavik.mobile.lingvolive.feed.base.ui.presenter.BasePostPresenter;
import com.mitavik.mobile.lingvolive.feed.post.ui.view.PostView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface PostPresenter extends BasePostPresenter, Presenter<PostView> {

    void expandAnswers(boolean expand);
}
