/*
 * Shows the candidate cards as a multi-select list and links the list to the presenter and the
 * host activity. createComponent builds the component with the group id from the arguments, and
 * the add menu item calls the presenter's addCardsToGroup. The presenter's outcome comes back
 * through runLearned, runNotLearned and stay, which are passed on unchanged to the activity
 * captured in onAttach. A Realm opened in onCreate serves the adapter's card lookups and is closed
 * in onDestroy.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.ui.view;

import android.app.Activity;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.sound.OnSoundClickListener;
import com.mitavik.mobile.lingvolive.sound.SoundKey;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListAdapter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardViewModel;
import com.mitavik.mobile.lingvolive.tutor.group.cards.di.DaggerTutorGroupCardAddComponent;
import com.mitavik.mobile.lingvolive.tutor.group.cards.di.TutorGroupCardAddComponent;
import com.mitavik.mobile.lingvolive.tutor.group.cards.di.TutorGroupCardAddModule;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.presenter.TutorGroupCardAddCallback;
import com.mitavik.mobile.lingvolive.tutor.group.cards.ui.viewmodel.TutorGroupCardAddViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorListCallbacks;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.MultiSelectableRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view.AbsMultiSelectableTutorListFragment;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

import io.realm.Realm;

import rx.functions.Func0;

public class TutorGroupCardAddFragment
        extends AbsMultiSelectableTutorListFragment
                <TutorGroupCardAddComponent,
                        TutorGroupCardAddViewModel,
                        TutorGroupCardAddView.Errors,
                        TutorGroupCardAddView,
                        TutorCardViewModel>
        implements OnSoundClickListener, TutorGroupCardAddView, TutorListCallbacks {

    /**
     * These views are set by TutorGroupCardAddFragment_ViewBinding and set back to null when it
     * unbinds.
     */
    @BindView(R.id.list)
    RecyclerViewWithEmptySupport recyclerView;
    @BindView(R.id.emptyView)
    View emptyView;
    @BindView(R.id.stubText)
    TextView stubText;

    /**
     * The host activity that receives the three navigation outcomes.
     */
    private TutorGroupCardAddCallback mCallback;
    /**
     * Opened in onCreate and closed in onDestroy; the adapter's GetCardById reads cards through
     * it.
     */
    private Realm mRealm;

    /**
     * The group id is passed in the arguments, which Android keeps across recreation; getGroupId
     * reads it back under the same key.
     */
    public static TutorGroupCardAddFragment newInstance(String groupId) {
        Bundle args = new Bundle();
        args.putString("groupId", groupId);
        TutorGroupCardAddFragment fragment = new TutorGroupCardAddFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Activity context) {
        super.onAttach(context);
        // The host must implement TutorGroupCardAddCallback; otherwise this cast throws
        // ClassCastException.
        this.mCallback = (TutorGroupCardAddCallback) context;
    }


    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(activity));
        // The empty view is registered with the list, then hidden straight after setup.
        recyclerView.setEmptyView(emptyView);
        recyclerView.setAdapter(adapter);
        recyclerView.hideEmptyView();
    }

    @Override
    protected String provideFormattedNumberOfItemsString(int numberOfItemsSelected) {
        // Builds the action mode title from the selected count, for example the formatted text for
        // 3 selected cards.
        return getString(R.string.format_number_of_selected_cards, numberOfItemsSelected);
    }

    @Override
    protected MultiSelectableRecyclerViewAdapter provideAdapter() {
        // Gives GetCardById the Realm from onCreate, so mRealm must already be set when the
        // adapter is created.
        return new TutorCardListAdapter(
                activity,
                null,
                this,
                this,
                new GetCardById(mRealm)
        );
    }

    @Override
    @NonNull
    protected SparseArray<Func0<Boolean>> provideMenuItemClickHandlers() {
        SparseArray<Func0<Boolean>> clickHandlers = new SparseArray<>();
        // Links the add item to the presenter. A false result for an empty selection is returned
        // unchanged.
        clickHandlers.append(R.id.menu_item_add_cards_to_group, () -> getComponent()
                .getPresenter()
                .addCardsToGroup()
        );
        return clickHandlers;
    }

    @Override
    public void onSound(SoundKey sound) {
    }

    @Override
    public void onClick(TutorCardViewModel cardViewModel, int position) {
    }

    @Override
    protected boolean isStandardSwipe() {
        return false;
    }

    @Override
    protected int getContentResId() {
        // Reuses the cards-history layout, which must contain the list, emptyView and stubText ids
        // bound above.
        return R.layout.fragment_cards_history;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Each onCreate opens one default Realm instance, and onDestroy closes it.
        mRealm = Realm.getDefaultInstance();
    }

    @Override
    protected TutorGroupCardAddComponent createComponent() {
        // Combines the application graph with a module that receives this screen's group id.
        return DaggerTutorGroupCardAddComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .tutorGroupCardAddModule(new TutorGroupCardAddModule(getGroupId()))
                .build();
    }

    @Override
    public void showContent() {
        // Refreshes the selection count first, so the action mode title matches the newly loaded
        // list.
        updateNumberOfItemsSelected();
        super.showContent();
    }

    private String getGroupId() {
        // Reads the key that newInstance writes.
        return getArguments().getString("groupId");
    }

    @Override
    public void runLearned() {
        // Forwarded to the activity, which sets its result and finishes.
        mCallback.runLearned();
    }

    @Override
    public void runNotLearned() {
        mCallback.runNotLearned();
    }

    @Override
    public void stay() {
        mCallback.stay();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the getDefaultInstance call in onCreate.
        mRealm.close();
    }
}
