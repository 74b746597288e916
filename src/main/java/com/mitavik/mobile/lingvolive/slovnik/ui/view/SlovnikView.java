package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewModel;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorType;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.error_declaration.ErrorTypes;
import com.solrelia.rxmvpandroid.core.view.LceView;
import com.rxmvp.mobile.RxMvpError;
import com.rxmvp.mobile.RxMvpView;

@RxMvpView
public interface SlovnikView extends LceView<SlovnikViewModel, SlovnikView.SlovnikError> {

    void navigateMachineTranslation();

    void navigateArticleTranslation(SearchResponse article);

    void navigatePostAdded();

    void showFooterLoading();

    void hideFooterLoading();

    /**
     * Errors this view can show. Only PERMISSION is declared as ErrorTypes.ONE_SHOT; the other
     * values keep the library default.
     */
    @RxMvpError
    enum SlovnikError {
        NO_CONNECTION, NO_SERVER, POST_CREATION, @ErrorType(
            type = ErrorTypes.ONE_SHOT) PERMISSION, GENERAL
    }
}
