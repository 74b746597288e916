/*
 * Sits between the fragment-side view and the real lesson-finished presenter, acting as the view
 * for that presenter and as the presenter for that view. Display calls first record their effect
 * in a LessonFinishedViewState and are then forwarded only if a view is attached. The state is
 * written to the outgoing bundle and read back from the persistent bundle in onCreate. A
 * restorable presenter receives the saved data as its view model, and the state is applied to each
 * view when it attaches. Presenter actions pass through unchanged.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.bus;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedView;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel.LessonFinishedViewModel;

public class LessonFinishedCommunicationBus extends LessonFinishedPresenter implements LessonFinishedView {

    /**
     * The same key is used to save and restore the parcel, so a change here must be made on both
     * sides.
     */
    private static final String KEY_STATE_BUNDLE = "LessonFinishedCommunicationBus.VIEW_STATE";

    private final LessonFinishedPresenter mPresenter;
    private LessonFinishedViewState mViewState;
    private ViewStateChangeResolver<LessonFinishedView> mStateChangeResolver;

    public LessonFinishedCommunicationBus(LessonFinishedPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        // State is restored only from persistentState, while savedInstanceState goes to the real
        // presenter untouched. The restorable presenter receives its model before its own onCreate
        // runs.
        if (persistentState != null) {
            if (persistentState.containsKey(KEY_STATE_BUNDLE)) {
                mViewState = persistentState.getParcelable(KEY_STATE_BUNDLE);
                tryRestoreModelForPresenter();
            }
        }

        // A fresh state is used when nothing was saved or the key was absent, so mViewState is
        // non-null before the resolver and the attach calls rely on it.
        if (mViewState == null) {
            mViewState = createViewState();
        }
        mStateChangeResolver = new ViewStateChangeResolver<>(mViewState);

        // The real presenter is attached to this bus rather than to the real view, so its view
        // calls pass through the recording methods below. Attaching comes before the presenter's
        // onCreate, so a view is present during creation.
        mPresenter.attachView(this);
        mPresenter.onCreate(savedInstanceState, persistentState);
    }

    private void tryRestoreModelForPresenter() {
        // Only a RestorablePresenter receives the model, and only when the saved state holds data;
        // the cast is unchecked.
        if (mPresenter instanceof RestorablePresenter && mViewState.getData() != null) {
            ((RestorablePresenter<LessonFinishedViewModel>) mPresenter).restoreViewModel(mViewState.getData());
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        mPresenter.onSaveInstanceState(outState);
        outState.putParcelable(KEY_STATE_BUNDLE, mViewState);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    /**
     * Called with the real view. super stores it for getView, the resolver gets it for dispatch
     * calls, and the recorded state is then applied to it.
     */
    @Override
    public void attachView(LessonFinishedView view) {
        super.attachView(view);
        mStateChangeResolver.attachView(view);

        mViewState.apply((LessonFinishedView) view);
    }

    @Override
    public void detachView() {
        super.detachView();
        mStateChangeResolver.detachView();
    }

    public LessonFinishedViewState createViewState() {
        return new LessonFinishedViewState();
    }

    @Override
    public void showLoading() {
        // The state is updated even when getView returns null, so a later attach still sees the
        // latest loading, content, error or data.
        this.mViewState.setStateShowLoading();

        LessonFinishedView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        this.mViewState.setStateHideLoading();

        LessonFinishedView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showContent() {
        this.mViewState.setStateShowContent();

        LessonFinishedView view = getView();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(LessonFinishedView.LessonFinishedErrors error) {
        this.mViewState.setStateShowError(error);

        LessonFinishedView view = getView();
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void setData(LessonFinishedViewModel data) {
        this.mViewState.setData(data);

        LessonFinishedView view = getView();
        if (view != null) {
            view.setData(data);
        }
    }

    /**
     * This is the one display call that is forwarded without being recorded.
     */
    @Override
    public void loadData() {
        LessonFinishedView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void loadCurrentLessonResults() {
        mPresenter.loadCurrentLessonResults();
    }

    @Override
    public void loadDataForNewLesson() {
        mPresenter.loadDataForNewLesson();
    }

    @Override
    public void onStartNewLessonClick() {
        mPresenter.onStartNewLessonClick();
    }

    @Override
    public void onRetryLessonClick() {
        mPresenter.onRetryLessonClick();
    }

    @Override
    public void dispatchStartNewLesson() {
        // Navigation calls are not recorded in the view state; they go to the resolver, which
        // holds the view between attachView and detachView.
        mStateChangeResolver.resolve(LessonFinishedView::dispatchStartNewLesson);
    }

    @Override
    public void dispatchRetryLesson() {
        mStateChangeResolver.resolve(LessonFinishedView::dispatchRetryLesson);
    }

}
