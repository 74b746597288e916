/*
 * Sits between a real card list presenter and the Android view, acting as the view for that
 * presenter and as the presenter for the view. onCreate restores or creates a parcelable view
 * state, attaches itself to the inner presenter and then forwards onCreate. Display calls from the
 * presenter are first recorded in the view state and then forwarded to the current view if one is
 * attached, so they are not lost while the view is detached. attachView replays the recorded
 * state, and user actions from the view go straight to the inner presenter. onCreate must run
 * before attachView, because attachView uses the resolver and state that onCreate sets up.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view_state;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view.TutorCardListView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;

import java.util.List;

public class TutorCardListCommunicationBus extends TutorCardListPresenter implements TutorCardListView {

    /**
     * The wrapped presenter that does the real work; it sees this bus as its view.
     */
    private TutorCardListPresenter presenter;
    /**
     * Null until onCreate, which either restores it from the saved bundle or creates a new one.
     */
    private TutorCardListViewState viewState;
    /**
     * Built over viewState in onCreate; it is attached and detached together with the view.
     */
    private ViewStateChangeResolver<TutorCardListView> stateChangeResolver;

    public TutorCardListCommunicationBus(TutorCardListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    protected void loadListImpl() {

    }

    @Override
    public void attachView(TutorCardListView view) {
        super.attachView(view);
        stateChangeResolver.attachView(view);
        // Runs after both attach steps and replays the recorded loading, content, error, data and
        // refresh state onto the new view.
        viewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        stateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        // Restores the state saved under the key written in onSaveInstanceState; with no bundle or
        // no such key, the null check below creates a fresh state.
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("TutorCardListCommunicationBus.VIEW_STATE")) {
                viewState = savedInstanceState.getParcelable("TutorCardListCommunicationBus.VIEW_STATE");
            }
        }
        if (viewState == null) viewState = createViewState();
        // Created only after viewState has its final instance, because the resolver is bound to
        // that object.
        stateChangeResolver = new ViewStateChangeResolver<>(viewState);

        // The inner presenter gets this bus as its view, so its display calls are recorded even
        // before any Android view is attached.
        presenter.attachView(this);
        presenter.onCreate(arguments, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        presenter.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads, so the state comes back after the screen is
        // recreated.
        outState.putParcelable("TutorCardListCommunicationBus.VIEW_STATE", viewState);
    }

    @Override
    public void onDestroy() {
        // The inner presenter is destroyed while it is still attached to this bus, and is detached
        // afterwards.
        presenter.onDestroy();
        presenter.detachView();
    }

    /**
     * Called from onCreate only when no saved state was restored.
     */
    public TutorCardListViewState createViewState() {
        return new TutorCardListViewState();
    }

    @Override
    public void showLoading() {
        // Record first, then forward: with no view attached the change stays in viewState and
        // attachView replays it.
        viewState.setStateShowLoading();
        TutorCardListView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        viewState.setStateHideLoading();
        TutorCardListView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showContent() {
        viewState.setStateShowContent();
        TutorCardListView view = getView();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(TutorCardListErrors data) {
        viewState.setStateShowError(data);
        TutorCardListView view = getView();
        if (view != null) {
            view.showError(data);
        }
    }

    @Override
    public void setData(TutorCardListViewModel data) {
        viewState.setData(data);
        TutorCardListView view = getView();
        if (view != null) {
            view.setData(data);
        }
    }

    @Override
    public void loadData() {
        // Not recorded in the view state, so the call is dropped if no view is attached.
        TutorCardListView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void enablePullToRefresh() {
        viewState.setStateEnableSwipe();
        TutorCardListView view = getView();
        if (view != null) {
            view.enablePullToRefresh();
        }
    }

    @Override
    public void disablePullToRefresh() {
        viewState.setStateDisableSwipe();
        TutorCardListView view = getView();
        if (view != null) {
            view.disablePullToRefresh();
        }
    }

    @Override
    public void updateNumberOfItemsSelected() {
        // Not recorded; on reattach the view state calls it again, but only when the model is in
        // edit mode.
        TutorCardListView view = getView();
        if (view != null) {
            view.updateNumberOfItemsSelected();
        }
    }

    @Override
    public void loadList() {
        // Like the user actions below, this passes straight to the inner presenter without
        // touching the view state.
        presenter.loadList();
    }

    @Override
    public void beginEdit() {
        presenter.beginEdit();
    }

    @Override
    public void onTutorGroupSelectionChange(int groupPosition, boolean selected) {
        presenter.onTutorGroupSelectionChange(groupPosition, selected);
    }

    @Override
    public void finishEdit() {
        presenter.finishEdit();
    }

    @Override
    public boolean onRemoveCardsItemClick() {
        return presenter.onRemoveCardsItemClick();
    }

    @Override
    public void removeCards(List<String> selectedIdsList) {
        presenter.removeCards(selectedIdsList);
    }

    @Override
    public boolean onAddToGroupItemClick() {
        return presenter.onAddToGroupItemClick();
    }

    @Override
    public void onGroupForCardsSelected(String groupId, List<String> selectedIdsList) {
        presenter.onGroupForCardsSelected(groupId, selectedIdsList);
    }

    @Override
    public void navigateGroupListDialog(AddTutorCardsToGroupData data) {
        // Navigation requests are not recorded, so one made while no view is attached is lost.
        TutorCardListView view = getView();
        if (view != null) {
            view.navigateGroupListDialog(data);
        }
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData deleteItemsDialogData) {
        TutorCardListView view = getView();
        if (view != null) {
            view.navigateDeleteConfirmDialog(deleteItemsDialogData);
        }
    }

    @Override
    public void navigateCreateGroup(CreateGroupForSelectedCardsData data) {
        TutorCardListView view = getView();
        if (view != null) {
            view.navigateCreateGroup(data);
        }
    }

    @Override
    public void navigateShowNoAuth() {
        TutorCardListView view = getView();
        if (view != null) {
            view.navigateShowNoAuth();
        }
    }
}
