/*
 * Shows the user's tutor groups as a two-column selectable grid, building its adapter over a Realm
 * instance that it opens in onCreate and closes in onDestroy. A group tap opens the group screen.
 * The add-group card and the remove menu action go through the presenter, and removal first asks
 * for confirmation through a dialog delegate whose state is restored on create and written on
 * save. Refresh starts a forced sync when online. A successful return from the add-group screen
 * reloads the list.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.group.TutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.add.AddTutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.list.di.DaggerTutorGroupListComponent;
import com.mitavik.mobile.lingvolive.tutor.groups.list.di.TutorGroupListComponent;
import com.mitavik.mobile.lingvolive.tutor.groups.list.di.TutorGroupListModule;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget.AddTutorGroupCardView;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetGroupById;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ConfirmDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.widget.GridSpacingItemDecoration;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import io.realm.Realm;

import rx.functions.Func0;

/**
 * A fragment representing a grid of TutorGroups.
 */
public class TutorGroupListFragment
        extends AbsMultiSelectableTutorListFragment<TutorGroupListComponent, TutorGroupListViewModel, TutorGroupListView.TutorGroupsError, TutorGroupListView, TutorGroupViewModel>
        implements TutorGroupListView {

    public static final String TAG = "TutorGroupListFragment";
    @BindView(R.id.recycler_view)
    RecyclerViewWithEmptySupport recyclerView;
    @BindView(R.id.empty_view)
    NestedScrollView emptyView;
    @BindView(R.id.empty_text)
    TextView stubText;
    @BindView(R.id.add_group)
    AddTutorGroupCardView addGroupView;

    /**
     * Opened in onCreate and closed in onDestroy. The adapter's GetGroupById reads through it, so
     * binds rely on it staying open until then.
     */
    protected Realm mRealm;

    private ConfirmDialogFragmentDelegate<DeleteItemsDialogData> removeGroupsDialogDelegate;
    /**
     * On confirm, casts the generic presenter to TutorGroupListPresenter and removes the groups
     * whose ids the dialog data carries. Cancel does nothing.
     */
    private ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<DeleteItemsDialogData> removeGroupsListener = new ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<DeleteItemsDialogData>() {
        @Override
        public void onOkDialog(DialogFragment dialog, DeleteItemsDialogData data) {
            ((TutorGroupListPresenter) getComponent().getPresenter()).removeGroups(data.getItemIds());
        }

        @Override
        public void onCancelDialog(DialogFragment dialog, DeleteItemsDialogData data) {
        }
    };

    /**
     * Mandatory empty constructor for the fragment manager to instantiate the
     * fragment (e.g. upon screen orientation changes).
     */
    public TutorGroupListFragment() {
    }

    public static TutorGroupListFragment newInstance() {
        Bundle arguments = new Bundle();
        TutorGroupListFragment fragment = new TutorGroupListFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = LingvoLiveApplication.app().getGraph().realm();

        // The delegate gets the saved state here and writes it again in onSaveInstanceState, so
        // restore and save stay paired across recreation.
        removeGroupsDialogDelegate = new ConfirmDialogFragmentDelegate<>("remove_groups", removeGroupsListener,
                R.string.tutor_remove_groups_delete_ok, 0, R.string.tutor_remove_groups_message, R.string.btn_cancel);
        removeGroupsDialogDelegate.onCreate(savedInstanceState, activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // When logged out, the list is cleared and shown as content with the empty stub hidden,
        // and the NO_AUTH error appears in place of loaded groups.
        if (!authData.isLogIn()) {
            setData(null);
            showContent();
            recyclerView.hideEmptyView();
            showError(TutorGroupsError.NO_AUTH);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closed after the base teardown; the adapter's group lookups depend on this instance.
        mRealm.close();
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_tutor_group_list;
    }

    @Override
    protected TutorGroupListComponent createComponent() {
        return DaggerTutorGroupListComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .tutorGroupListModule(new TutorGroupListModule())
                .build();
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupRecyclerView();
        FontUtils.setFont(FontUtils.FontType.BODY1, stubText);
    }

    @Override
    protected boolean isStandardSwipe() {
        return false;
    }

    private void setupRecyclerView() {
        // Two columns. The spanCount below must match this 2 so that the spacing is worked out for
        // the same grid.
        recyclerView.setLayoutManager(new GridLayoutManager(activity, 2));
        recyclerView.setEmptyView(emptyView);

        recyclerView.setAdapter(adapter);

        // The empty stub starts out hidden.
        recyclerView.hideEmptyView();

        int spanCount = 2;
        int spacing = activity.getResources().getDimensionPixelSize(R.dimen.common_margin_8dp);
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(spanCount, spacing, true));
    }

    @Override
    protected MultiSelectableRecyclerViewAdapter provideAdapter() {
        // Needs onCreate to have run first, since GetGroupById wraps mRealm. The presenter is the
        // header card listener and this fragment is the item listener, so group taps land in
        // onClick.
        return new TutorGroupListAdapter(
                activity,
                null,
                getComponent().getPresenter(),
                this,
                new GetGroupById(mRealm));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        removeGroupsDialogDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void showContent() {
        super.showContent();
        updateHeader();
    }

    private void updateHeader() {
        // The header, which is the add-group card, shows only when there is at least one group;
        // null or empty data hides it. The hasHeader check keeps showHeader from being called
        // while the header is already shown.
        boolean isData = data != null && !data.isEmpty();
        if (isData){
            if (!adapter.hasHeader()){
                adapter.showHeader();
            }
        } else {
            adapter.hideHeader();
        }
    }

    @NonNull
    @Override
    protected SparseArray<Func0<Boolean>> provideMenuItemClickHandlers() {
        SparseArray<Func0<Boolean>> array = new SparseArray<>();
        // The remove action is handled by the presenter, and its Boolean result becomes the
        // handler's result.
        array.put(R.id.action_remove, () -> getComponent().getPresenter().onRemoveGroupsItemClick());
        return array;
    }

    @Override
    protected String provideFormattedNumberOfItemsString(int selectedItemsCount) {
        // The selected count fills format_number_of_selected_groups, for example 3 when three
        // groups are selected.
        return getString(R.string.format_number_of_selected_groups, selectedItemsCount);
    }

    @Override
    public void navigateAddGroup(int count, int position, String cardId) {
        // No group is passed, only the count, position and card id. Request code 1 must match the
        // check in onActivityResult.
        CreateGroupForSelectedCardsData data = new CreateGroupForSelectedCardsData(
                null, count, position, cardId);
        AddTutorGroupActivity.startForResult(activity, 1, data);
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData dialogData) {
        removeGroupsDialogDelegate.showDialog(dialogData);
    }

    @OnClick(R.id.add_group)
    void onAddGroupClick() {
        getComponent().getPresenter().onAddGroupClick();
    }

    @Override
    public void onClick(TutorGroupViewModel model, int position) {
        // Opens the group screen with the group's id, title and color string; the position is not
        // used.
        TutorGroupActivity.start(activity, model.getId(), model.getTitle(), model.getColorString());
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // Offline, a snackbar is shown instead of syncing. Online, nothing is synced in edit mode
        // because the check short-circuits. The sync indicator appears only when runForcedSync
        // returns true and the host is a TutorActivity.
        if (NetworkConnectivity.isConnected(getActivity())) {
            if (!isInEditMode() && SyncTutorService.runForcedSync() &&
                    activity instanceof TutorActivity) {
                ((TutorActivity) activity).showSync();
            }
        } else {
            SnackBarHelper.show(getView(), getString(R.string.tutor_sync_no_network));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return for request code 1, the add-group screen, reloads the list.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            getComponent().getPresenter().loadList();
        }
    }
}
