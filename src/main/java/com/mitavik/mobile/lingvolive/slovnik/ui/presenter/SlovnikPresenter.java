/*
 * Declares the operations a SlovnikView can ask of its presenter: word lookup and paging, history
 * loading and upload, posting a question for a language direction, moving on to translation
 * screens, and loading recommendations.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.presenter;

import android.support.annotation.NonNull;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikView;
import com.solrelia.rxmvpandroid.core.presenter.Presenter;
import com.rxmvp.mobile.RxMvpPresenter;

@RxMvpPresenter
public interface SlovnikPresenter extends Presenter<SlovnikView> {
    void search(String text);
    void loadHistory();
    void loadNextPage();
    void createPost(@NonNull String text, @NonNull CLanguagePair direction);
    void uploadOfflineHistory();
    void goToMachineOrArticleTranslation();
    void loadRecommendations();
}
