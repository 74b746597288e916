/*
 * Sits between the real LessonPresenter and the LessonView: to the inner presenter it is the view,
 * and to the UI it is the presenter. Each loading, content, error and data call is first recorded
 * in a parcelable LessonViewState, then forwarded to the attached view if there is one. When a
 * view attaches, the recorded state is applied to it. onCreate must run before attachView or any
 * view call, because it creates mViewState and mStateChangeResolver, restores saved state and
 * connects the inner presenter.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.bus;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.view.LessonView;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.viewmodel.LessonCardListViewModel;

/**
 * Bus for Lesson communication Presenter-View
 */
public class LessonCommunicationBus extends LessonPresenter implements LessonView {

    /**
     * The wrapped presenter; page selection, loading and reloading go straight to it.
     */
    private LessonPresenter lessonPresenter;

    private LessonViewState mViewState;
    private ViewStateChangeResolver<LessonView> mStateChangeResolver;


    public LessonCommunicationBus(LessonPresenter lessonPresenter) {
        super();
        this.lessonPresenter = lessonPresenter;
    }

    public LessonViewState createViewState() {
        return new LessonViewState();
    }

    @Override
    public void showLoading() {
        // Recording before the null check keeps the state current while no view is attached.
        mViewState.setStateShowLoading();
        LessonView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();
        LessonView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();
        LessonView view = getView();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(LessonView.LessonError errorState) {
        mViewState.setStateShowError(errorState);
        LessonView view = getView();
        if (view != null) {
            view.showError(errorState);
        }
    }

    @Override
    public void setData(LessonCardListViewModel data) {
        mViewState.setData(data);
        LessonView view = getView();
        if (view != null) {
            view.setData(data);
        }
    }

    /**
     * Unlike the other view calls, this one is only forwarded and never recorded in the view
     * state.
     */
    @Override
    public void loadData() {
        // статически имеем другое вью
        LessonView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void onPageSelected(int position) {
        lessonPresenter.onPageSelected(position);
    }

    @Override
    public void loadCards() {
        lessonPresenter.loadCards();
    }

    @Override
    public void reloadOldUnlearntCards() {
        lessonPresenter.reloadOldUnlearntCards();
    }

    @Override
    public void attachView(LessonView view) {
        super.attachView(view);
        // super.attachView runs first so that getView returns this view; then the resolver and the
        // recorded state are applied to it.
        mStateChangeResolver.attachView(view);
        mViewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mStateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle persistentState, @Nullable Bundle savedInstanceState) {
        // The key must match the one written in onSaveInstanceState.
        if(savedInstanceState != null && savedInstanceState.containsKey("LessonCommunicationBus.VIEW_STATE")) {
            mViewState = savedInstanceState.getParcelable("LessonCommunicationBus.VIEW_STATE");
            // Runs only when a saved state was found, so a restorable presenter receives the saved
            // view model before its own onCreate.
            tryRestoreModelForPresenter();
        }

        // A fresh state is created on first creation or when the bundle lacked the key.
        if(mViewState == null) {
            mViewState = createViewState();
        }
        mStateChangeResolver = new ViewStateChangeResolver<LessonView>(mViewState);

        // init bus connection
        lessonPresenter.attachView(this);

        // The inner presenter was attached to this bus before its onCreate, so any output it
        // produces while creating is recorded.
        lessonPresenter.onCreate(persistentState, savedInstanceState);
    }

    // TODO calculating restoration strategy
    private void tryRestoreModelForPresenter() {
        // Only a RestorablePresenter is restored, and only when the saved state holds data.
        if(lessonPresenter instanceof RestorablePresenter) {
            LessonCardListViewModel viewModel = mViewState.getData();
            if (viewModel != null) {
                ((RestorablePresenter<LessonCardListViewModel>) lessonPresenter).restoreViewModel(viewModel);
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        lessonPresenter.onSaveInstanceState(outState);
        // The inner presenter saves first; the view state then goes under the key that onCreate
        // reads.
        outState.putParcelable("LessonCommunicationBus.VIEW_STATE", mViewState);
    }

    @Override
    public void onDestroy() {
        // Destroys the inner presenter and detaches it from the bus; the UI view is released
        // separately through detachView.
        lessonPresenter.onDestroy();
        lessonPresenter.detachView();
    }
}
