/*
 * Declares the presenter contract for creating an ask-post, joining spinned-post handling,
 * language-change updates and the presenter lifecycle for CreateAskPostView.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostView;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostPresenter;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface CreateAskPostPresenter extends CreateSpinnedPostPresenter, UpdateUIOnLangChange, Presenter<CreateAskPostView> {


    /**
     * Submits a question built from these three texts.
     */
    void createPost(String heading, String example, String note);
}
