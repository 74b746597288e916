/*
 * Drives a dictionary lookup screen. Typed text is formatted, stored in one shared
 * SlovnikViewModel and passed to a WaitForEvents waiter, whose runnable searches the offline
 * engine first and then runs an online search whatever the offline outcome. History, paged online
 * results, recommendations built from tutor cards and the offline-history upload are further Rx
 * chains. Each writes its result into the same model and pushes it to the view through
 * setDataAndShowContent. Search and paging results are applied only while the model's word still
 * equals the word the request was made for. The view must be attached and onCreate called first,
 * because callbacks use mView and createPost uses the injected feed filter.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.lang.LangAbbrev;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.slovnik.api.LingvoLiveHistoryApi;
import com.mitavik.mobile.lingvolive.slovnik.engine.throwable.EngineNoDirectionThrowable;
import com.mitavik.mobile.lingvolive.slovnik.engine.throwable.EnginePermissionDenied;
import com.mitavik.mobile.lingvolive.slovnik.history.OfflineHistoryManager;
import com.mitavik.mobile.lingvolive.slovnik.logic.SearchInteractor;
import com.mitavik.mobile.lingvolive.slovnik.logic.SuggestStorage;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.model.RecommendationModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.holder.recommendation.repository.RecommendationApi;
import com.mitavik.mobile.lingvolive.slovnik.ui.view.SlovnikView;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.SlovnikViewModel;
import com.mitavik.mobile.lingvolive.slovnik.ui.viewmodel.mapper.SlovnikMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic.CreationTutorCardsManager;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.ui.viewmodel.mapper.CreationTutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.sync.service.WaitForEvents;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.TranslatedTextFormatter;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import java.util.List;

import javax.inject.Inject;

import rx.Observable;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import static com.mitavik.mobile.lingvolive.utils.RxTransformers.applyEngineSchedulers;
import static com.mitavik.mobile.lingvolive.utils.RxTransformers.applyOpBeforeAndAfter;
import static com.mitavik.mobile.lingvolive.utils.RxTransformers.applySchedulers;

/**
 * Requests live in two groups. mSearchSubscribtions holds search, paging, history, recommendation
 * and upload work and is cleared each time the search runnable runs. mSubscriptions holds only
 * post creation and is cleared only in onDestroy.
 */
public class SlovnikPresenterImpl implements AuthData.AuthDataPropertyChangedListener, SlovnikPresenter, RestorablePresenter<SlovnikViewModel> {

    private SearchInteractor mSearch;
    private LingvoLiveCreateApiWrapper mCreateApi;
    private SlovnikView mView;
    private LingvoLiveApiErrorHelper mErrorHelper;
    /**
     * The single view model, changed by every callback and replaced by restoreViewModel; its
     * search params carry the social flag and next-page state that the online calls read.
     */
    private SlovnikViewModel mData;

    private CompositeSubscription mSubscriptions;
    private CompositeSubscription mSearchSubscribtions;
    private SlovnikMapper mMapper;
    private OfflineHistoryManager mOfflineHistoryManager;
    private LingvoLiveHistoryApi mHistoryApi;
    private RecommendationApi mRecommendationApi;

    private AuthData mAuthData;
    private SuggestStorage mSuggestStorage;
    private CreationTutorCardsManager mCreationTutorCardsManager;
    private CreationTutorCardsMapper mCreationTutorCardsMapper;

    /**
     * Set by member injection in onCreate, not by the constructor, so it is null before onCreate.
     */
    @Inject FeedFilterData feedFilterData;

    public SlovnikPresenterImpl(SlovnikMapper mapper,
                                SearchInteractor search,
                                LingvoLiveCreateApiWrapper createApi,
                                LingvoLiveApiErrorHelper errorHelper,
                                OfflineHistoryManager offlineHistoryManager,
                                LingvoLiveHistoryApi history,
                                AuthData authData,
                                SuggestStorage suggestStorage,
                                RecommendationApi recommendationApi,
                                CreationTutorCardsManager recommendationianInteractor,
                                CreationTutorCardsMapper creationTutorCardsMapper) {
        mSearch = search;
        mCreateApi = createApi;
        mErrorHelper = errorHelper;
        mOfflineHistoryManager = offlineHistoryManager;
        mHistoryApi = history;
        mRecommendationApi = recommendationApi;
        mAuthData = authData;
        mSuggestStorage = suggestStorage;
        mCreationTutorCardsMapper = creationTutorCardsMapper;
        mSubscriptions = new CompositeSubscription();
        mSearchSubscribtions = new CompositeSubscription();
        mMapper = mapper;
        mCreationTutorCardsManager = recommendationianInteractor;
        mData = new SlovnikViewModel();
        // Seeds the login flag; later changes arrive through onTokenChanged once this object is
        // registered as a listener below, and it is removed again in onDestroy.
        mData.setLogIn(mAuthData.isLogIn());
        // Instance field initializers run before the constructor body, so mSearchRunnable is
        // already assigned here even though it is declared further down.
        mSearchWaitForEvents = new WaitForEvents(mSearchRunnable, 300, () -> true);
        mAuthData.addListener(this);
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        // Fills feedFilterData; the matching removeFeedFilterComponent call is in onDestroy.
        LingvoLiveApplication.app().getComponent().addFeedFilterComponent().inject(this);
    }

    @Override
    public void onSaveInstanceState(@Nullable Bundle outState) {

    }

    @Override
    public void onDestroy() {
        // The waiter is terminated first so no pending search can start after the subscriptions
        // below are cleared.
        mSearchWaitForEvents.terminate();
        mAuthData.removeListener(this);
        mSubscriptions.clear();
        mSearchSubscribtions.clear();
        mSuggestStorage.saveTime();
        LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
    }

    @Override
    public void attachView(SlovnikView view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // onTokenChanged checks for this null view before refreshing it.
        mView = null;
    }


    /**
     * Shared hooks handed to applyOpBeforeAndAfter so each request toggles the main spinner.
     */
    private Runnable mShowLoading = () -> {
        mView.showLoading();
    };
    private Runnable mHideLoading = () -> {
        mView.hideLoading();
    };
    private WaitForEvents mSearchWaitForEvents;
    /**
     * Run by mSearchWaitForEvents after search() signals it; the word is read from mData when it
     * runs, so it looks up the latest text, not the text of the call that triggered it.
     */
    private Runnable mSearchRunnable = () -> {
        // Requests still in the group are cancelled by the clear() below, so both spinners are
        // hidden here first.
        if (mSearchSubscribtions.hasSubscriptions()) {
            mView.hideLoading();
            mView.hideFooterLoading();
        }

        mSearchSubscribtions.clear();

        String word = mData.getWord();
        // With empty text nothing is looked up; the group stays cleared, so earlier results are no
        // longer delivered.
        if (StringUtils.isEmpty(word)) {
            return;
        }

        mSearchSubscribtions.add(mSearch
                .searchOffline(word)
                .switchIfEmpty(Observable.just(true).flatMap(empty -> {
                    mData.setNeedToShowPremium(true);
                    mData.getSearchParams().setSocial(false);
                    searchOnline(word);
                    return Observable.empty();
                }))
                .doOnError(err -> {
                    // The dictionaries prompt is flagged only for a missing direction. The online
                    // search starts for every error, and the error then still reaches handleError,
                    // which ignores EngineNoDirectionThrowable.
                    mData.setNeedToShowDictionaries(err instanceof EngineNoDirectionThrowable);
                    mData.getSearchParams().setSocial(false);
                    searchOnline(word);
                })
                .compose(applyEngineSchedulers())
                .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .subscribe(
                        items -> {
                            // Example: results for "cat" that arrive after the user typed "cats"
                            // fail this check and are dropped.
                            if (StringUtils.equals(mData.getWord(), word)) {
                                mData.setOfflineWords(items);
                                setDataAndShowContent(mData);
                                // Only after offline hits does the online query run with the
                                // social flag true; the empty and error paths set it false.
                                mData.getSearchParams().setSocial(true);
                                searchOnline(word);
                            }},
                        this::handleError));
    };

    @Override
    public void restoreViewModel(SlovnikViewModel model) {
        // A null model keeps the one built in the constructor.
        mData = model == null ? mData : model;
    }

    @Override
    public void search(String text) {
        // The formatted text, not the raw input, is what is stored and later searched.
        text = TranslatedTextFormatter.format(text);
        mData.setWord(text);
        // The new word reaches the view at once; the search itself runs later from
        // mSearchRunnable.
        mView.setData(mData);
        mSearchWaitForEvents.eventHappen();

    }

    @Override
    public void loadHistory() {
        // Without a direction there is no history to read, and setDataAndShowContent would
        // dereference a null direction.
        if (mSearch.getDirection() == null) {
            return;
        }

        // Blanking the word makes in-flight search results fail their word check and makes
        // loadNextPage return early.
        mData.setWord("");

        mSearchSubscribtions.add(
                mOfflineHistoryManager
                        .get(mSearch.getDirection())
                        .toList()
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                        .subscribe(items -> {
                            mData.setHistoryWords(items);
                            setDataAndShowContent(mData);
                            // Local history is shown first, then refreshed from the server.
                            loadOnlineHistory();
                        }, this::handleError));

        // Started at once, without waiting for the history result.
        loadRecommendations();
    }


    @Override
    public void loadRecommendations() {
        LangData langData = new LangDataImpl();

        String sourceAbbrev = langData.getSourceLang().getAbbrev().toUpperCase();
        String targetAbbrev = langData.getTargetLang().getAbbrev().toUpperCase();

        int sourceLang = -1;
        int targetLang = -1;

        // Only an English–Russian pair gets recommendations. EN to RU is used as is; RU to EN is
        // used only when the default locale language is Russian, with the ids swapped so the
        // request stays English to Russian. Example: source RU, target EN and a Russian locale
        // give sourceLang the EN id and targetLang the RU id.
        if (LangAbbrev.EN.equalsUpper(sourceAbbrev) && LangAbbrev.RU.equalsUpper(targetAbbrev)) {
            sourceLang = langData.getSourceLang().getLangId();
            targetLang = langData.getTargetLang().getLangId();
        } else if (LocaleUtils.getDefaultLocaleLang().equals(LangAbbrev.RU.toUpper()) && LangAbbrev.RU.equalsUpper(sourceAbbrev) && LangAbbrev.EN.equalsUpper(targetAbbrev)) {
            sourceLang = langData.getTargetLang().getLangId();
            targetLang = langData.getSourceLang().getLangId();
        }

        // -1 marks an unsupported pair; the model gets an empty recommendation set without a view
        // refresh.
        if (sourceLang == -1 || targetLang  == -1) {
            mData.setRecommendationModel(new RecommendationModel());
            return;
        }

        // Copies are needed because lambdas capture only effectively final locals, and the
        // originals are reassigned above.
        final int finalSourceLang = sourceLang;
        final int finalTargetLang = targetLang ;

        // A failure goes to the empty error handler, so the previous recommendations stay in the
        // model and nothing is shown.
        mSearchSubscribtions.add(
                mRecommendationApi.load()
                .flatMap(words -> loadTutorCard(words, finalSourceLang, finalTargetLang))
                .compose(applySchedulers())
                .subscribe(
                        items -> {
                            final RecommendationModel recommendationModel = new RecommendationModel();

                            for (CreationTutorCard tutorCard : items) {
                                recommendationModel.addRecommendation(mCreationTutorCardsMapper.map(tutorCard));
                            }

                            mData.setRecommendationModel(recommendationModel);

                            setDataAndShowContent(mData);

                            if(!recommendationModel.isEmpty()) {
                                // The analytics event is sent only when at least one
                                // recommendation came back.
                                LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Recieved Suggested Word");
                            }
                        }, error -> {
                        }));
    }

    /**
     * Emits one list holding, for each recommended word, only the first tutor card found for it;
     * the per-word lookups are subscribed on the computation scheduler. first() signals
     * NoSuchElementException when a word yields no card, so one such word fails the whole list,
     * while an empty word array gives an empty list.
     */
    private Observable<List<CreationTutorCard>> loadTutorCard(@NonNull String[] recommendationWords, int finalSourceLang, int finalTargetLang) {
        return Observable.from(recommendationWords).subscribeOn(Schedulers.computation())
                .map(word -> mCreationTutorCardsManager.getTutorCards(word, finalSourceLang, finalTargetLang)
                        .map(tutorCards -> Observable.from(tutorCards))
                        .flatMap(tutorCards -> tutorCards).first())
                .flatMap(items -> items)
                .toList();
    }

    /**
     * The query comes from the shared search params; word is used only to drop late results, and
     * the online words are replaced, not appended.
     */
    private void searchOnline(String word) {
        mSearchSubscribtions.add(
                mSearch
                        .searchOnline(mData.getSearchParams())
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                        .subscribe(items -> {
                            if (StringUtils.equals(mData.getWord(), word)) {
                                mData.setOnlineWords(items);
                                setDataAndShowContent(mData);
                            }},
                                this::handleError));
    }

    @Override
    public void loadNextPage() {
        // Paging needs a current word and search params that still report a next page.
        if (StringUtils.isEmpty(mData.getWord())) {
            return;
        }

        if (!mData.getSearchParams().isHasNextPage()) {
            return;
        }

        final String word = mData.getWord();

        mSearchSubscribtions.add(
                mSearch
                        .searchOnline(mData.getSearchParams())
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(() -> mView.showFooterLoading(), () -> mView.hideFooterLoading()))
                        .subscribe(
                                items -> {
                                    if (StringUtils.equals(mData.getWord(), word)) {
                                        // Appends to the existing online results instead of
                                        // replacing them.
                                        mData.addOnlineWords(items);
                                        setDataAndShowContent(mData);
                                    }
                                },
                                this::handleError));
    }

    @Override
    public void createPost(@NonNull String text, @NonNull CLanguagePair direction) {
        // Empty text creates no post.
        if (StringUtils.isEmpty(text)) {
            return;
        }

        CreateAskPostViewModel askPostModel = new CreateAskPostViewModel();
        askPostModel.setHeading(text);
        // The question's source language is the direction's headings language, and its target is
        // the contents language.
        askPostModel.setSourceLanguageId(direction.HeadingsLangId.Id);
        askPostModel.setTargetLanguageId(direction.ContentsLangId.Id);

        // Kept in mSubscriptions, so a new search does not cancel a post upload in progress.
        mSubscriptions.add(
                mCreateApi
                        .uploadQuestion(askPostModel)
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                        .subscribe(
                                loid -> {
                                    mData.setCreatedPost(loid);
                                    setDataAndShowContent(mData);
                                    // Uses feedFilterData, which is set only after onCreate.
                                    switchFeedFilterToAll();
                                    mView.navigatePostAdded();
                                },
                                err -> {
                                    // Every failure shows the same POST_CREATION error, whatever
                                    // its cause.
                                    mView.showError(SlovnikView.SlovnikError.POST_CREATION);
                                }));
    }

    private void switchFeedFilterToAll() {
        feedFilterData.setPostKinds(PostKinds.All);
        feedFilterData.notifyChanged();
    }

    private void handleError(Throwable err) {
        // A missing direction is already handled inside the search chain, so no message is shown.
        // The checks run in order, so connection loss is reported ahead of the other kinds, and
        // anything unmatched becomes GENERAL.
        if (err instanceof EngineNoDirectionThrowable) return;

        if (mErrorHelper.isConnectionLost(err)) {
            mView.showError(SlovnikView.SlovnikError.NO_CONNECTION);
        } else if (mErrorHelper.isInternalServerError(err)) {
            mView.showError(SlovnikView.SlovnikError.NO_SERVER);
        } else if (err instanceof EnginePermissionDenied) {
            mView.showError(SlovnikView.SlovnikError.PERMISSION);
        } else {
            mView.showError(SlovnikView.SlovnikError.GENERAL);
        }
    }

    @Override
    public void uploadOfflineHistory() {
        // Without connectivity the upload is skipped entirely.
        if (!NetworkConnectivity.isConnected(LingvoLiveApplication.getContext())) {
            return;
        }

        // An empty pending list is filtered out, so no request is made and the success callback
        // never runs.
        mSearchSubscribtions.add(
                mOfflineHistoryManager.getOnlyNotUploaded()
                .toList()
                .filter(items -> !items.isEmpty())
                .flatMap(items -> mHistoryApi.upload(items))
                .compose(applySchedulers())
                .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .subscribe(
                        v -> {
                            // After a successful upload the local entries are marked uploaded, and
                            // then remove() is called on the manager.
                            mOfflineHistoryManager.uploadAll();
                            mOfflineHistoryManager.remove();
                        }, this::handleHistoryErrors));

    }

    @Override
    public void goToMachineOrArticleTranslation() {
        // An article result opens the article view; any error falls back to machine translation.
        mSearch.searchForArticle(mData.getSearchParams())
                .compose(applySchedulers())
                .subscribe(
                        mView::navigateArticleTranslation,
                        err -> {
                            mView.navigateMachineTranslation();
                        });
    }

    private void loadOnlineHistory() {
        // Passes the last online item's id to a server load of page 0 with 200 entries in the
        // current direction. It adds that page to the local store and reads the local history for
        // the direction again, so the view gets the merged list.
        mSearchSubscribtions.add(
                mOfflineHistoryManager
                        .getLastOnlineItem()
                        .flatMap(lastId -> mHistoryApi.load(0, 200, mSearch.getDirection().HeadingsLangId.Id, mSearch.getDirection().ContentsLangId.Id, lastId))
                        .flatMap(page -> { mOfflineHistoryManager.addAll(page.getListItems());
                                            return mOfflineHistoryManager.get(mSearch.getDirection()); })
                        .toList()
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                        .subscribe(items -> {
                            mData.setHistoryWords(items);
                            setDataAndShowContent(mData);
                        }, this::handleHistoryErrors));
    }

    private void handleHistoryErrors(Throwable err) {
        // Both spinners are hidden first, since this handler ends chains that may have shown them.
        // Unauthorized and connection-lost errors stay silent; any other error goes through
        // handleError.
        mView.hideLoading();
        mView.hideFooterLoading();

        if (mErrorHelper.isUnauthorized(err)) {
            return;
        }

        if (mErrorHelper.isConnectionLost(err)) {
            return;
        }

        handleError(err);
    }

    @Override
    public void onTokenChanged(boolean isLogged) {
        // The isLogged argument is ignored and the flag is re-read from mAuthData. The update is
        // routed through applySchedulers like the other requests.
        Observable
                .just(true)
                .compose(applySchedulers())
                .subscribe(
                        unit -> {
                            mData.setLogIn(mAuthData.isLogIn());
                            // The view is refreshed only when it is attached and a direction
                            // exists, because setDataAndShowContent needs both.
                            if (mView != null && mSearch.getDirection() != null) {
                                setDataAndShowContent(mData);
                            }
                        },
                        Throwable::printStackTrace);
    }

    public void setDataAndShowContent(SlovnikViewModel data) {
        // Languages count as equal when the direction's headings id equals its contents id, so a
        // direction must already be set.
        data.setEqualLanguages(mSearch.getDirection().HeadingsLangId.Id == mSearch.getDirection().ContentsLangId.Id);
        data.setupSuggests(mSuggestStorage);
        mView.setData(data);
        mView.showContent();
    }
}
