/*
 * Sits between a group card-list presenter and its view, acting as the view for the wrapped
 * presenter and as the presenter for the real view. Display calls that change screen state are
 * first recorded in a parcelable view state, then forwarded to the real view if one is attached;
 * attaching a view replays that record. User actions go straight to the wrapped presenter.
 * onCreate must run before attachView, since it creates the view state and resolver that
 * attachView uses.
 */
package com.mitavik.mobile.lingvolive.tutor.group.view_state;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupView;

import java.util.List;

public class TutorCardListForGroupCommunicationBus extends TutorCardListForGroupPresenter implements TutorCardListForGroupView {

    private TutorCardListForGroupPresenter presenter;
    private TutorCardListForGroupViewState viewState;

    private ViewStateChangeResolver<TutorCardListForGroupView> stateChangeResolver;

    public TutorCardListForGroupCommunicationBus(TutorCardListForGroupPresenter presenter) {
        this.presenter = presenter;
    }

    /**
     * Registers the view with the base presenter and the change resolver, then replays the
     * recorded state onto it.
     */
    @Override
    public void attachView(TutorCardListForGroupView view) {
        super.attachView(view);
        stateChangeResolver.attachView(view);
        viewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        stateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle params, @Nullable Bundle savedInstanceState) {
        // Restores the state that onSaveInstanceState stored under the same key; a missing key or
        // a null parcelable falls through to a fresh state.
        if (savedInstanceState != null && savedInstanceState.containsKey("TutorCardListCommunicationBus.VIEW_STATE")) {
            viewState = savedInstanceState.getParcelable("TutorCardListCommunicationBus.VIEW_STATE");
        }

        if (viewState == null) {
            viewState = createViewState();
        }

        stateChangeResolver = new ViewStateChangeResolver<>(viewState);

        // The wrapped presenter gets the bus as its view before its own onCreate, so any display
        // calls it makes there are recorded even though no real view is attached yet.
        presenter.attachView(this);
        presenter.onCreate(params, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Lets the wrapped presenter save its own data, then stores the recorded view state under
        // the key onCreate reads back.
        presenter.onSaveInstanceState(outState);
        outState.putParcelable("TutorCardListCommunicationBus.VIEW_STATE", viewState);
    }

    @Override
    public void onDestroy() {
        presenter.onDestroy();
        presenter.detachView();
    }

    public TutorCardListForGroupViewState createViewState() {
        return new TutorCardListForGroupViewState();
    }

    @Override
    public void showLoading() {
        // Records first so a later attachView shows loading even if no view is present now; the
        // same record-then-forward pattern holds for each display call down to
        // disablePullToRefresh.
        viewState.setStateShowLoading();
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        viewState.setStateHideLoading();
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showContent() {
        viewState.setStateShowContent();
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(TutorCardListErrors e) {
        viewState.setStateShowError(e);
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.showError(e);
        }
    }

    @Override
    public void setData(TutorCardListViewModel data) {
        viewState.setData(data);
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.setData(data);
        }
    }

    @Override
    public void enablePullToRefresh() {
        viewState.setStateEnableSwipe();
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.enablePullToRefresh();
        }
    }

    @Override
    public void disablePullToRefresh() {
        viewState.setStateDisableSwipe();
        TutorCardListForGroupView view = getView();

        if (view != null) {
            view.disablePullToRefresh();
        }
    }

    @Override
    public void loadData() {
        // Not recorded in the view state, so with no view attached this call has no lasting
        // effect; the same holds for updateNumberOfItemsSelected and navigateDeleteConfirmDialog.
        TutorCardListForGroupView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    @Override
    public void updateNumberOfItemsSelected() {
        TutorCardListForGroupView view = getView();
        if (view != null) {
            view.updateNumberOfItemsSelected();
        }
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
    public void onTutorGroupSelectionChange(int position, boolean isChecked) {
        presenter.onTutorGroupSelectionChange(position, isChecked);
    }

    /**
     * The bus does no loading itself; loadList goes to the wrapped presenter.
     */
    @Override
    protected void loadListImpl() {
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
    public void removeCards(List<String> selectedCards) {
        presenter.removeCards(selectedCards);
    }

    @Override
    public void removeCardGroupRefs(List<String> selectedCards, String groupIdToDeleteFrom) {
        presenter.removeCardGroupRefs(selectedCards, groupIdToDeleteFrom);
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteCardsFromGroupDialogData data) {
        TutorCardListForGroupView view = getView();
        if (view != null) {
            view.navigateDeleteConfirmDialog(data);
        }
    }
}
