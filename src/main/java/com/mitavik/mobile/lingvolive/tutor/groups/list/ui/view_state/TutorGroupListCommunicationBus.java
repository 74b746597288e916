/*
 * Sits between the real UI and the real presenter, acting as the view for the presenter and as the
 * presenter for the UI. Every state call from the presenter (loading, content, error, data, swipe)
 * is first written into a Parcelable TutorGroupListViewState, then forwarded if a UI is attached.
 * On attach, the recorded state is replayed, so a recreated UI shows what the presenter last
 * reported. User actions pass straight through to the wrapped presenter. onCreate must run before
 * attachView, because it creates the view state and the resolver that attachView uses.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.view_state;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;

import java.util.List;

public class TutorGroupListCommunicationBus extends TutorGroupListPresenter implements TutorGroupListView {

    private TutorGroupListViewState mViewState;
    private ViewStateChangeResolver<TutorGroupListView> mStateChangeResolver;
    private TutorGroupListPresenter presenter;

    public TutorGroupListCommunicationBus(TutorGroupListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void attachView(TutorGroupListView view) {
        // The base class stores the view, so getView in the forwarding methods returns it.
        super.attachView(view);

        mStateChangeResolver.attachView(view);
        // Replays the recorded state onto the newly attached UI.
        mViewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();

        mStateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {

        // Restores the state saved under the key that onSaveInstanceState writes; otherwise a
        // fresh state is created.
        if (persistentState != null && persistentState.containsKey("TutorGroupListCommunicationBus.VIEW_STATE"))
            mViewState = persistentState.getParcelable("TutorGroupListCommunicationBus.VIEW_STATE");

        if (mViewState == null)
            mViewState = createViewState();

        mStateChangeResolver = new ViewStateChangeResolver<>(mViewState);

        // The bus attaches itself as the view before the presenter's onCreate, so the first load
        // reports to the bus even if no UI is attached yet.
        presenter.attachView(this);
        presenter.onCreate(savedInstanceState, persistentState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveInstanceState(outState);
        outState.putParcelable("TutorGroupListCommunicationBus.VIEW_STATE", mViewState);
    }

    @Override
    public void onDestroy() {
        // Destroys the wrapped presenter first, then detaches the bus from it.
        presenter.onDestroy();
        presenter.detachView();
    }

    public TutorGroupListViewState createViewState() {
        return new TutorGroupListViewState();
    }

    @Override
    public void updateNumberOfItemsSelected() {
        // Navigation calls are not recorded in the view state, so they are dropped when no UI is
        // attached.
        TutorGroupListView view = getView();
        if (view != null) view.updateNumberOfItemsSelected();
    }

    @Override
    public void navigateAddGroup(int currentLangId, int currentTranslationId, String colorId) {
        TutorGroupListView view = getView();
        if (view != null) view.navigateAddGroup(currentLangId, currentTranslationId, colorId);
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData dialogData) {
        TutorGroupListView view = getView();
        if (view != null) view.navigateDeleteConfirmDialog(dialogData);
    }

    @Override
    public void showLoading() {
        // Each state method records the state first, so it can be replayed even when no UI is
        // attached now.
        mViewState.setStateShowLoading();
        TutorGroupListView view = getView();
        if (view != null) view.showLoading();
    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();
        TutorGroupListView view = getView();
        if (view != null) view.hideLoading();
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();
        TutorGroupListView view = getView();
        if (view != null) view.showContent();
    }

    @Override
    public void showError(TutorGroupsError e) {
        mViewState.setStateShowError(e);
        TutorGroupListView view = getView();
        if (view != null) view.showError(e);
    }

    @Override
    public void setData(TutorGroupListViewModel viewModel) {
        mViewState.setData(viewModel);
        TutorGroupListView view = getView();
        if (view != null) view.setData(viewModel);
    }

    @Override
    public void loadData() {
        TutorGroupListView view = getView();
        if (view != null) view.loadData();
    }

    @Override
    public void enablePullToRefresh() {
        mViewState.setStateEnableSwipe();
        TutorGroupListView view = getView();
        if (view != null) view.enablePullToRefresh();
    }

    @Override
    public void disablePullToRefresh() {
        mViewState.setStateDisableSwipe();
        TutorGroupListView view = getView();
        if (view != null) view.disablePullToRefresh();
    }

    @Override
    protected void loadListImpl() {
        //empty
    }

    @Override
    public void loadList() {
        presenter.loadList();
    }

    @Override
    public void beginEdit() {
        presenter.beginEdit();
    }

    @Override
    public void onTutorGroupSelectionChange(int position, boolean isSelected) {
        presenter.onTutorGroupSelectionChange(position, isSelected);
    }

    @Override
    public void finishEdit() {
        presenter.finishEdit();
    }

    @Override
    public boolean onRemoveGroupsItemClick() {
        return presenter.onRemoveGroupsItemClick();
    }

    @Override
    public boolean removeGroups(List<String> progressView) {
        return presenter.removeGroups(progressView);
    }

    @Override
    public void onAddGroupClick() {
        presenter.onAddGroupClick();
    }

}
