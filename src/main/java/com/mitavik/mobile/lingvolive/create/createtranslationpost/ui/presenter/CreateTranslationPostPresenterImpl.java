/*
 * Presenter that keeps one CreateTranslationPostViewModel in mData and fills it from an existing
 * post, from default text or from restored state. It pushes the model to the view with setData
 * followed by showContent. createTranslation copies the form into mData and uploads it. Upload
 * errors go through mHandleError, which only attachView builds, so a view must be attached before
 * createTranslation is called.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostView;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewModel;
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

public class CreateTranslationPostPresenterImpl
        extends CreateSpinnedPostPresenterImpl<CreateTranslationPostView, CreateTranslationPostViewModel>
        implements CreateTranslationPostPresenter,
        RestorablePresenter<CreateTranslationPostViewModel> {

    private final LingvoLiveCreateApiWrapper mApi;
    private final CreatePostMapper mMapper;
    private final CreateErrorMapper mErrorMapper;
    /**
     * Holds the running uploads so that onDestroy can cancel them.
     */
    private final CompositeSubscription mSubscriptions;
    /**
     * Not final because attachView rebuilds it for each view; it stays null until the first
     * attach.
     */
    private HandleError mHandleError;

    public CreateTranslationPostPresenterImpl(@NonNull CreatePostMapper mapper,
                                              @NonNull LangData langData,
                                              @NonNull LingvoLiveCreateApiWrapper api,
                                              @NonNull CreateErrorMapper errorMapper) {
        super(langData);
        mApi = api;
        mErrorMapper = errorMapper;
        mSubscriptions = new CompositeSubscription();
        mMapper = mapper;
        // A starting model, so methods that touch mData before any init or restore do not hit
        // null.
        mData = new CreateTranslationPostViewModel();
    }

    @Override
    protected void initPostData(Post post) {
        mData = mMapper.map(post, new CreateTranslationPostViewModel());
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    protected void initDefaultPostData(String text) {
        mData = new CreateTranslationPostViewModel();
        // Default language ids come from the current LangData selection.
        mData.setSourceLanguageId(mLangData.getSourceLang().getLangId());
        mData.setTargetLanguageId(mLangData.getTargetLang().getLangId());
        mData.setHeading(text);
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void onDestroy() {
        // clear unsubscribes every pending upload but leaves the composite usable, whereas
        // unsubscribe would reject later adds.
        mSubscriptions.clear();
    }

    @Override
    public void attachView(CreateTranslationPostView view) {
        super.attachView(view);
        // Bound to the current view, the error class and mErrorMapper, so errors are mapped and
        // reported to whichever view was attached last.
        mHandleError = HandleError.builder(view, CreateTranslationPostView.CreateTranslationPostError.class).addMapper(mErrorMapper).build();
    }

    @Override
    public void restoreViewModel(CreateTranslationPostViewModel viewModel) {
        // A null restored model keeps the current mData instead of replacing it.
        mData = viewModel == null ? mData : viewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void showExample() {
        mData.setExampleLayoutVisible(true);
        mView.setData(mData);
        mView.showContent();
    }

    @Override
    public void createTranslation(String spelling,
                                  String translation,
                                  String example,
                                  String exampleTranslation,
                                  String translationAbout) {
        // Only a model not built from a post re-reads the languages, so it picks up any change
        // made since initDefaultPostData; a post-derived model keeps the ids it was given.
        if (!mData.isCreatedFromPost()) {
            mData.setTargetLanguageId(mLangData.getTargetLang().getLangId());
            mData.setSourceLanguageId(mLangData.getSourceLang().getLangId());
        }
        mData.setFromText(spelling);
        mData.setToText(translation);
        mData.setExample(example);
        mData.setExampleTranslation(exampleTranslation);
        mData.setNote(translationAbout);
        // The upload runs on the io scheduler and results arrive on the main thread; showLoading
        // and hideLoading are attached around the request.
        mSubscriptions.add(
                mApi.uploadTranslation(mData)
                        .compose(RxTransformers.applyOpBeforeAndAfter(
                                () -> mView.showLoading(),
                                () -> mView.hideLoading()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe(postId -> {
                                    // The id is stored before setData, so the view already holds
                                    // it when navigateSuccess runs.
                                    mData.setPostId(postId);
                                    mView.setData(mData);
                                    mView.navigateSuccess();
                                },
                                mHandleError::handle));
    }
}
