/*
 * Contract for the create-translation presenter, bound to CreateTranslationPostView. It adds
 * revealing the example section and submitting a translation to the shared spinned-post and
 * language-change behaviour.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostView;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostPresenter;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface CreateTranslationPostPresenter
        extends CreateSpinnedPostPresenter,
        UpdateUIOnLangChange,
        Presenter<CreateTranslationPostView> {

    void showExample();

    /**
     * Takes the five form values as entered; the Impl stores each one on its model before
     * uploading.
     */
    void createTranslation(String spelling, String translation, String example, String exampleTranslation, String translationAbout);
}
