/*
 * Sits between the Slovnik view and its presenter by implementing both interfaces. Requests from
 * the view (search, loading, posting, upload, translation choice) are passed unchanged to the
 * presenter that getPresenter() returns. Navigation calls are not made on a view directly. Each
 * one is handed to the superclass's navigation resolver as a SlovnikView method reference, and the
 * article case also passes its SearchResponse. The footer-loading calls reach the current view
 * only when getView() returns one. The presenter and view state given to the constructor are held
 * by the superclass.
 */
package com.mitavik.mobile.lingvolive.slovnik.communication;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenter;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikView;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

public class SlovnikCommunicationBus extends SelfRestorableNavigationLceCommunicationBus<SlovnikViewModel, SlovnikView.SlovnikError,
        SlovnikView, SlovnikPresenter, SlovnikViewState> implements SlovnikPresenter, SlovnikView {

    /**
     * Both arguments go straight to the superclass; this class keeps no fields of its own.
     */
    public SlovnikCommunicationBus(SlovnikPresenter slovnikPresenter, SlovnikViewState lceViewState) {
        super(slovnikPresenter, lceViewState);
    }

    @Override
    public void search(String word) {
        // Pure delegation: the word is passed through as given, with no trimming or null check
        // here.
        getPresenter().search(word);
    }

    @Override
    public void loadRecommendations() {
        getPresenter().loadRecommendations();
    }

    @Override
    public void loadHistory() {
        getPresenter().loadHistory();
    }

    @Override
    public void loadNextPage() {
        getPresenter().loadNextPage();
    }

    @Override
    public void createPost(String word, CLanguagePair languagePair) {
        getPresenter().createPost(word, languagePair);
    }

    @Override
    public void uploadOfflineHistory() {
        getPresenter().uploadOfflineHistory();
    }

    @Override
    public void goToMachineOrArticleTranslation() {
        getPresenter().goToMachineOrArticleTranslation();
    }

    @Override
    public void navigatePostAdded() {
        // The action is described as a SlovnikView method reference rather than run on getView(),
        // so the resolver decides how the call is delivered.
        getNavigationResolver().resolveNavigation(SlovnikView::navigatePostAdded);
    }

    @Override
    public void navigateMachineTranslation() {
        getNavigationResolver().resolveNavigation(SlovnikView::navigateMachineTranslation);
    }

    @Override
    public void navigateArticleTranslation(SearchResponse searchResponse) {
        // The response travels as a separate argument to the resolver, which applies the
        // navigateArticleTranslation reference with it.
        getNavigationResolver().resolveNavigation(SlovnikView::navigateArticleTranslation, searchResponse);
    }

    @Override
    public void showFooterLoading() {
        // getView() may be null when no view is attached. The check below then turns the call into
        // a no-op instead of a NullPointerException.
        SlovnikView view = getView();
        if (view != null) {
            view.showFooterLoading();
        }
    }

    @Override
    public void hideFooterLoading() {
        // Same guard as showFooterLoading: with no view attached, the hide request is dropped
        // rather than stored.
        SlovnikView view = getView();
        if (view != null) {
            view.hideFooterLoading();
        }
    }
}
