/*
 * Sits between a wrapped presenter and the on-screen view: it acts as the view for the inner
 * presenter and as the presenter for the outer view. Each state-changing view callback is first
 * recorded in a parcelable view state and then forwarded only if a view is attached, so that state
 * can be replayed when a view attaches later. Presenter calls such as loadList, beginEdit,
 * finishEdit and addCardsToGroup pass straight to the wrapped presenter. onCreate has to run
 * before attachView, because onCreate creates or restores the view state that attachView replays.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view_state;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddPresenter;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddView;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;

public class TutorGroupCardAddCommunicationBus extends TutorGroupCardAddPresenter implements TutorGroupCardAddView {
    /**
     * Bundle key used both to save the view state in onSaveInstanceState and to look it up again
     * in onCreate.
     */
    private static final String SAVE_VIEW_STATE = "TutorGroupCardAddCommunicationBus.VIEW_STATE";

    /**
     * Inner presenter that does the real work; onCreate registers this bus as its view, so all its
     * view calls come back through the methods below.
     */
    private TutorGroupCardAddPresenter mPresenter;
    /**
     * Last known screen state: set in onCreate, updated by the recording callbacks, replayed in
     * attachView and written out in onSaveInstanceState.
     */
    private TutorGroupCardAddViewState mViewState;

    public TutorGroupCardAddCommunicationBus(TutorGroupCardAddPresenter presenter) {
        mPresenter = presenter;
    }

    @Override
    public void attachView(TutorGroupCardAddView view) {
        // The base class stores the view first, so the recorded loading, error, content, data and
        // swipe state can then be applied to the newly attached view.
        super.attachView(view);
        //noinspection unchecked
        mViewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedViewState, @Nullable Bundle savedInstanceState) {
        super.onCreate(savedViewState, savedInstanceState);
        // A state saved under SAVE_VIEW_STATE is restored; if there is none, or the bundle holds
        // null under that key, the check below creates an empty one.
        if (savedInstanceState != null && savedInstanceState.containsKey(SAVE_VIEW_STATE))
            mViewState = savedInstanceState.getParcelable(SAVE_VIEW_STATE);

        if (mViewState == null) {
            mViewState = createViewState();
        }
        // The view state is ready before the bus becomes the inner presenter's view, and the bus
        // is attached before the inner onCreate runs, so any view calls made during creation are
        // recorded.
        mPresenter.attachView(this);
        mPresenter.onCreate(savedViewState, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The inner presenter writes its own data into the same bundle first; the view state is
        // then added under its own key.
        mPresenter.onSaveInstanceState(outState);
        outState.putParcelable(SAVE_VIEW_STATE, mViewState);
    }

    @Override
    public void onDestroy() {
        // The inner presenter is destroyed and only then detached from this bus.
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showLoading() {
        // Record first, then forward: while no view is attached, only the record is kept, and
        // attachView replays it later.
        mViewState.setStateShowLoading();
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.showLoading();

    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.hideLoading();
    }

    @Override
    public void showError(TutorGroupCardAddView.Errors errorCode) {
        mViewState.setStateShowError(errorCode);
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.showError(errorCode);
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.showContent();
    }

    @Override
    public void setData(TutorGroupCardAddViewModel data) {
        mViewState.setData(data);
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.setData(data);
    }

    @Override
    public void loadData() {
        // Not recorded, so a call made while no view is attached is dropped rather than replayed;
        // updateNumberOfItemsSelected, runLearned, runNotLearned and stay behave the same way.
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.loadData();
    }

    @Override
    public void enablePullToRefresh() {
        mViewState.setStateEnableSwipe();
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.enablePullToRefresh();
    }

    @Override
    public void disablePullToRefresh() {
        mViewState.setStateDisableSwipe();
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.disablePullToRefresh();
    }

    @Override
    public boolean addCardsToGroup() {
        // The result comes from the inner presenter unchanged.
        return mPresenter.addCardsToGroup();
    }

    @Override
    protected void loadListImpl() {
        // do nothing
    }

    @Override
    public void updateNumberOfItemsSelected() {
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.updateNumberOfItemsSelected();
    }

    @Override
    public void loadList() {
        // The list is loaded by the inner presenter, not by this class's own loadListImpl.
        mPresenter.loadList();
    }

    @Override
    public void beginEdit() {
        mPresenter.beginEdit();
    }

    @Override
    public void finishEdit() {
        mPresenter.finishEdit();
    }

    @Override
    public void onTutorGroupSelectionChange(int position, boolean isChecked) {
        mPresenter.onTutorGroupSelectionChange(position, isChecked);
    }

    /**
     * Used by onCreate only when nothing was restored from the saved bundle.
     */
    public TutorGroupCardAddViewState createViewState() {
        return new TutorGroupCardAddViewState();
    }

    @Override
    public void runLearned() {
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.runLearned();
    }

    @Override
    public void runNotLearned() {
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.runNotLearned();
    }

    @Override
    public void stay() {
        TutorGroupCardAddView view = getView();
        if (view != null)
            view.stay();
    }
}
