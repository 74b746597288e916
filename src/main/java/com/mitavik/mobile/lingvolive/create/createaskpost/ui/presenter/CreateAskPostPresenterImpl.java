/*
 * Drives the ask-post creation screen by keeping one CreateAskPostViewModel in the inherited
 * mData. The model is filled from an existing post, from a default query or from user input, and
 * then shown on the attached view. createPost uploads it on an IO thread, shows loading around the
 * call, then stores the returned post id and navigates on success. On failure, the error goes to a
 * handler that attachView builds. Subscriptions are collected so that onDestroy can drop pending
 * uploads.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostView;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewModel;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.create.view.CreateSpinnedPostPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.api.entity.Post;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.solrelia.rxmvpandroid.core.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.utils.error.HandleError;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class CreateAskPostPresenterImpl extends CreateSpinnedPostPresenterImpl<CreateAskPostView, CreateAskPostViewModel> implements CreateAskPostPresenter, RestorablePresenter<CreateAskPostViewModel> {


    /**
     * Holds every upload subscription; clear() in onDestroy unsubscribes them while leaving the
     * container usable for later adds.
     */
    private final CompositeSubscription mSubscriptions;
    private final LingvoLiveCreateApiWrapper mApi;
    /**
     * Not final because attachView rebuilds it to bind the current view; it stays null until the
     * first attach.
     */
    private HandleError mHandleError;
    private final CreateErrorMapper mErrorMapper;
    private final CreatePostMapper mMapper;
    private final LangData mLangData;

    public CreateAskPostPresenterImpl(@NonNull CreatePostMapper createPostMapper,
                                      @NonNull LangData langData,
                                      @NonNull LingvoLiveCreateApiWrapper api,
                                      @NonNull CreateErrorMapper errorMapper
    )
    {
        super(langData);
        mApi = api;
        mErrorMapper = errorMapper;
        mSubscriptions = new CompositeSubscription();
        mMapper = createPostMapper;
        // Starts with an empty model, so restoreViewModel(null) and a createPost before any init
        // still have an object to work on.
        mData = new CreateAskPostViewModel();
        mLangData = langData;

    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
    }


    @Override
    public void attachView(CreateAskPostView view) {
        super.attachView(view);
        mHandleError = HandleError.builder(mView, CreateAskPostView.CreateAskPostError.class)
                .addMapper(mErrorMapper)
                .build();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        //empty
    }


    @Override
    public void restoreViewModel(CreateAskPostViewModel data) {
        // A null restore keeps the current model instead of wiping it.
        mData = (data == null) ? mData : data;
    }

    @Override
    protected void initPostData(Post post) {
        // Maps the post into a fresh model, discarding any earlier edits, before showing it.
        mData = mMapper.map(post, new CreateAskPostViewModel());
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    protected void initDefaultPostData(String q) {
        mData = new CreateAskPostViewModel();
        mData.setSourceLanguageId(mLangData.getSourceLang().getLangId());
        mData.setTargetLanguageId(mLangData.getTargetLang().getLangId());
        mData.setHeading(q);
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void createPost(String heading, String example, String note) {
        // Language ids are read from LangData at submit time, so the current selection wins over
        // any value loaded earlier.
        mData.setTargetLanguageId(mLangData.getTargetLang().getLangId());
        mData.setSourceLanguageId(mLangData.getSourceLang().getLangId());
        mData.setHeading(heading);
        mData.setExample(example);
        mData.setNote(note);
        // mHandleError::handle is bound when this line runs, so calling createPost before
        // attachView throws NullPointerException.
        mSubscriptions.add(mApi.uploadQuestion(mData)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(RxTransformers.applyOpBeforeAndAfter(() -> mView.showLoading(),() -> mView.hideLoading()))
                .subscribe(postId -> {
                    // On success the same model gets the returned post id and is shown again, and
                    // then the view navigates away.
                    mData.setPostId(postId);
                    mView.setData(mData);
                    mView.navigateSuccess();
                },
                        mHandleError::handle));
    }

}
