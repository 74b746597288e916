/*
 * Drives the feed screen. It loads a first page of posts into a FeedViewModel, polls for newer
 * posts on a timer, pages older posts on demand, and patches the loaded model in place when posts
 * are liked, added, removed or updated. The model lives in the inherited data field. Every load
 * maps a FeedPage through FeedMapper, then replaces, prepends to or appends to that model before
 * pushing it to the view with setData and showContent. Calls must come in the order onCreate
 * (injects filter and language data), attachView (builds handleError), then onStart (creates
 * mSubscriptions, which every load joins, and starts polling). onStop cancels loads and polling,
 * while the post bus subscriptions made in the constructor last until onDestroy.
 */
package com.mitavik.mobile.lingvolive.feed.tape.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.Flavors;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.FeedPage;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostKinds;
import com.mitavik.mobile.lingvolive.feed.api.entity.PostType;
import com.mitavik.mobile.lingvolive.feed.api.entity.Question;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.api.mapper.PostKindsMapper;
import com.mitavik.mobile.lingvolive.feed.base.ui.presenter.CommonPostPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.bus.PostRemovedModel;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;
import com.mitavik.mobile.lingvolive.feed.question.question.model.QuestionAnswerViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.error.FeedErrorMapper;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedView;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.SinglePostViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.mapper.FeedMapper;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.Language;
import com.mitavik.mobile.lingvolive.model.feed.FeedLanguage;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Implementation of presenter of Feed Activity
 */

public class FeedPresenterImpl extends CommonPostPresenterImpl<FeedViewModel, FeedView> implements FeedPresenter {
    private static final String TAG = FeedPresenterImpl.class.getSimpleName();
    /**
     * Seconds between background fresh-feed polls: 10 when Flavors.isStore() is true, otherwise
     * 30.
     */
    private static final int INTERVAL_UPDATE_FEED = Flavors.isStore() ? 10 : 30;
    private CompositeSubscription mSubscriptions;
    private final FeedMapper mMapper;
    private final FeedErrorMapper mErrorMapper;
    private final PostKindsMapper mPostKindsMapper;
    /**
     * Last added post that was not an answer to a question; set in modifyDataOnPostAdded.
     */
    private Post mMyPost;
    /**
     * Wrapped as Runnables so they can be handed to the RxTransformers operators; they read the
     * view field when run, not when created.
     */
    private Runnable mShowLoading = () -> view.showLoading();
    private Runnable mHideLoading = () -> view.hideLoading();
    @Inject
    FeedLangData feedLangData;
    @Inject
    FeedFilterData feedFilterData;
    /**
     * Set while a history page is in flight so that repeated historyFeed calls are dropped;
     * cleared in that request's after-operation.
     */
    private volatile boolean mIsHistoryLoading;
    /**
     * Null means the general feed, whose requests pass the selected language ids. A non-null value
     * is sent as the author id, with null in place of a language list.
     */
    private String mAuthorId;
    private boolean mShowFirstItem;
    /**
     * Lives from construction to onDestroy, unlike mSubscriptions, which is cleared on every
     * onStop.
     */
    private CompositeSubscription mPostBusSubscription;

    public FeedPresenterImpl(@NonNull LingvoLivePostsApi lingvoLivePostsApi,
                             @NonNull ComplaintInteractor complaintInteractor,
                             @NonNull RemovePostInteractor removePostInteractor,
                             @NonNull TutorCardHelper tutorCardHelper,
                             @NonNull FeedMapper feedMapper,
                             @NonNull FeedErrorMapper feedErrorMapper,
                             @NonNull PostKindsMapper postKindsMapper,
                             @NonNull PostBus postBus) {
        super(lingvoLivePostsApi, complaintInteractor, removePostInteractor, tutorCardHelper, postBus);
        mMapper = feedMapper;
        mErrorMapper = feedErrorMapper;
        // Starts with an empty model so that freshFeed and historyFeed can read cursors before the
        // first load completes.
        data = new FeedViewModel();
        mPostKindsMapper = postKindsMapper;
        mPostBusSubscription = new CompositeSubscription();
        initPostModifiers();
    }

    /**
     * Subscribes to the post bus for the presenter's whole life. An updated post is merged into
     * data in place. A removed tutor card yields a new model from updateTutorCardInfo, which
     * replaces data. Both paths push the result to the view, and errors are only printed.
     */
    private void initPostModifiers() {
        mPostBusSubscription.add(
                postBus
                        .getUpdateSubject()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(post -> {
                            mMapper.updatePost(data, post);
                            view.setData(data);
                            view.showContent();
                        }, Throwable::printStackTrace)
                        );
        mPostBusSubscription.add(
                postBus
                        .getCardRemoveSubject()
                        .compose(RxTransformers.applySchedulers())
                        .subscribe(largePost -> {
                            data = mMapper.updateTutorCardInfo(data, largePost);
                            view.setData(data);
                            view.showContent();
                        }, Throwable::printStackTrace)
                        );
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        Logger.d(TAG, "FEED: FeedPresenterImpl onCreate " + this);
        // The author id is read from the saved state under FeedActivity.KEY_USER_ID; a missing
        // bundle or key leaves it null, which selects the general feed.
        mAuthorId = savedInstanceState != null ? savedInstanceState.getString(FeedActivity.KEY_USER_ID, null) : null;
        // Injects feedLangData and feedFilterData through the feed filter subcomponent, which
        // onDestroy removes again.
        LingvoLiveApplication.app().getComponent().addFeedFilterComponent().inject(this);
    }

    @Override
    public void onStart() {
        Logger.d(TAG, "FEED: FeedPresenterImpl onStart");
        // A new set is created on each start, since onStop clears the previous one.
        mSubscriptions = new CompositeSubscription();
        mSubscriptions.add(
                feedFilterData.setNotifier(this::feed)
        );
        // Starts the periodic refresh; it stops when onStop clears mSubscriptions.
        intervalFreshFeed();
    }

    @Override
    public void onStop() {
        Logger.d(TAG, "FEED: FeedPresenterImpl onStop");
        mSubscriptions.clear();
    }

    @Override
    public void onDestroy() {
        Logger.d(TAG, "FEED: FeedPresenterImpl onDestroy " + this);
        super.onDestroy();
        LingvoLiveApplication.app().getComponent().removeFeedFilterComponent();
        mPostBusSubscription.clear();
    }

    @Override
    public void attachView(@NonNull FeedView view) {
        super.attachView(view);
        // Every load's error path calls handleError, so the view must be attached before any load.
        // FeedErrorMapper supplies the feed-specific bad-request names used for
        // FeedView.FeedError.
        handleError = HandleError.builder(view, FeedView.FeedError.class)
                .addMapper(mErrorMapper)
                .build();
    }

    /**
     * Flips the like state of the post with this id in two places. The first is the Post stored in
     * data.getPosts() under that id. The second is the first view model showing it, either a
     * top-level post or an answer nested under a question. The counter moves by one: a counter of
     * 4 becomes 5 on a like and 3 on an unlike. The view is not refreshed here.
     */
    @Override
    protected void modifyDataOnLike(long translationId, boolean liked) {
        if (liked) {
            data.getPosts().get(translationId).like();
        } else {
            data.getPosts().get(translationId).unLike();
        }
        for (SinglePostViewModel postViewModel : data.getSinglePostViewModels()) {
            if (postViewModel.getPost().getId() == translationId) {
                InfoViewModel infoViewModel = postViewModel.getInfoViewModel();
                infoViewModel.setLikeCounter(infoViewModel.getLikeCounter() + (liked ? 1 : -1));
                infoViewModel.setLiked(liked);
                // Stops at the first match, so at most one view model changes and later posts are
                // not scanned.
                return;
            } else if (postViewModel.getQuestionAnswerViewModel() != null) {
                for (QuestionAnswerViewModel questionAnswerViewModel : postViewModel.getQuestionAnswerViewModel()){
                    if (questionAnswerViewModel.getPost().getId() == translationId) {
                        questionAnswerViewModel.setLikeCounter(questionAnswerViewModel.getLikeCounter()
                                + (liked ? 1 : -1));
                        questionAnswerViewModel.setLiked(liked);
                        return;
                    }
                }
            }
        }
    }

    /**
     * If a top-level post matches, marks its tutor card as added and stops. Otherwise each
     * matching nested answer is marked modified and scanning continues. The view is refreshed
     * after every change.
     */
    @Override
    protected void modifyDataOnTutorCardAdded(@NonNull Translation translation) {
        for (SinglePostViewModel singleViewModel : data.getSinglePostViewModels()) {
            if (singleViewModel.getPost().getId() == translation.getId()) {
                singleViewModel.getInfoViewModel().setTutorCardAdded();
                view.setData(data);
                view.showContent();
                return;
            } else if (singleViewModel.getQuestionAnswerViewModel() != null) {
                for (QuestionAnswerViewModel questionAnswerViewModel : singleViewModel.getQuestionAnswerViewModel()){
                    if (questionAnswerViewModel.getPost().getId() == translation.getId()) {
                        questionAnswerViewModel.setModified();
                        view.setData(data);
                        view.showContent();
                    }
                }
            }
        }
    }

    /**
     * Removes the post with the given id from the feed. A top-level match is only remembered
     * during the loop and removed after it, because removing from the list being iterated would
     * break the for-each. A matching answer is removed from its question's answer list once the
     * inner loop has broken out. It is also dropped from the Question stored in data.getPosts(),
     * which updatePost then re-maps so the question's view model reflects the lost answer. If
     * several questions held the answer, only the last one found is re-mapped.
     */
    @Override
    protected void modifyDataOnPostRemoved(@NonNull PostRemovedModel postRemovedModel) {
        if (postRemovedModel.isRemovedByUser()) {
            // Only removals started by the user trigger the success navigation; the model is
            // updated in both cases.
            view.navigateRemovalSuccess();
        }
        SinglePostViewModel viewModelToRemove = null;
        Post postToUpdate = null;
        for (SinglePostViewModel singlePostViewModel : data.getSinglePostViewModels()) {
            if (singlePostViewModel.getPost().getId() == postRemovedModel.getPostId()) {
                viewModelToRemove = singlePostViewModel;
            } else if (singlePostViewModel.getQuestionAnswerViewModel() != null) {
                QuestionAnswerViewModel questionAnswerToRemove = null;
                for (QuestionAnswerViewModel questionAnswerViewModel : singlePostViewModel.getQuestionAnswerViewModel()) {
                    if (questionAnswerViewModel.getPost().getId() == postRemovedModel.getPostId()) {
                        questionAnswerToRemove = questionAnswerViewModel;
                        break;
                    }
                }
                if (questionAnswerToRemove != null) {
                    singlePostViewModel.getQuestionAnswerViewModel().remove(questionAnswerToRemove);
                    ((Question) data.getPosts().get(singlePostViewModel.getPost().getId()))
                            .removeTranslation(postRemovedModel.getPostId());
                    postToUpdate = data.getPosts().get(singlePostViewModel.getPost().getId());
                }
            }
        }
        if (viewModelToRemove != null) {
            data.getSinglePostViewModels().remove(viewModelToRemove);
        }
        if (postToUpdate != null) {
            mMapper.updatePost(data, postToUpdate);
        }
        view.setData(data);
        view.showContent();
    }

    @Override
    protected void modifyDataOnPostAdded(@NonNull Post post) {
        Logger.d(TAG, "FEED: feed modifyDataOnPostAdded");
        // A translation with a non-zero question id is an answer: it is merged into its question
        // in place, with no request.
        if (post.getPostType() == PostType.Translation && ((Translation) post).getQuestionId() != 0) {
            mMapper.addQuestionAnswer(data, (Translation) post);
            view.setData(data);
            view.showContent();
            return;
        }
        // The non-short-circuit | in the condition below makes both language calls run, even when
        // the first one already reports a change.
        mMyPost = post;
        // Both languages are always added to the selection; a full reload is needed when either
        // selection changed or the current filter hides the new post
        if ((addOrUpdateSelectedLangs(mMyPost.getSourceLanguageId()) | addOrUpdateSelectedLangs(mMyPost.getTargetLanguageId()))
                || feedFilterData.getPostKinds() != PostKinds.All
                && (feedFilterData.getPostKinds() != PostKinds.Note || post.getPostType() != PostType.Note)) {
            // Example: with filter Note, a Note post and both languages already selected, no part
            // of the condition holds and freshFeed() runs instead. With filter All, the full
            // reload happens only when a language selection changed.
            feed();
        } else {
            freshFeed();
        }
    }

    /**
     * Looks up langId among all known languages. If it is found, the language is added or updated
     * as checked in the selection, and the method returns what feedLangData reports. An unknown id
     * returns false and leaves the selection untouched.
     */
    private boolean addOrUpdateSelectedLangs(int langId) {
        Language language = Language.search(langId, feedLangData.getLangs());
        if (language != null) {
            FeedLanguage feedLang = new FeedLanguage(language, true);
            feedLang.setChecked(true);
            return feedLangData.addOrUpdateSelectedLangs(feedLang);
        }
        return false;
    }

    /**
     * For the general feed, collects the ids of the selected activated languages in list order:
     * languages with ids 1 and 2 give [1, 2], and an empty selection gives an empty array. An
     * author feed gets null instead.
     */
    private int[] getFeedLangs(boolean isFeedAll) {
        if (isFeedAll) {
            List<Language> langIdList = feedLangData.getSelectedActivatedLangs();
            int[] feedLangs = new int[langIdList.size()];
            for (int i = 0; i < feedLangs.length; i++) {
                feedLangs[i] = langIdList.get(i).getLangId();
            }
            return feedLangs;
        }
        return null;
    }


    @Override
    public void feed() {
        Logger.d(TAG, "FEED: feed FeedPresenterImpl");
        boolean isAll = mAuthorId == null;
        mSubscriptions.add(postsApi
                .feed(feedFilterData.getPostKindsParams(isAll), 20, getFeedLangs(isAll), mAuthorId)
                .map(mMapper::map)
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .subscribe((feedViewModel) -> {
                    // The whole model is replaced, not merged, so any local patches to the old
                    // model are dropped.
                    data = feedViewModel;
                    view.setData(data);
                    view.showContent();
                    view.scrollToTop();
                }, handleError::handle)
        );
    }

    /**
     * Every INTERVAL_UPDATE_FEED seconds, requests newer posts through freshFeedApi; the first
     * tick comes one interval after onStart. Because flatMap calls freshFeedApi on each tick, each
     * request uses the cursor current at that moment.
     */
    public void intervalFreshFeed() {
        freshFeedInner(Observable
                .interval(INTERVAL_UPDATE_FEED, TimeUnit.SECONDS)
                .flatMap(__ -> freshFeedApi()));
    }

    /**
     * Runs one immediate check for newer posts. With no data yet, it does a full feed(). With data
     * but no fresh cursor there is nothing to ask from, so it returns.
     */
    public void freshFeed() {
        if (data.isEmpty()) {
            feed();
            return;
        }
        if (TextUtils.isEmpty(data.getFreshCursor())) {
            return;
        }
        freshFeedInner(freshFeedApi());
    }

    @NonNull
    private Observable<FeedPage> freshFeedApi() {
        boolean isAll = mAuthorId == null;
        if (!data.isEmpty()) {
            return postsApi
                    .freshFeed(feedFilterData.getPostKindsParams(isAll), -100,
                            getFeedLangs(isAll), data.getFreshCursor(), mAuthorId);
        } else {
            return postsApi
                    .feed(feedFilterData.getPostKindsParams(isAll), 20, getFeedLangs(isAll), mAuthorId);
        }
    }

    /**
     * Prepends each mapped page to data with insertToStart on the main thread. When the merged
     * model reports more items, another request is chained after 500 ms, repeating until
     * isHasMoreItems is false. Each chained request joins mSubscriptions, so onStop also cancels
     * the chain.
     */
    private void freshFeedInner(@NonNull Observable<FeedPage> feedObservable) {
                mSubscriptions.add(feedObservable
                .map(mMapper::map)
                // data is shared with the main thread, so it is changed only there.
                .observeOn(AndroidSchedulers.mainThread())
                .map(model -> mMapper.insertToStart(data, model))
                .compose(RxTransformers.applySchedulers())
                .compose(RxTransformers.applyOpAfter(mHideLoading))
                .subscribe(feedViewModel -> {
                    // The view is given data, which insertToStart has already updated; the emitted
                    // value itself is not read.
                    view.setData(data);
                    view.showContent();
                    if (data.isHasMoreItems()) {
                        freshFeedInner(Observable.timer(500, TimeUnit.MILLISECONDS)
                                .flatMap(__ -> freshFeedApi()));
                    }
                }, handleError::handle)
        );
    }

    @Override
    public void historyFeed() {
        if (mIsHistoryLoading || TextUtils.isEmpty(data.getHistoryCursor())) {
            return;
        }
        // Set before subscribing, so a second call arriving before the response is ignored.
        mIsHistoryLoading = true;

        boolean isAll = mAuthorId == null;
        mSubscriptions.add(
                postsApi
                        .freshFeed(feedFilterData.getPostKindsParams(isAll), 20, getFeedLangs(isAll), data.getHistoryCursor(), mAuthorId)
                        .map(mMapper::map)
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(model -> mMapper.addToEnd(data, model))
                        .compose(RxTransformers.applySchedulers())
                        .compose(RxTransformers.applyOpBefore(() -> {
                            view.showLoadingHistory();
                        }))
                        .compose(RxTransformers.applyOpAfter(() -> {
                            mIsHistoryLoading = false;
                            view.hideLoadingHistory();
                            mHideLoading.run();
                        }))
                        .subscribe(feedViewModel -> {
                            view.setData(data);
                            view.showContent();
                        }, throwable -> {
                            handleError.handle(throwable);
                            // After the error is handled, the view's endless-scroll state is
                            // cleared as well.
                            view.clearStateEndlessScroll();
                        })
        );
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onShowFirstItem() {
        mShowFirstItem = true;
    }

    @Override
    public void onHideFirstItem() {
        mShowFirstItem = false;
    }
}
