/*
 * Base presenter for lists that switch between a default mode and a multi-select edit mode.
 * Subclasses must assign viewModel and supply loadListImpl; every public method dereferences
 * viewModel and getView() without null checks. While editing, loadList skips the load, and
 * pull-to-refresh is disabled from beginEdit until finishEdit.
 */
package com.mitavik.mobile.lingvolive.tutor.main.ui.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.MultiSelectableView;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.MultiSelectableViewModel;

public abstract class TutorEditableListPresenter
        <V extends LceRefreshView & MultiSelectableView, M extends MultiSelectableViewModel>
        extends Presenter<V> {

    protected M viewModel;

    public void loadList() {
        if (viewModel.isInEditMode()) {
            // The load is skipped, so any loading indicator already shown, for example from a
            // pull-to-refresh, is hidden here.
            getView().hideLoading();
            return;
        }
        loadListImpl();
    }

    protected abstract void loadListImpl();

    public void beginEdit() {
        updateViewModelStateAndUpdateView(1);
        getView().disablePullToRefresh();
    }

    public void finishEdit() {
        // Clearing before the mode switch means the default-mode view is pushed with no marked
        // items.
        viewModel.clearSelectedPositions();
        updateViewModelStateAndUpdateView(0);
        getView().enablePullToRefresh();
    }

    public void onTutorGroupSelectionChange(int position, boolean isMarked) {
        if (isMarked) {
            viewModel.addSelectedItemPosition(position);
        } else {
            viewModel.removeSelectedItemPosition(position);
        }
        // The view gets the updated model first, so its selected count is computed from the new
        // selection.
        getView().setData(viewModel);
        getView().updateNumberOfItemsSelected();
    }

    // state 1 switches to edit mode, any other value to default mode
    private void updateViewModelStateAndUpdateView(int state) {
        if (state == 1) {
            viewModel.switchToEditMode();
        } else {
            viewModel.switchToDefaultMode();
        }
        getView().setData(viewModel);
        getView().showContent();
    }


}
