/*
 * Shows the cards of the current language direction in a ViewPager, one detailed card fragment per
 * page, and passes the toolbar actions for the shown card to the presenter. The arguments are read
 * from the intent before super.onCreate, because the base class builds the Dagger component, the
 * adapter and the toolbar from them. The presenter calls back through the CardsPagerView methods
 * to show the delete or group dialogs, open group creation or close the screen. Dialog answers,
 * the group creation result and page changes go back to the presenter. The edit listener is
 * registered only between onResume and onPause.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v13.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsActivity;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.viewmodel.EditTutorCardMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.di.CardsPagerComponent;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.di.CardsPagerModule;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.di.DaggerCardsPagerComponent;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.OnEditCardListener;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;
import com.mitavik.mobile.lingvolive.tutor.groups.add.AddTutorGroupActivity;
import com.mitavik.mobile.lingvolive.tutor.groups.add_dialog.OnTutorGroupListDialogListener;
import com.mitavik.mobile.lingvolive.tutor.groups.add_dialog.TutorGroupListDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.ui.activity.BaseLcePagerActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.BaseDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ConfirmDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the cards of the current language direction, one detailed card per page. The
 * toolbar menu deletes the card on screen, adds it to a group or opens it for editing.
 */
public class CardsPagerForDirectionActivity
        extends BaseLcePagerActivity<CardsPagerForDirectionActivity.CardsPagerAdapter,
                                        CardsPagerComponent,
                                        CardsPagerViewModel,
                                        CardsPagerView.CardsPagerError, CardsPagerView>
        implements CardsPagerView, OnEditCardListener {

    /**
     * Tags the warning logged when a card cannot be loaded for editing.
     */
    private static final String TAG = "CardsPagerActivity";

    /**
     * The presenter reads the arguments from the intent extras under this key.
     */
    public static final String KEY_DATA = "KEY_DATA";

    /**
     * Request code of the group creation screen, matched in onActivityResult.
     */
    private static final int REQUEST_CREATE_GROUP = 101;

    /**
     * Set in onCreate before super.onCreate. createComponent and setupToolbar read it during the
     * base setup, so it must be non-null by then.
     */
    protected CardsPagerArguments args;

    /**
     * Built through provideDeleteCardsDialogDelegate, so a subclass chooses the dialog. Its
     * onCreate, onResume and onSaveInstanceState must be forwarded, as this activity does.
     */
    private BaseDialogFragmentDelegate<DeleteCardsFromGroupDialogData> deleteCardsDialogDelegate;
    /**
     * Shows the group list for the shown card and reports the choice to
     * groupListSelectionListener.
     */
    private TutorGroupListDialogFragmentDelegate addCardsToGroupDialogDelegate;

    private final OnTutorGroupListDialogListener groupListSelectionListener = new OnTutorGroupListDialogListener() {
        @Override
        public void onTutorGroupSelected(TutorGroupViewModel group, List<LazyTutorViewModel> selectedCards) {
            // The dialog hands back card view models, but the presenter takes the chosen group's
            // id and plain card ids.
            List<String> ids = new ArrayList<>();
            for (LazyTutorViewModel card : selectedCards) {
                ids.add(card.getId());
            }
            getPresenter().onGroupForCardsSelected(group.getId(), ids);
        }

        @Override
        public void onCancel() {
            // nothing to undo
        }

        @Override
        public void onAddNewGroupSelected(CreateGroupForSelectedCardsData newGroupData) {
            // Creating a new group runs on a separate screen, whose result returns in
            // onActivityResult under REQUEST_CREATE_GROUP.
            navigateCreateGroup(newGroupData);
        }
    };

    /**
     * Added to the pager in setupPager. It tells the presenter the index of each newly selected
     * page.
     */
    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            getPresenter().onPageSelected(position);
        }
    };

    /**
     * Opens this screen. The protected overload lets a subclass open its own screen class with the
     * same extras.
     */
    public static void start(@NonNull Activity activity, @NonNull CardsPagerArguments args) {
        start(activity, CardsPagerForDirectionActivity.class, args);
    }

    protected static void start(@NonNull Activity activity, @NonNull Class<? extends CardsPagerForDirectionActivity> screen,
                                @NonNull CardsPagerArguments args) {
        Intent intent = new Intent(activity, screen);
        // The arguments travel as a parcelable under KEY_DATA, which onCreate and the presenter
        // read back.
        intent.putExtra(KEY_DATA, args);
        startAnimated(activity, intent);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, because the component, the adapter and the toolbar are built
        // from the arguments there.
        args = getIntent().getExtras().getParcelable(KEY_DATA);
        super.onCreate(savedInstanceState);

        // The delegates are created after super.onCreate and given the same saved state. The
        // "remove_cards" and "show_groups" tags keep the two dialogs apart.
        deleteCardsDialogDelegate = provideDeleteCardsDialogDelegate();
        deleteCardsDialogDelegate.onCreate(savedInstanceState, this);
        addCardsToGroupDialogDelegate = new TutorGroupListDialogFragmentDelegate("show_groups", groupListSelectionListener);
        addCardsToGroupDialogDelegate.onCreate(savedInstanceState, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The presenter can open the editor through this activity only while it is resumed.
        // onPause clears the listener again.
        getPresenter().setOnEditCardListener(this);
        deleteCardsDialogDelegate.onResume();
        addCardsToGroupDialogDelegate.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        getPresenter().setOnEditCardListener(null);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Each delegate writes its own state into the bundle after the base class has written its
        // own.
        deleteCardsDialogDelegate.onSaveInstanceState(outState);
        addCardsToGroupDialogDelegate.onSaveInstanceState(outState);
    }

    /**
     * Outside a group a card can only be deleted outright.
     */
    protected BaseDialogFragmentDelegate<DeleteCardsFromGroupDialogData> provideDeleteCardsDialogDelegate() {
        // Confirming removes the card ids carried by the dialog data. Cancelling does nothing.
        return new ConfirmDialogFragmentDelegate<>("remove_cards",
                new ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<DeleteCardsFromGroupDialogData>() {
                    @Override
                    public void onOkDialog(DialogFragment fragment, DeleteCardsFromGroupDialogData data) {
                        getPresenter().removeCards(data.getCardIds());
                    }

                    @Override
                    public void onCancelDialog(DialogFragment fragment, DeleteCardsFromGroupDialogData data) {
                    }
                },
                R.string.tutor_remove_cards_delete_ok,
                R.string.tutor_remove_cards_delete_cancel,
                R.string.tutor_remove_cards_delete_message,
                R.string.tutor_delete_cards_title);
    }

    /**
     * The pages open their cards with these arguments; a group pager adds its group id.
     */
    protected LessonArguments providePageArguments() {
        // The direction is read from the application graph on each call, so the pages follow the
        // direction that is current when the adapter is built.
        TutorLangDirection direction = LingvoLiveApplication.app().getGraph().tutorLangDirections().getCurrent();
        return new LessonArguments.Builder()
                .setSourceLangId(direction.getLangFrom())
                .setTargetLangId(direction.getLangTo())
                .setWordToTranslation(true)
                .build();
    }

    protected CardsPagerPresenter getPresenter() {
        // Each call goes through the component, so the presenter is only reachable once
        // createComponent has run.
        return getComponent().getPresenter();
    }

    @Override
    protected CardsPagerComponent createComponent() {
        // The module receives args, which is how the presenter gets the screen's arguments.
        return DaggerCardsPagerComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .cardsPagerModule(new CardsPagerModule(args))
                .build();
    }

    @Override
    protected CardsPagerAdapter provideAdapter() {
        // The page arguments act as a template that the adapter copies for every page.
        return new CardsPagerAdapter(getFragmentManager(), providePageArguments());
    }

    @Override
    protected void setupPager() {
        super.setupPager();
        // The listener is added after the base setup, which gets the pager ready first.
        getPager().addOnPageChangeListener(onPageChangeListener);
    }

    @Override
    protected void setupToolbar(Toolbar toolbar) {
        super.setupToolbar(toolbar);
        setToolbarBackButton();
        // The title and the colour come from the arguments, so each caller styles the screen.
        setToolbarTitle(args.getToolbarTitle());
        setToolbarColor(args.getColor());
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tutor_cards_pager, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // All three actions work on the card of the current page. With no cards loaded the id is
        // null and every item goes to the base class.
        String cardId = getCurrentCardId();
        if (cardId != null) {
            switch (item.getItemId()) {
                case R.id.action_remove_cards_from_group:
                    getPresenter().onRemoveCardsItemClick(cardId);
                    return true;
                case R.id.action_add_cards_to_group:
                    getPresenter().onAddCardsToGroupItemClick(cardId);
                    return true;
                case R.id.menu_item_edit:
                    getPresenter().onEditCardsItemClick(cardId);
                    return true;
            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Nullable
    private String getCurrentCardId() {
        // data is the base class's model. It is null before the first load, and an empty list also
        // gives no current card.
        if (data == null || data.getCardsCount() == 0) {
            return null;
        }
        // The pager index doubles as an index into the model's cards. This holds because
        // showContent gives the adapter the ids in that same order.
        return data.getCards().get(getPager().getCurrentItem()).getId();
    }

    /**
     * The presenter loads the cards when it is created; this shows the loaded model again, or
     * loads the cards anew when none were loaded.
     */
    @Override
    public void loadData() {
        // A model that is already loaded, for example after a retry, is shown again without a
        // reload.
        if (data != null) {
            setData(data);
            showContent();
        } else {
            getPresenter().loadCards();
        }
    }

    @Override
    public void showContent() {
        // The adapter gets a fresh id list built from the model. setCards then refreshes every
        // page.
        super.showContent();
        List<String> cards = new ArrayList<>();
        for (LazyTutorViewModel card : data.getCards()) {
            cards.add(card.getId());
        }
        getAdapter().setCards(cards);

        // Jumps without animation, and only when the model's page differs from the shown one.
        int position = Math.min(data.getCurrentPosition(), cards.size() - 1);
        // Example: a model position of 5 with 3 cards is clamped to 2. With no cards the result is
        // -1, so no jump is made.
        if (position >= 0 && position != getPager().getCurrentItem()) {
            getPager().setCurrentItem(position, false);
        }
    }

    @Override
    public void navigateDeleteConfirmDialog(DeleteCardsFromGroupDialogData data) {
        // The dialog data carries the card ids, which return unchanged to onOkDialog.
        deleteCardsDialogDelegate.showDialog(data);
    }

    @Override
    public void navigateCloseScreen() {
        finish();
    }

    @Override
    public void navigateGroupListDialog(AddTutorCardsToGroupData data) {
        addCardsToGroupDialogDelegate.showDialog(data);
    }

    @Override
    public void navigateCreateGroup(CreateGroupForSelectedCardsData data) {
        // The screen's result comes back with REQUEST_CREATE_GROUP as its request code.
        AddTutorGroupActivity.startForResult(this, REQUEST_CREATE_GROUP, data);
    }

    /**
     * Opens the card in the editor with its stored values.
     */
    @Override
    public void onEditCard(String id) {
        // The card is loaded by id and mapped to the edit model on the schedulers from
        // RxTransformers. The editor opens only on success; an error is only logged.
        new GetCardById().get(id)
                .map(new EditTutorCardMapper()::map)
                .compose(RxTransformers.applySchedulers())
                .subscribe(model -> EditTutorCardsActivity.start(this, model),
                        throwable -> Logger.w(TAG, throwable));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The keys are the ones the group creation screen sets on its result.
        if (requestCode == REQUEST_CREATE_GROUP) {
            // A cancelled result, or one without a group id, is ignored. Otherwise the cards join
            // the new group and the group list dialog is dismissed, because that choice has
            // already been made.
            if (resultCode == Activity.RESULT_OK && data.hasExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_GROUP_ID")) {
                String groupId = data.getStringExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_GROUP_ID");
                ArrayList<String> cardIds = data.getStringArrayListExtra("KEY_ADD_TUTOR_CARDS_TO_GROUP_SELECTED_GROUPS");
                getPresenter().onGroupForCardsSelected(groupId, cardIds);
                addCardsToGroupDialogDelegate.dismiss();
            }
        } else {
            // Any other request codes are left to the base class.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    protected void onClickRetryButton() {
        // A retry reuses loadData. It shows the loaded model when there is one and otherwise asks
        // the presenter to load the cards.
        loadData();
    }

    /**
     * Left empty, so this screen opens no rate-us dialog.
     */
    @Override
    protected void showRateUsDialog() {
    }

    /**
     * One detailed card page per card id.
     */
    public static class CardsPagerAdapter extends FragmentStatePagerAdapter {

        /**
         * A template shared by all pages; getItem only ever changes copies of it.
         */
        private final LessonArguments mArgs;

        @NonNull
        private List<String> mCards = new ArrayList<>();

        public CardsPagerAdapter(@NonNull FragmentManager fm, @NonNull LessonArguments args) {
            super(fm);
            mArgs = args;
        }

        @Override
        public Fragment getItem(int position) {
            // The copy keeps one page's card id out of the shared template.
            LessonArguments arguments = mArgs.copy();
            arguments.setCardId(mCards.get(position));
            return TutorCardDetailedFragment.newInstance(arguments);
        }

        /**
         * Pages are rebuilt on every change, so a deleted card's page does not linger.
         */
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        public void setCards(@NonNull List<String> cards) {
            // The list is stored as given. showContent builds a new list on every call.
            mCards = cards;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // The page count follows the last list given to setCards, and is zero until then.
            return mCards.size();
        }
    }
}
