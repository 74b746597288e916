/*
 * Base fragment for tutor lists that load through a presenter and can enter an edit mode with
 * multi-selection. When content is shown, the view model's items and its selector, if present, go
 * into the adapter, and the host activity's controls are updated. Selection changes and long
 * clicks are forwarded to the presenter. An ActionMode callback begins and finishes editing on the
 * presenter and routes menu clicks through handlers keyed by menu item id. Calls to the activity
 * pass through SafeActivityCallbacks, which drops them after detach and lets toggleControls
 * through only while the page is visible.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.view.ActionMode;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.mitavik.mobile.lingvolive.mvp.persistence.HasPresenter;
import com.mitavik.mobile.lingvolive.mvp.view.LceRefreshView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.main.OnTutorListItemListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector.ReadonlyMultiSelector;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.OnMultiSelectionChangeListener;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.HasEmptyState;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.ListViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.viewmodel.MultiSelectableViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.ui.presenter.TutorEditableListPresenter;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivityCallbacks;
import com.mitavik.mobile.lingvolive.ui.fragment.LceRefreshFragment;

import rx.functions.Func0;

public abstract class AbsMultiSelectableTutorListFragment<C extends HasPresenter<? extends TutorEditableListPresenter>,
        M extends MultiSelectableViewModel & HasEmptyState & ListViewModel,
        E extends Enum<E>,
        V extends LceRefreshView<M, E> & MultiSelectableView,
        T>
        extends LceRefreshFragment<C, M, E, V>
        implements TutorListCallbacks,
        OnTutorListItemListener<T>,
        OnMultiSelectionChangeListener,
        MultiSelectableView {

    /**
     * Created in onAttachToContextImpl, where the cast requires the host activity to be a
     * TutorActivityCallbacks. The field is null before attach, which setUserVisibleHint checks
     * for.
     */
    protected SafeActivityCallbacks activityCallbacks;
    protected MultiSelectableRecyclerViewAdapter adapter;

    /**
     * Filled in setupViews, so menu clicks can only be handled after the views are set up.
     */
    private SparseArray<Func0<Boolean>> menuItemClickHandlers;

    private ActionMode.Callback actionMode = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode actionMode, Menu menu) {
            beginEdit();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode actionMode, Menu menu) {
            // Returning false tells the framework that this callback did not change the menu.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode actionMode, MenuItem menuItem) {
            // A menu id with no registered handler returns false, meaning the click is not
            // handled.
            return handleMenuItemClick(menuItem.getItemId());
        }

        @Override
        public void onDestroyActionMode(ActionMode actionMode) {
            finishEdit();
        }
    };

    private boolean handleMenuItemClick(int menuItemResId) {
        Func0<Boolean> itemClickHandler = menuItemClickHandlers.get(menuItemResId);

        if (itemClickHandler != null) {
            return itemClickHandler.call();
        } else {
            return false;
        }
    }

    @Override
    protected void onAttachToContextImpl(Activity context) {
        super.onAttachToContextImpl(context);

        activityCallbacks = new SafeActivityCallbacks();
        activityCallbacks.attachCallbacks((TutorActivityCallbacks) context);
        // A visibility hint set before attach is skipped by setUserVisibleHint because
        // activityCallbacks is still null, so the current hint is copied in here.
        activityCallbacks.setSafe(getUserVisibleHint());
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);

        // Subclasses supply the handlers and the adapter, and both fields are read only after this
        // point.
        menuItemClickHandlers = provideMenuItemClickHandlers();
        adapter = provideAdapter();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (activityCallbacks != null) {
            activityCallbacks.setSafe(isVisibleToUser);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clearing the activity reference turns all later forwarded calls into no-ops.
        activityCallbacks.detachCallbacks();
    }

    @NonNull
    protected abstract SparseArray<Func0<Boolean>> provideMenuItemClickHandlers();

    protected abstract MultiSelectableRecyclerViewAdapter provideAdapter();

    /**
     * Defaults of zero cards and nothing to learn; hasCardsToLearn feeds the third flag passed by
     * toggleHostControls.
     */
    @Override
    @SuppressWarnings("unchecked")
    public int getCardsCount() {
        return 0;
    }

    @Override
    public boolean hasCardsToLearn() {
        return false;
    }

    @Override
    public void showContent() {
        super.showContent();
        // The base class shows the content first, then the adapter and host controls are brought
        // in line with the current data.
        updateAdapter();
    }

    @Override
    public void showError(E errorType) {
        super.showError(errorType);
        // On error the host controls are refreshed too; with null data, both hasCards and
        // isInEditMode come out false.
        toggleHostControls();
    }

    @Override
    public void updateNumberOfItemsSelected() {
        // Requires non-null data: the selected count comes from the view model, and the subclass
        // formats the text.
        activityCallbacks.updateNumberOfItemsSelected(provideFormattedNumberOfItemsString(data.getNumberOfItemsSelected()));
    }

    public void updateTotalNumberOfItems() {
        activityCallbacks.updateTotalNumberOfItems();
    }

    private void updateAdapter() {
        if (data != null) {
            toggleHostControls();

            // A selector present in the view model puts the adapter in selectable mode, which
            // rebinds all rows; a null selector returns it to default mode.
            ReadonlyMultiSelector multiSelector = data.getReadonlyMultiSelector();
            if (multiSelector != null) {
                adapter.switchToSelectableState(multiSelector, this);
            } else {
                adapter.switchToDefaultState();
            }

            // Items are replaced after the mode switch, so the new rows are bound in the right
            // mode.
            adapter.replaceAll(data.getItems());
        } else {
            // With no data the adapter is emptied, and the host controls are left untouched.
            adapter.clear();
        }
    }

    private void toggleHostControls() {
        // A non-null but empty list gives the same false hasCards as no data at all.
        boolean hasCards = (data != null) && !data.isEmpty();
        boolean isInEditMode = (data != null) && data.isInEditMode();
        activityCallbacks.toggleControls(hasCards, isInEditMode, hasCardsToLearn());
    }

    public void beginEdit() {
        getComponent().getPresenter().beginEdit();
    }

    public void finishEdit() {
        getComponent().getPresenter().finishEdit();
    }

    public ActionMode.Callback getActionModeCallback() {
        return actionMode;
    }

    public boolean isDataShown() {
        return data != null && !data.isEmpty();
    }

    public boolean isInEditMode() {
        return (data != null) && data.isInEditMode();
    }

    /**
     * The position arrives from the adapter with the header offset already removed.
     */
    public void onSelectionChanged(int position, boolean isItemSelected) {
        getComponent().getPresenter().onTutorGroupSelectionChange(position, isItemSelected);
    }

    @Override
    protected void onClickRetryButton() {
        loadData();
    }

    @Override
    public void loadData() {
        getComponent().getPresenter().loadList();
    }

    @Override
    public void onLongClick(int position) {
        activityCallbacks.startEdit();
        // Asks the host to start edit mode, then marks the long-pressed position as selected
        // through the presenter.
        getComponent().getPresenter().onTutorGroupSelectionChange(position, true);
    }

    protected abstract String provideFormattedNumberOfItemsString(int numberOfItemsSelected);

    /**
     * Forwards calls to the host activity and drops them after detach. toggleControls also needs
     * isSafe, which follows this page's visibility hint.
     */
    public static class SafeActivityCallbacks implements TutorActivityCallbacks {

        private TutorActivityCallbacks activityCallbacks;
        /**
         * Starts false and then follows the page's visibility hint through setSafe.
         */
        private boolean isSafe;


        void attachCallbacks(TutorActivityCallbacks callbacks) {
            this.activityCallbacks = callbacks;
        }

        public void detachCallbacks() {
            this.activityCallbacks = null;
        }

        @Override
        public void updateTotalNumberOfItems() {
            if (activityCallbacks != null) {
                activityCallbacks.updateTotalNumberOfItems();
            }
        }

        @Override
        public void updateNumberOfItemsSelected(String text) {
            if (activityCallbacks != null) {
                activityCallbacks.updateNumberOfItemsSelected(text);
            }
        }

        @Override
        public void toggleControls(boolean isVisible, boolean isInEditMode, boolean hasCardsToLearn) {
            if (canPassCall()) {
                activityCallbacks.toggleControls(isVisible, isInEditMode, hasCardsToLearn);
            }
        }

        @Override
        public void startEdit() {
            if (activityCallbacks != null) {
                activityCallbacks.startEdit();
            }
        }

        public void setSafe(boolean isSafe) {
            this.isSafe = isSafe;
        }

        boolean canPassCall() {
            return activityCallbacks != null && isSafe;
        }
    }
}
