/*
 * Adapts LingvoLiveTranslateApi for the dictionary screens. It adds the current language direction
 * to each call and turns WordListPart pages into lists of SearchResponse, keeping the paging state
 * in the caller's SearchParams. A paged search must reuse one SearchParams object, because each
 * page writes the next start position and the has-next-page flag back into it. The direction
 * starts from stored LangData and is replaced through setDirection. When the server answers in
 * another direction, an optional listener is told the new pair, but mDirection is not changed
 * here.
 */
package com.mitavik.mobile.lingvolive.slovnik.api;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.engine.utils.LanguageUtils;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.SearchResponse;
import com.mitavik.mobile.lingvolive.model.WordListPart;
import com.mitavik.mobile.lingvolive.slovnik.logic.OnDirectionChangeListener;
import com.mitavik.mobile.lingvolive.utils.StringUtils;

import java.util.LinkedList;
import java.util.List;

import rx.Observable;

public class LingvoLiveTranslateApiWrapper {

    private LingvoLiveTranslateApi mApi;
    private LangData mLangData;
    /**
     * Read when a request is built and read again when its result arrives. A setDirection call in
     * between therefore makes the direction comparison and the built SearchResponse use the new
     * pair. HeadingsLangId gives the source id and ContentsLangId the target id.
     */
    private CLanguagePair mDirection;

    public LingvoLiveTranslateApiWrapper(@NonNull LingvoLiveTranslateApi api) {
        mApi = api;
        mLangData = new LangDataImpl();
        // Starts from the stored LangData direction; setDirection replaces it
        // later.
        mDirection = LanguageUtils.languagePairForEngine(mLangData.getDirection());
    }

    public Observable<List<SearchResponse>> search(@NonNull SearchParams params, @Nullable OnDirectionChangeListener listener) {
        // isSocial picks the social endpoint; both paths then go through the same paging logic in
        // makeSearchWithParams.
        return params.isSocial() ? searchSocial(params, listener) : searchAll(params, listener);
    }

    public Observable<SearchResponse> searchForArticle(@NonNull SearchParams params) {
        // Sends the prefix as a whole text and emits a SearchResponse only when
        // containsArticleWithHeading is true for it. Otherwise the map throws, and Rx delivers
        // that IllegalArgumentException to the subscriber through onError.
        return mApi.searchForArticle(params.getPrefix(), mDirection.HeadingsLangId.Id, mDirection.ContentsLangId.Id)
                .map(translationResponse -> {
                    if (translationResponse.containsArticleWithHeading(params.getPrefix())) {
                        return SearchResponse.newInstance(params.getPrefix(), mDirection);
                    } else {
                        throw new IllegalArgumentException("No article for " + params.getPrefix());
                    }
                });
    }

    private Observable<List<SearchResponse>> searchAll(@NonNull SearchParams params, @Nullable OnDirectionChangeListener listener) {
        Observable<WordListPart> observable = mApi.search(
                params.getPrefix(), params.getStartPos(), params.getPageSize(),
                mDirection.HeadingsLangId.Id, mDirection.ContentsLangId.Id);
        return makeSearchWithParams(params, observable, listener);
    }

    private Observable<List<SearchResponse>> searchSocial(@NonNull SearchParams params, @Nullable OnDirectionChangeListener listener) {
        Observable<WordListPart> observable = mApi.searchSocial(
                params.getPrefix(), params.getStartPos(), params.getPageSize(),
                mDirection.HeadingsLangId.Id, mDirection.ContentsLangId.Id);
        return makeSearchWithParams(params, observable, listener);
    }

    private Observable<List<SearchResponse>> makeSearchWithParams(@NonNull SearchParams params, Observable<WordListPart> observable, @Nullable OnDirectionChangeListener listener) {
        // After a page has reported no next page, an empty list is emitted at once. The Retrofit
        // observable passed in is never subscribed, so no request is sent.
        if (!params.isHasNextPage()) {
            return Observable.just(new LinkedList<>());
        } else {
            // The prefix is captured here and compared again when the page arrives. If the caller
            // has since called clear() with a new prefix on the same SearchParams, the late page
            // is dropped as an empty list and the paging state is left alone. For example, after
            // typing "ca" and then "cat", a late reply for "ca" is discarded.
            final String prefix = params.getPrefix();
            return observable.map(wordListPart -> {
                if (StringUtils.equals(prefix, params.getPrefix())) {
                    params.setHasNextPage(wordListPart.isHasNextPage());
                    final List<SearchResponse> searchResponseList = new LinkedList<>(wordListPart.getListItems());

                    // The next page starts at the last heading of this page; if the items end with
                    // "cab", startPos becomes "cab". startPos becomes null when the server reports
                    // no next page or when the page is empty.
                    String nextPageStartPos = null;
                    if (!searchResponseList.isEmpty()) {
                        nextPageStartPos = searchResponseList.get(searchResponseList.size() - 1).getHeading();
                    }
                    params.setStartPos(!wordListPart.isHasNextPage() ? null : nextPageStartPos);

                    // A notice is sent only when a listener is given and the server's source or
                    // target id differs from mDirection. Both ids must also match a Language from
                    // LangData; otherwise nothing is sent.
                    if ((listener != null) && ((mDirection.HeadingsLangId.Id != wordListPart.getSourceLanguage())
                            || (mDirection.ContentsLangId.Id != wordListPart.getTargetLanguage()))) {
                        Language[] langs = mLangData.getLangs();
                        Language translateFrom = Language.search(wordListPart.getSourceLanguage(), langs);
                        Language translateTo = Language.search(wordListPart.getTargetLanguage(), langs);
                        if (translateFrom != null && translateTo != null) {
                            listener.onDirectionChange(new CLanguagePair(translateFrom.getLangId(), translateTo.getLangId()));
                        }
                    }
                    // Returns a new copy of the page items, separate from the list used to find
                    // the next start position.
                    return new LinkedList<>(wordListPart.getListItems());
                } else {
                    return new LinkedList<>();
                }
            });
        }
    }

    /**
     * Affects only requests built and results handled after this call; nothing is requested again.
     */
    public void setDirection(CLanguagePair direction) {
        mDirection = direction;
    }
}
