/*
 * Loads the cards into a pager model, tracks the selected page, and carries out card actions
 * through Rx use cases. onCreate reads the arguments, takes the start position from the arguments
 * or the saved state, and calls loadData, which fills the model with lazy, id-only card models and
 * gives it to the view. Remove and add-to-group actions run their use cases, update the model
 * where needed, and notify RealmChangeManager. Subscriptions that are stored are kept in
 * mSubscriptions, which is cleared in onDestroy. Errors go to handleError.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.feed.post.PostUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardsToGroupExclusionIdsTransformer;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerView;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.GroupCardsPagerArguments;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.PositionToColorMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.TutorGroupListMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupListWithExclusion;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.utils.Tuple;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class CardsPagerPresenterImpl extends CardsPagerPresenter implements RestorablePresenter<CardsPagerViewModel> {
    private static final String TAG = "CardsPagerPresenterImpl";
    /**
     * The Bundle key under which onSaveInstanceState stores the selected position and from which
     * onCreate reads it.
     */
    private static String KEY_POSITION = "POS_CARD";

    private final GetCardsUseCase mGetCards;
    private final RemoveTutorCard mRemoveTutorCard;
    private final TutorLangDirections mLangDirections;
    private final RealmChangeManager mRealmChangeManager;
    private final TutorCardListMapper mMapper;
    /**
     * Not final, because restoreViewModel replaces it; the bus calls that before onCreate when
     * restoring.
     */
    private CardsPagerViewModel mViewModel;

    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private CardsPagerArguments mArgs;
    private OnEditCardListener mOnEditCardListener;

    public void setOnEditCardListener(OnEditCardListener listener) {
        mOnEditCardListener = listener;
    }

    public CardsPagerPresenterImpl(GetCardsUseCase getCardsUseCase, RemoveTutorCard removeTutorCard,
                                   TutorLangDirections langDirections, RealmChangeManager realmChangeManager) {
        mGetCards = getCardsUseCase;
        mRemoveTutorCard = removeTutorCard;
        mLangDirections = langDirections;
        mRealmChangeManager = realmChangeManager;
        mMapper = new TutorCardListMapper();

        mViewModel = new CardsPagerViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {
        super.onCreate(args, savedInstanceState);

        // args must be non-null and hold the arguments under "KEY_DATA". On first creation the
        // position comes from the arguments. On recreation it is the saved int, which
        // Bundle.getInt returns as 0 if the key is missing.
        mArgs = args.getParcelable("KEY_DATA");
        if (savedInstanceState == null)
            mViewModel.setCurrentPosition(mArgs.getInitialPosition());
        else
            mViewModel.setCurrentPosition(savedInstanceState.getInt(KEY_POSITION));

        // Runs on every onCreate, restore included, so a restored card list is replaced once the
        // new query finishes, while the position set above is kept.
        loadData();
    }

    public void loadData() {

        // Held in an AtomicBoolean so the map lambda can change it. It becomes true once any
        // card's status string equals the name of NotLearned.
        AtomicBoolean hasNotLearnedCard = new AtomicBoolean(false);

        Subscription subscription =
                mGetCards.getRealm()
                        .map(card -> {
                            if (!hasNotLearnedCard.get() &&
                                    card.getLearningStatus().equals(TutorCardLearningStatus.NotLearned.name()))
                                hasNotLearnedCard.set(true);
                            // Each card is reduced to its id, and toList then gathers every card
                            // into one list, so the subscriber runs once per query.
                            return new LazyTutorViewModel(card.getId());
                        })
                        .toList()
                        .compose(RxTransformers.applyComputationSchedulers())
                        .compose(RxTransformers.applyOpBeforeAndAfter(() -> getView().showLoading(),
                                () -> getView().hideLoading()))
                        .subscribe(list -> {
                            // Only the list is replaced; the current position stays, and the view
                            // gets the whole model.
                            mViewModel.setCards(list);

                            CardsPagerView view = getView();
                            if (view != null) {
                                view.setData(mViewModel);
                                view.showContent();
                            }

                        }, this::handleError);

        mSubscriptions.add(subscription);
    }

    @Override
    public void removeCardsGroupRefs(List<String> ids, String groupId) {
        Subscription subscription = mRemoveTutorCard.removeCardGroupRefs(ids, groupId)
                .compose(RxTransformers.applyCompletableComputationSchedulers())
                .subscribe(() -> {
                    Logger.d("TAG", "removeCardGroupRefs_completed");
                    // Only the first id is taken out of the pager, so ids must be non-empty.
                    // onRemoveCardsItemClick builds a one-id list for the confirm dialog.
                    removeCardFromViewModelAndUpdateView(ids.get(0));
                    mRealmChangeManager.notifyGroupChanged();
                }, this::handleError);

        mSubscriptions.add(subscription);
    }

    @Override
    public void removeCards(List<String> ids) {

        Subscription subscription = mRemoveTutorCard.removeByIds(ids)
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(intList -> {
                    Logger.d("TAG", "removeCards_received_ints");
                    // Unlike removing group links, deleting cards emits a list of ints, which is
                    // passed to PostUtils.
                    PostUtils.sendMessageUpdatePost(intList);
                    removeCardFromViewModelAndUpdateView(ids.get(0));
                    mRealmChangeManager.notifyCardsChanged();
                }, this::handleError);

        mSubscriptions.add(subscription);

    }

    /**
     * The pager model is unchanged here, because the cards stay in the list; only a group change
     * is announced on completion.
     */
    @Override
    public void onGroupForCardsSelected(String groupId, List<String> ids) {
        Subscription subscription = new AddCardsToGroup()
                .add(ids, groupId)
                .compose(RxTransformers.applyCompletableComputationSchedulers())
                .subscribe(
                        () -> {
                            mRealmChangeManager.notifyGroupChanged();
                        },
                        this::handleError);

        mSubscriptions.add(subscription);
    }

    @Override
    public void loadCards() {
        loadData();
    }

    @Override
    public void onPageSelected(int position) {
        // Storing the position lets onSaveInstanceState save it; the view then gets the whole
        // model again.
        mViewModel.setCurrentPosition(position);

        getView().setData(mViewModel);
    }

    @Nullable
    private String getGroupIdOrNull() {
        // Only group arguments carry a group id. For any other arguments the delete dialog gets
        // null.
        if (mArgs instanceof GroupCardsPagerArguments) {
            return ((GroupCardsPagerArguments) mArgs).getGroupId();
        } else {
            return null;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // clear() unsubscribes every stored subscription, and the composite can still accept new
        // ones afterwards.
        mSubscriptions.clear();
    }

    @Override
    public void restoreViewModel(CardsPagerViewModel viewModel) {
        mViewModel = viewModel;
    }

    @Override
    public void onSaveInstanceState(Bundle stateToSave) {
        super.onSaveInstanceState(stateToSave);

        // Only the position is saved here, since onCreate reloads the card list anyway.
        stateToSave.putInt(KEY_POSITION, mViewModel.getCurrentPosition());
    }

    /**
     * A linear search by id that returns the first match, or -1 when no card has that id.
     */
    private int getItemPositionById(String id){
        List<LazyTutorViewModel> cards = mViewModel.getCards();
        for (int i = 0; i < cards.size(); ++i) {
            if (cards.get(i).getId().equals(id))
                return i;
        }

        return -1;
    }

    private void removeCardFromViewModelAndUpdateView(String id){
        int position = getItemPositionById(id);
        List<LazyTutorViewModel> cards = mViewModel.getCards();
        // The id must be in the list. For an unknown id the position is -1, and List.remove(int)
        // throws IndexOutOfBoundsException. The removal changes the list held by mViewModel in
        // place.
        cards.remove(position);

        CardsPagerView view = getView();
        if (view == null)
            return;

        // Removing the last card closes the screen instead of leaving an empty pager.
        if(cards.isEmpty())
            view.navigateCloseScreen();
        else {
            view.setData(mViewModel);
            view.showContent();
        }
    }

    public void onRemoveCardsItemClick(String id) {
        getView().navigateDeleteConfirmDialog(
                new DeleteCardsFromGroupDialogData(
                        getGroupIdOrNull(),
                        Collections.singletonList(id)));
    }

    public void onEditCardsItemClick(String id) {
        if (mOnEditCardListener != null)
            mOnEditCardListener.onEditCard(id);
    }

    public void onAddCardsToGroupItemClick(String id) {

        // The current language pair is read once, before the async chain, so every later step uses
        // the same pair.
        TutorLangDirection langDirection = mLangDirections.getCurrent();
        int langFrom = langDirection.getLangFrom();
        int langTo = langDirection.getLangTo();

        // Both lists hold just this one card: the ids go into the create-group data, and the lazy
        // models go into the group list dialog.
        List<String> cardsId = new LinkedList<>();
        List<LazyTutorViewModel> cards = new LinkedList<>();
        cardsId.add(id);
        cards.add(new LazyTutorViewModel(id));

        // Loads the card and maps it, then turns it into the exclusion ids passed with the
        // language pair to GetTutorGroupListWithExclusion. Each result becomes a Tuple of the
        // group view models left after exclusion and the list size before exclusion.
        new GetCardById().get(cardsId).map(mMapper::map).subscribe(cardsToGroup -> {
                    List<String> excludeIdList = new TutorCardsToGroupExclusionIdsTransformer()
                            .transform(cardsToGroup);

                    Observable<GetTutorGroupListWithExclusion.TutorGroupListWithExclusionDto> observable =
                            new GetTutorGroupListWithExclusion(excludeIdList, langFrom, langTo).get();
                    TutorGroupListMapper mapper = new TutorGroupListMapper();

                    Subscription subscription = observable.map(dto -> new Tuple<>(mapper.map(dto.getListAfterExclusion()),
                            dto.getListSizeBeforeExclusion()))
                            .subscribe(
                                    tuple -> navigate(tuple, cardsId, langFrom, langTo, cards),
                                    this::handleError);

                    mSubscriptions.add(subscription);
                },
                this::handleError);
    }

    /**
     * If any groups remain after exclusion, the group list dialog opens, also carrying the
     * create-group data; otherwise the view goes straight to creating a group. The new group's
     * color comes from the list size before exclusion; for example, with 3 groups before exclusion
     * the color is PositionToColorMapper.map(3).
     */
    protected void navigate(Tuple<List<TutorGroupViewModel>, Integer> tuple, List<String> cardsId,
                            int langFrom, int langTo, List<LazyTutorViewModel> cards) {
        boolean hasGroups = tuple.first.size() > 0;
        String color = PositionToColorMapper.map(tuple.second);
        CreateGroupForSelectedCardsData createGroupData = new CreateGroupForSelectedCardsData(cardsId, langFrom, langTo, color);
        if (hasGroups) {
            getView().navigateGroupListDialog(new AddTutorCardsToGroupData(
                    tuple.first, cards, createGroupData));
        } else {
            getView().navigateCreateGroup(createGroupData);
        }
    }

    /**
     * Only the message is logged, and every failure is shown as the GENERAL error, and only when a
     * view is attached.
     */
    private void handleError(Throwable throwable) {
        Logger.d(TAG, "onError() called with: throwable = [" + throwable.getMessage() + "]");

        CardsPagerView view = getView();
        if (view != null) {
            view.showError(CardsPagerView.CardsPagerError.GENERAL);
        }
    }
}
