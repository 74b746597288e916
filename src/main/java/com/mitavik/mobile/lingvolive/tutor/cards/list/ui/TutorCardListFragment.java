/*
 * Shows the signed-in user's tutor cards as a multi-selectable list and passes list actions to the
 * presenter. Selected cards go to a group either through the group-list dialog or through the
 * group-creation screen, whose result comes back under request code 101. Removing cards goes
 * through a confirmation dialog. The fragment opens a Realm in onCreate and closes it in
 * onDestroy. It creates a sound engine lazily on the first sound click and releases it in onPause.
 * Both dialog delegates must receive onCreate, onResume and onSaveInstanceState in step with the
 * fragment.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.di.DaggerTutorCardListComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.list.di.TutorCardListComponent;
import com.mitavik.mobile.lingvolive.tutor.cards.list.di.TutorCardListModule;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view.TutorCardListView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.HeaderTutorCardListAdapter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListAdapter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerForDirectionActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.add.AddTutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.add_dialog.OnTutorGroupListDialogListener;
import com.mitavik.mobile.lingvolive.tutor.groups.add_dialog.TutorGroupListDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.tutor.main.ui.view.TutorActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ConfirmDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func0;

public class TutorCardListFragment
        extends AbsMultiSelectableTutorListFragment<TutorCardListComponent,
        TutorCardListViewModel, TutorCardListView.TutorCardListErrors, TutorCardListView, TutorCardViewModel> implements
        OnSoundClickListener, TutorCardListView, TutorListCallbacks {

    @BindView(R.id.recycler_view)
    RecyclerViewWithEmptySupport recyclerView;
    @BindView(R.id.empty_view)
    View emptyView;
    @BindView(R.id.stub_text)
    TextView stubText;

    /**
     * Assigned in onCreate and closed in onDestroy; provideAdapter passes it to GetCardById, so it
     * must be set before the adapter is built.
     */
    protected Realm mRealm;

    /**
     * Null until the first onSound call; onPause releases it and resets it to null, so the next
     * sound after resuming builds a new engine.
     */
    private SoundEngine mSoundEngine;
    private TutorGroupListDialogFragmentDelegate addCardsToGroupDialogDelegate;
    private ConfirmDialogFragmentDelegate<DeleteItemsDialogData> removeCardsDialogDelegate;
    /**
     * True only when setUserVisibleHint last ran while a view existed; onCreateView marks the
     * activity callbacks safe only while this is false.
     */
    private boolean isViewShown = false;

    public static Fragment newInstance() {
        return new TutorCardListFragment();
    }

    /**
     * Receives the group-list dialog's outcome: choosing an existing group adds the cards,
     * choosing a new group opens the creation screen, and cancelling does nothing.
     */
    private OnTutorGroupListDialogListener groupListSelectionListener =
            new OnTutorGroupListDialogListener() {
                @Override
                public void onTutorGroupSelected(TutorGroupViewModel group, List<LazyTutorViewModel> selectedCardList) {
                    Log.d("TutorCardListFragment", "onTutorGroupSelected() called with: group = [" + group + "], selectedCardList = [" + selectedCardList + "]");

                    // Ids are collected in the order of the dialog's list, and duplicates are
                    // kept, before the presenter gets them with the chosen group's id.
                    final List<String> selectedCardIds = new ArrayList<>();
                    for (LazyTutorViewModel selectedCard : selectedCardList) {
                        selectedCardIds.add(selectedCard.getId());
                    }
                    ((TutorCardListPresenter) getComponent().getPresenter()).onGroupForCardsSelected(group.getId(), selectedCardIds);
                }

                @Override
                public void onAddNewGroupSelected(CreateGroupForSelectedCardsData createGroupForSelectedCardsData) {
                    navigateCreateGroup(createGroupForSelectedCardsData);
                }

                @Override
                public void onCancel() {
                    // do nothing
                }
            };

    /**
     * Only confirming acts, by asking the presenter to remove the ids carried in the dialog data;
     * cancelling changes nothing.
     */
    private ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<DeleteItemsDialogData> cardListSelectionListener = new ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<DeleteItemsDialogData>() {

        @Override
        public void onOkDialog(DialogFragment fragment, DeleteItemsDialogData data) {
            ((TutorCardListPresenter) getComponent().getPresenter()).removeCards(data.getItemIds());
        }

        @Override
        public void onCancelDialog(DialogFragment fragment, DeleteItemsDialogData data) {
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRealm = LingvoLiveApplication.app().getGraph().realm();

        // Each delegate gets a tag and this fragment's listener, then receives savedInstanceState,
        // which is paired with the delegates' onSaveInstanceState below.
        addCardsToGroupDialogDelegate = new TutorGroupListDialogFragmentDelegate("show_groups", groupListSelectionListener);
        addCardsToGroupDialogDelegate.onCreate(savedInstanceState, activity);

        removeCardsDialogDelegate = new ConfirmDialogFragmentDelegate<>("remove_cards", cardListSelectionListener
                , R.string.tutor_remove_cards_delete_ok
                , R.string.tutor_remove_cards_delete_cancel
                , R.string.tutor_remove_cards_delete_message
                , R.string.tutor_delete_cards_title);

        removeCardsDialogDelegate.onCreate(savedInstanceState, activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a TutorCardListAdapter has the playback flag; it is switched on here and off again
        // in onPause.
        if (adapter instanceof TutorCardListAdapter) {
            ((TutorCardListAdapter) adapter).setCanPlay(true);
        }
        addCardsToGroupDialogDelegate.onResume();
        removeCardsDialogDelegate.onResume();

        // Checked on every resume: when logged out, the data is set to null, so showContent's
        // updateHeader hides the header; the rows are cleared, and the no-auth error replaces the
        // list.
        if (!authData.isLogIn()) {
            setData(null);
            showContent();
            adapter.clear();
            navigateShowNoAuth();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter instanceof TutorCardListAdapter) {
            ((TutorCardListAdapter) adapter).setCanPlay(false);
        }
        // Releasing and nulling here means no engine outlives a pause; onSound builds a new one
        // when needed.
        if (mSoundEngine != null) {
            mSoundEngine.release();
            mSoundEngine = null;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // When the view is created before any visibility hint has found a view, the activity
        // callbacks are marked safe by default.
        if (!isViewShown && activityCallbacks != null) {
            activityCallbacks.setSafe(true);
        }

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A hint that arrives with a view present makes the safe state follow visibility. A hint
        // that arrives before the view exists resets the flag, so the next onCreateView sets safe
        // to true.
        if (getView() != null) {
            isViewShown = true;
            if (activityCallbacks != null) {
                activityCallbacks.setSafe(isVisibleToUser);
            }
        } else {
            isViewShown = false;
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves both delegates' state so that their onCreate calls can restore it after
        // recreation.
        addCardsToGroupDialogDelegate.onSaveInstanceState(outState);
        removeCardsDialogDelegate.onSaveInstanceState(outState);
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupRecyclerView();
        FontUtils.setFont(FontUtils.FontType.BODY1, stubText);
    }

    @Override
    public void showContent() {
        super.showContent();
        // The header is refreshed each time content is shown, so it tracks the current data.
        updateHeader();
    }

    @Override
    protected int getContentResId() {
        return R.layout.layout_list_tutor;
    }

    @Override
    protected boolean isStandardSwipe() {
        return false;
    }

    @Override
    protected String provideFormattedNumberOfItemsString(int itemCount) {
        return getString(R.string.tutor_cards_count, itemCount);
    }

    private void updateHeader() {
        // The header appears only for non-null, non-empty data, and the hasHeader check stops it
        // from being added twice; null or empty data hides it.
        if (data != null && !data.isEmpty()) {
            if (!adapter.hasHeader()) {
                adapter.showHeader();
            }
        } else {
            adapter.hideHeader();
        }
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // Attaches the empty view, then ends in navigateShowNoAuth, so the list starts in the
        // no-auth error state until content is shown.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        navigateShowNoAuth();
    }

    @Override
    protected TutorCardListComponent createComponent() {
        return DaggerTutorCardListComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .tutorCardListModule(new TutorCardListModule()).build();
    }

    @Override
    protected MultiSelectableRecyclerViewAdapter provideAdapter() {
        // Builds a GetCardById over mRealm and uses the component's dashboard presenter, so both
        // onCreate and the component must be ready first.
        return new HeaderTutorCardListAdapter(activity, null, this, this,
                new GetCardById(mRealm), getComponent().wordsDashboardPresenter());
    }

    @NonNull
    @Override
    protected SparseArray<Func0<Boolean>> provideMenuItemClickHandlers() {
        // Maps each menu item id to a presenter call whose Boolean result is returned to the
        // caller; ids that are not in the map have no handler here.
        SparseArray<Func0<Boolean>> functions = new SparseArray<>();
        functions.put(R.id.action_remove_cards_from_group, () -> getComponent().getPresenter().onRemoveCardsItemClick());
        functions.put(R.id.action_add_cards_to_group, () -> getComponent().getPresenter().onAddToGroupItemClick());
        return functions;
    }

    @Override
    public void navigateGroupListDialog(AddTutorCardsToGroupData data) {
        addCardsToGroupDialogDelegate.showDialog(data);
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteItemsDialogData data) {
        removeCardsDialogDelegate.showDialog(data);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Code 101 matches navigateCreateGroup. An OK result that carries a group id passes that
        // id and the card ids to the presenter and closes the group dialog. Any other outcome
        // under 101 is ignored, and other codes go to the superclass.
        switch (requestCode) {
            case 101:
                if (resultCode == Activity.RESULT_OK) {
                    if (data.hasExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_GROUP_ID")) {
                        String groupId = data.getStringExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_GROUP_ID");
                        ArrayList<String> cardIds = data.getStringArrayListExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_SELECTED_GROUPS");
                        TutorCardListPresenter tutorCardListPresenter = (TutorCardListPresenter) getComponent().getPresenter();
                        tutorCardListPresenter.onGroupForCardsSelected(groupId, cardIds);
                        addCardsToGroupDialogDelegate.dismiss();
                    }
                }
                break;
            default:
                super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void navigateCreateGroup(CreateGroupForSelectedCardsData createGroupForSelectedCardsData) {
        // Request code 101 must stay equal to the case handled in onActivityResult.
        AddTutorGroupActivity.startForResult(activity, 101, createGroupForSelectedCardsData);
    }

    @Override
    public void navigateShowNoAuth() {
        // The empty view is hidden so that only the no-auth error shows, not both at once.
        recyclerView.hideEmptyView();
        showError(TutorCardListErrors.NO_AUTH);
    }

    @Override
    public boolean hasCardsToLearn() {
        // The isDataShown check comes first, so data is only queried when the list is showing.
        return isDataShown() && data.hasCardsToLearn();
    }

    @Override
    public void onClick(TutorCardViewModel model, int position) {
        // Opens the cards pager at the clicked position, built from the host activity.
        CardsPagerArguments arguments = new CardsPagerArguments.Builder<>(activity)
                .initialPosition(position)
                .build();
        CardsPagerForDirectionActivity.start(activity, arguments);
    }

    @Override
    public void onSound(SoundKey soundKey) {
        // Sounds play only when the adapter is a TutorCardListAdapter, which is also handed to the
        // engine as the third argument.
        if (adapter instanceof TutorCardListAdapter) {
            if (mSoundEngine == null) {
                mSoundEngine = new SoundEngine();
            }
            mSoundEngine.play(getFragmentManager(), soundKey, (TutorCardListAdapter) adapter);
        }
    }

    @Override
    public void onRefresh() {
        super.onRefresh();
        // superclass refresh always runs first. A forced sync is requested only when online and
        // not in edit mode, and the sync indicator appears only if runForcedSync returns true and
        // the host is a TutorActivity. Offline, a snackbar is shown instead.
        if (NetworkConnectivity.isConnected(getActivity())) {
            if (!isInEditMode() && SyncTutorService.runForcedSync() && activity instanceof TutorActivity) {
                ((TutorActivity) activity).showSync();
            }
        } else {
            SnackBarHelper.show(getView(), getString(R.string.no_network));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm obtained in onCreate, after the superclass teardown.
        mRealm.close();
    }
}
