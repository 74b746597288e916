/*
 * Base for post presenters: it sends like, complaint, removal and tutor-card requests and hands
 * results to abstract hooks that the subclass uses to update its view model. The constructor
 * subscribes to the PostBus add and remove streams, so subclasses receive modifyDataOnPostAdded
 * and modifyDataOnPostRemoved calls until onDestroy clears the subscriptions. The view and model
 * are set from outside through attachView and restoreViewModel. Error handling goes through
 * handleError, which a subclass must assign before requests are made.
 */
package com.mitavik.mobile.lingvolive.feed.base.ui.presenter;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.mitavik.mobile.lingvolive.feed.api.LingvoLivePostsApi;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.api.interactor.ComplaintInteractor;
import com.mitavik.mobile.lingvolive.feed.api.interactor.RemovePostInteractor;
import com.mitavik.mobile.lingvolive.feed.base.ui.view.CommonPostView;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.bus.PostRemovedModel;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;
import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public abstract class CommonPostPresenterImpl<M extends EmptyViewModel, V extends CommonPostView<M, ?>> implements CommonPostPresenter {
    protected V view;
    protected M data;
    protected HandleError handleError;
    protected PostBus postBus;
    protected final LingvoLivePostsApi postsApi;

    /**
     * Holds request and bus subscriptions; onDestroy clears it.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();
    private final ComplaintInteractor mComplaintInteractor;
    private final RemovePostInteractor mRemovePostInteractor;
    private final TutorCardHelper mTutorCardHelper;

    public CommonPostPresenterImpl(@NonNull LingvoLivePostsApi postsApi,
                                   @NonNull ComplaintInteractor complaintInteractor,
                                   @NonNull RemovePostInteractor removePostInteractor,
                                   @NonNull TutorCardHelper tutorCardHelper,
                                   @NonNull PostBus postBus) {
        this.postsApi = postsApi;
        this.postBus = postBus;
        mComplaintInteractor = complaintInteractor;
        mRemovePostInteractor = removePostInteractor;
        mTutorCardHelper = tutorCardHelper;
        // Bus subscriptions start with construction, before attachView or restoreViewModel has
        // run.
        initPostModifiedListeners();
    }

    @Override
    public void like(long postId) {
        likeOrUnlike(postId, true);
    }

    @Override
    public void unlike(long postId) {
        likeOrUnlike(postId, false);
    }

    @Override
    public void complain(long postId, @NonNull String complaintType, @NonNull String comment) {
        // The success callback checks for a detached view, since the response can arrive after
        // detachView.
        mSubscriptions.add(mComplaintInteractor.complain(postId, complaintType, comment)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {
                    if (view != null) {
                        view.navigateComplaintSuccess();
                    }
                }, handleError::handle));
    }

    @Override
    public void remove(long postId) {
        // The success callback does nothing; no local model change happens in this method.
        mSubscriptions.add(mRemovePostInteractor.remove(postId)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {}, handleError::handle));
    }

    @Override
    public void addTutorCard(Translation translation) {
        // The callback's boolean is ignored; the subclass hook updates the model and the view is
        // redrawn without a null check, so a view must be attached when it fires.
        mTutorCardHelper.addTutorCard(translation, aBoolean -> {
            modifyDataOnTutorCardAdded(translation);
            view.setData(data);
            view.showContent();
        });
    }

    protected abstract void modifyDataOnTutorCardAdded(Translation translation);

    private void initPostModifiedListeners() {
        mSubscriptions.add(postBus.getAddSubject()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::modifyDataOnPostAdded, Throwable::printStackTrace));

        mSubscriptions.add(postBus.getRemoveSubject()
                .compose(RxTransformers.applySchedulers())
                .subscribe(this::modifyDataOnePostRemovedInternal, Throwable::printStackTrace));
    }

    private void modifyDataOnePostRemovedInternal(PostRemovedModel postRemovedModel) {
        Log.d("TAG", "initPostModifiedListeners: " + getClass().getSimpleName());
        modifyDataOnPostRemoved(postRemovedModel);
    }

    protected void likeOrUnlike(long postId, boolean like) {
        // The model changes only after the server accepts the request, so a failed like leaves the
        // local state untouched.
        mSubscriptions.add(likeUnlike(postId, like)
                .compose(RxTransformers.applySchedulers())
                .subscribe(aVoid -> {
                    modifyDataOnLike(postId, like);
                    if (view != null) {
                        view.setData(data);
                        view.showContent();
                    }
                }, handleError::handle));
    }

    protected Observable<Void> likeUnlike(long postId, boolean like) {
        // true sends a like, false removes it; being protected, a subclass can route to other
        // endpoints.
        return like
                ? postsApi.like(postId)
                : postsApi.removeLike(postId);
    }

    protected abstract void modifyDataOnLike(long postId, boolean like);

    protected abstract void modifyDataOnPostAdded(@NonNull Post post);

    protected abstract void modifyDataOnPostRemoved(@NonNull PostRemovedModel postRemovedModel);

    public void restoreViewModel(@Nullable M data) {
        // A null argument keeps the current model instead of clearing it.
        this.data = data == null
                ? this.data
                : data;
    }

    public void onDestroy() {
        // clear unsubscribes every held subscription, including the bus listeners, while leaving
        // the set usable.
        mSubscriptions.clear();
    }

    public void attachView(@NonNull V view) {
        this.view = view;
    }

    public void detachView() {
        // Callbacks that check view for null skip their view updates after this.
        this.view = null;
    }
}
