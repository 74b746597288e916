/*
 * Shows the cards of one group, filtered by learning status, as a multi-select list with a header,
 * sound playback and a three-way delete dialog. newInstance packs the group's id, title, color and
 * status into arguments, and onCreate unpacks them, opens a Realm and sets up the dialog delegate.
 * createComponent passes the id and status to the Dagger module that provides the presenter. Menu,
 * dialog and result callbacks forward to that presenter. Tapping a card opens the group's card
 * pager at that position, while the header or the add button opens the add-cards screen.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.app.Activity;
import android.app.DialogFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.sound.SoundEngine;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListAdapter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerForGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.GroupCardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view.TutorGroupCardAddActivity;
import com.mitavik.mobile.lingvolive.tutor.group.di.DaggerTutorCardListForGroupComponent;
import com.mitavik.mobile.lingvolive.tutor.group.di.TutorCardListForGroupComponent;
import com.mitavik.mobile.lingvolive.tutor.group.di.TutorCardListForGroupModule;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ThreeActionsVerticalButtonsDialogDelegate;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import io.realm.Realm;

import rx.functions.Func0;

public class TutorCardListForGroupFragment
        extends AbsMultiSelectableTutorListFragment<TutorCardListForGroupComponent,
        TutorCardListViewModel, TutorCardListForGroupView.TutorCardListErrors,
        TutorCardListForGroupView, TutorCardViewModel>
        implements OnSoundClickListener, TutorCardListForGroupView, TutorCardListGroupAdapter.OnHeaderClickListener, TutorListCallbacks {

    /**
     * Argument keys; newInstance writes them and onCreate reads them, so both sides must use the
     * same constants.
     */
    private static final String KEY_GROUP_ID = "KEY_GROUP_ID";
    private static final String KEY_GROUP_TITLE = "KEY_GROUP_TITLE";
    private static final String KEY_GROUP_COLOR = "KEY_GROUP_COLOR";
    private static final String KEY_LEARNING_STATUS = "KEY_LEARNING_STATUS";
    private String groupId;
    private String groupTitle;
    private String groupColorString;
    private TutorCardLearningStatus learningStatus;
    private SoundEngine mSoundEngine;

    public static TutorCardListForGroupFragment newInstance(String groupId, String groupTitle,
                                                            String groupColor,
                                                            TutorCardLearningStatus learningStatus) {
        Bundle args = new Bundle();
        args.putString(KEY_GROUP_ID, groupId);
        args.putString(KEY_GROUP_TITLE, groupTitle);
        args.putString(KEY_GROUP_COLOR, groupColor);
        // The status is stored as its ordinal and turned back with values()[ordinal] in onCreate.
        // For example, ordinal 2 maps back to values()[2], so the enum's constant order must not
        // change between the two steps. A null status throws here.
        args.putInt(KEY_LEARNING_STATUS, learningStatus.ordinal());

        final TutorCardListForGroupFragment fragment = new TutorCardListForGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.list)
    RecyclerViewWithEmptySupport recyclerView;
    @BindView(R.id.empty)
    View emptyView;
    @BindView(R.id.stub_text)
    TextView stubText;

    /**
     * Shows the confirmation dialog for the selected cards and routes its three buttons to
     * deleteCardsFromGroupListener.
     */
    private ThreeActionsVerticalButtonsDialogDelegate<DeleteCardsFromGroupDialogData> deleteCardsFromGroupDialogDelegate;
    /**
     * Opened in onCreate and closed in onDestroy. GetCardById in the adapter uses this same
     * instance, so the lookup must not outlive the fragment.
     */
    private Realm mRealm;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The group fields are filled before super.onCreate. This way they are already set if the
        // base class builds the component, which reads groupId and learningStatus, during its own
        // onCreate.
        groupId = getArguments().getString(KEY_GROUP_ID);
        groupTitle = getArguments().getString(KEY_GROUP_TITLE);
        groupColorString = getArguments().getString(KEY_GROUP_COLOR);
        learningStatus = TutorCardLearningStatus.values()[getArguments().getInt(KEY_LEARNING_STATUS)];
        super.onCreate(savedInstanceState);
        mRealm = Realm.getDefaultInstance();

        // The delete listener is a field initializer, so it already exists when the delegate is
        // built here.
        deleteCardsFromGroupDialogDelegate = new ThreeActionsVerticalButtonsDialogDelegate<>("delete_cards_from_group",
                deleteCardsFromGroupListener, R.string.dialog_title_delete_card_from_group,
                0, R.string.dialog_text_delete_card, R.string.dialog_btn_btn_delete_cards,
                R.string.dialog_btn_delete_cards_from);
        // Gets savedInstanceState and the activity so the delegate can use any state saved by an
        // earlier instance of this fragment.
        deleteCardsFromGroupDialogDelegate.onCreate(savedInstanceState, activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Playback is allowed only while the fragment is resumed. onPause turns it off again.
        if (adapter instanceof TutorCardListAdapter) {
            ((TutorCardListAdapter) adapter).setCanPlay(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (adapter instanceof TutorCardListAdapter) {
            ((TutorCardListAdapter) adapter).setCanPlay(false);
        }

        // The engine is created lazily in onSound, so it may still be null if no sound was played.
        if(mSoundEngine != null) {
            mSoundEngine.release();
        }
    }

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupRecyclerView();
        FontUtils.setFont(FontUtils.FontType.BODY1, stubText);
    }

    @Override
    public void showContent() {
        super.showContent();
        updateHeader();
        updateTotalNumberOfItems();
    }

    @Override
    protected String provideFormattedNumberOfItemsString(int numberOfItems) {
        return getString(R.string.tutor_cards_count_title, numberOfItems);
    }

    /**
     * Shows the header and hides the empty view when there is at least one card, and does the
     * reverse when the list is empty.
     */
    private void updateHeader() {
        if (!data.isEmpty()) {
            adapter.showHeader();
            recyclerView.hideEmptyView();
        } else {
            adapter.hideHeader();
            recyclerView.showEmptyView();
        }
    }

    @OnClick(R.id.trav_cards_add_or_remove)
    protected void onAddCardsToGroupCkicked() {
        // The add button and the list header share one path, and both open
        // TutorGroupCardAddActivity for this group.
        onHeaderClickListener();
    }

    @Override
    public boolean hasCardsToLearn() {
        // isDataShown is checked first, so data is read only once content is displayed.
        return isDataShown() && data.hasCardsToLearn();
    }

    @Override
    public int getCardsCount() {
        // Returns 0 before any list has loaded, when data is still null.
        return data == null ? 0 : data.getItemsCount();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        // Keeps the empty view hidden until updateHeader decides from the loaded data whether the
        // list is empty.
        recyclerView.hideEmptyView();
    }

    @Override
    protected TutorCardListForGroupComponent createComponent() {
        // The module gets this group's id and status, which scopes the presenter to this list.
        return DaggerTutorCardListForGroupComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .tutorCardListForGroupModule(new TutorCardListForGroupModule(groupId, learningStatus))
                .build();
    }

    @Override
    protected MultiSelectableRecyclerViewAdapter provideAdapter() {
        // The fragment is passed three times because it implements several of the listener
        // interfaces the adapter takes. The card lookup reads through the fragment's Realm.
        return new TutorCardListGroupAdapter(activity, null, this,
                this, this, new GetCardById(mRealm));
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_tutor_cards_for_group_list;
    }

    @NonNull
    @Override
    protected SparseArray<Func0<Boolean>> provideMenuItemClickHandlers() {
        // Maps a menu item id to a handler. The presenter's Boolean result becomes the handler's
        // result.
        SparseArray<Func0<Boolean>> menuItemClickListeners = new SparseArray<>();
        menuItemClickListeners.put(R.id.menu_action_remove_cards,
                () -> getComponent().getPresenter().onRemoveCardsItemClick());
        return menuItemClickListeners;
    }

    @Override
    public void navigateDeleteConfirmDialog(@NonNull DeleteCardsFromGroupDialogData data) {
        deleteCardsFromGroupDialogDelegate.showDialog(data);
    }

    @Override
    protected boolean isStandardSwipe() {
        return false;
    }

    @Override
    public void onClick(TutorCardViewModel item, int position) {
        // Opens the pager at the tapped position, with the group's title and color.
        // Color.parseColor throws IllegalArgumentException if the stored color string cannot be
        // parsed. For example, "#FF0000" parses to red.
        final GroupCardsPagerArguments arguments = new GroupCardsPagerArguments.Builder(activity,
                groupId, learningStatus)
                .initialPosition(position)
                .toolbarTitle(groupTitle)
                .color(Color.parseColor(groupColorString))
                .build();
        CardsPagerForGroupActivity.start(activity, arguments);
    }

    @Override
    public void onSound(SoundKey key) {
        if (adapter instanceof TutorCardListAdapter) {
            if (mSoundEngine == null) {
                mSoundEngine = new SoundEngine();
            }

            mSoundEngine.play(getFragmentManager(), key, (TutorCardListAdapter) adapter);
        }
    }

    /**
     * The three dialog actions: the extra action only unlinks the cards from the group, OK deletes
     * the cards themselves, and cancel does nothing.
     */
    private ThreeActionsVerticalButtonsDialogDelegate.OnThreeActionsWithDataDialogListener<DeleteCardsFromGroupDialogData>
            deleteCardsFromGroupListener = new ThreeActionsVerticalButtonsDialogDelegate
            .OnThreeActionsWithDataDialogListener<DeleteCardsFromGroupDialogData>() {

        @Override
        public void onExtraActionDialog(DialogFragment dialog,
                                        DeleteCardsFromGroupDialogData data) {
            getComponent().getPresenter().removeCardGroupRefs(data.getCardIds(), data.getGroupId());
        }

        @Override
        public void onOkDialog(DialogFragment dialog, DeleteCardsFromGroupDialogData data) {
            getComponent().getPresenter().removeCards(data.getCardIds());
        }

        @Override
        public void onCancelDialog(DialogFragment dialog, DeleteCardsFromGroupDialogData data) {
        }
    };

    @Override
    public void onHeaderClickListener() {
        TutorGroupCardAddActivity.start(getActivity(), groupId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes the Realm only after super.onDestroy has run, and pairs with getDefaultInstance
        // in onCreate.
        mRealm.close();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads only for request code 23 with RESULT_OK; any other result leaves the list as it
        // is.
        if (requestCode == 23 && resultCode == Activity.RESULT_OK) {
            //Повторная загрузка списка после добавления карточек в группу
            getComponent().getPresenter().loadList();
        }
    }
}
