/*
 * Loads the card ids for the current language direction into a lazy view model and handles adding
 * selected cards to a group and deleting them. A load starts in onCreate, and the inherited
 * loadList runs again whenever the current direction, the profile or the Realm card notifier
 * reports a change. Every Rx subscription goes into one CompositeSubscription, which onDestroy
 * unsubscribes after removing the listeners. Adding to a group takes two steps:
 * onAddToGroupItemClick collects the selected ids and the eligible groups and opens a dialog, and
 * onGroupForCardsSelected then adds the cards. Deletion likewise pairs onRemoveCardsItemClick,
 * which only opens a confirmation dialog, with removeCards.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.feed.post.PostUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.mvp.view.ViewErrorHandlingUtils;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.view.TutorCardListView;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardsToGroupExclusionIdsTransformer;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.LazyTutorListToStringListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.TutorCardListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyCardsSorted;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.PositionToColorMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.TutorGroupListMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.OnChangedCurrentLangDirectionListener;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.GetTutorGroupListWithExclusion;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.utils.Tuple;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Completable;
import rx.Observable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TutorCardListPresenterImpl extends TutorCardListPresenter {
    public static final String TAG = TutorCardListPresenterImpl.class.getSimpleName();

    private final TutorLangDirections mTutorLangDirections;
    private final RemoveTutorCard mRemoveTutorCard;
    private final LangDirectionsTracker mTracker;
    private final RealmChangeManager mRealmChangeManager;
    private final TutorCardListMapper mMapper;
    private final WordsDashboardPresenter mWordsDashboardPresenter;
    private final Profile mProfile;

    /**
     * Unsubscribed once in detachListeners; an RxJava 1 CompositeSubscription that is already
     * unsubscribed will unsubscribe anything added to it later at once.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();

    /**
     * Kept in fields so that the same listener instance can be passed to both the add and the
     * remove calls, because a new this::loadList created at removal would be a different object.
     */
    private OnChangedCurrentLangDirectionListener mTutorLangDirectionsListener = this::loadList;

    private Profile.OnProfilePropertyChanged mProfileChangeListener = this::loadList;

    public TutorCardListPresenterImpl(@NonNull TutorLangDirections tutorLangDirections,
                                      @NonNull RemoveTutorCard removeTutorCard,
                                      @NonNull LangDirectionsTracker tracker,
                                      @NonNull Profile profile,
                                      @NonNull WordsDashboardPresenter wordsDashboardPresenter,
                                      @NonNull RealmChangeManager realmChangeManager){
        this.mTutorLangDirections = tutorLangDirections;
        this.mRemoveTutorCard = removeTutorCard;
        this.mTracker = tracker;
        this.mProfile = profile;
        this.mWordsDashboardPresenter = wordsDashboardPresenter;
        this.mRealmChangeManager = realmChangeManager;

        // An empty model is set up front, so viewModel is never null before the first load
        // completes.
        viewModel = new TutorCardListViewModel();
        mMapper = new TutorCardListMapper();
    }

    @Override
    public void onCreate(@Nullable Bundle param, @Nullable Bundle savedInstanceState) {
        super.onCreate(param, savedInstanceState);
        // Listeners are attached before the first load, so a direction or profile change during
        // that load also starts a reload.
        attachListeners();
        loadList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachListeners();
    }

    @Override
    protected void loadListImpl() {
        // The direction is read once and captured by the lambdas below, so this load stays on it
        // even if the current direction changes before the load finishes.
        TutorLangDirection cardsLangDirection = mTutorLangDirections.getCurrent();

        int langFrom = cardsLangDirection.getLangFrom();
        int langTo = cardsLangDirection.getLangTo();

        // A lambda cannot assign a captured local, so a mutable holder is used: it turns true at
        // the first card whose status equals NotLearned.name() and then stays true.
        AtomicBoolean hasNotLearnedCards = new AtomicBoolean(false);

        // Each emitted card becomes a LazyTutorViewModel that holds only its id, and toList
        // gathers all of them into a single list.
        final Subscription loadListSubscription = new GetLazyCardsSorted(langTo, langFrom)
                .getRealm()
                .map(domainCard -> {
                    if (!hasNotLearnedCards.get() && domainCard.getLearningStatus().equals(TutorCardLearningStatus.NotLearned.name())) {
                        hasNotLearnedCards.set(true);
                    }
                    return new LazyTutorViewModel(domainCard.getId());
                }).toList()
                .map(list -> {
                    // With no cards left in this direction, the tracker is asked through
                    // removeIfGroupsEmpty to drop the direction.
                    if (list.size() == 0) {
                        mTracker.removeIfGroupsEmpty(cardsLangDirection);
                    }
                    mWordsDashboardPresenter.loadWordDashboardData();
                    // The field is replaced before the subscriber runs, so updateList and any
                    // later click read the new list.
                    viewModel = new TutorCardListViewModel(list, hasNotLearnedCards.get());
                    return viewModel;
                })
                .compose(RxTransformers.applyComputationSchedulers())
                .compose(RxTransformers.applyOpBeforeAndAfter(
                        () -> getView().showLoading(),
                        () -> getView().hideLoading()
                ))
                .subscribe(model -> updateList(), e -> handleError(e));

        mSubscriptions.add(loadListSubscription);
    }

    /**
     * The view can be gone by the time an asynchronous result arrives, so null is checked here.
     */
    private void updateList() {
        final TutorCardListView view = getView();
        if (view != null){
            view.setData(viewModel);
            view.showContent();
        }
    }

    @Override
    public boolean onAddToGroupItemClick() {
        // Returning false tells the caller that the click was not handled when nothing is
        // selected.
        if (!viewModel.hasItemsSelected()) {
            return false;
        }

        TutorLangDirection currentCardDirection = mTutorLangDirections.getCurrent();
        int langFrom = currentCardDirection.getLangFrom();
        int langTo = currentCardDirection.getLangTo();
        List<LazyTutorViewModel> selectedItems = viewModel.toSelectedItems(viewModel.getItems());

        List<String> cardIds = new ArrayList<>();

        for (LazyTutorViewModel card : selectedItems) {
            cardIds.add(card.getId());
        }

        // Filled with group ids that TutorCardsToGroupExclusionIdsTransformer derives from the
        // selected cards; the same list instance is then passed to GetTutorGroupListWithExclusion.
        List<String> exclusionGroupIds = new LinkedList<>();

        new GetCardById()
                .get(cardIds)
                .map(mMapper::map)
                .subscribe(domainCards -> {
                    exclusionGroupIds.addAll(new TutorCardsToGroupExclusionIdsTransformer().transform(domainCards));
                }, Throwable::printStackTrace);

        TutorGroupListMapper mapper = new TutorGroupListMapper();

        Observable<GetTutorGroupListWithExclusion.TutorGroupListWithExclusionDto> interactor = new GetTutorGroupListWithExclusion(
                exclusionGroupIds,
                langFrom,
                langTo)
                .get();

        // The pair holds the mapped groups that remain after exclusion and the total group count
        // before exclusion.
        mSubscriptions.add(interactor.map(dto -> new Tuple<>(mapper.map(dto.getListAfterExclusion()), dto.getListSizeBeforeExclusion()))
                .subscribe(tuple -> navigate(tuple, cardIds, langFrom, langTo, selectedItems), e -> handleError(e)));
        return true;
    }

    private void navigate(@NonNull Tuple<List<TutorGroupViewModel>, Integer> models,
                          @NonNull List<String> cardIds,
                          int langFrom,
                          int langTo,
                          @NonNull List<LazyTutorViewModel> cardModels) {
        boolean hasGroups = models.first.size() > 0;

        // The position used to pick a color is the group count before exclusion. With 3 groups
        // that are all excluded, map(3) is still used, so the color does not depend on which
        // groups were excluded.
        String color = PositionToColorMapper.map(models.second.intValue());

        // Built for both branches; the group list dialog carries it as well as the create-group
        // screen.
        CreateGroupForSelectedCardsData data = new CreateGroupForSelectedCardsData(cardIds, langFrom, langTo, color);

        if (hasGroups) {
            AddTutorCardsToGroupData addTutorCardsToGroupData = new AddTutorCardsToGroupData(
                    models.first,
                    cardModels,
                    data
            );

            getView().navigateGroupListDialog(addTutorCardsToGroupData);
        } else {
            getView().navigateCreateGroup(data);
        }
    }

    @Override
    public void onGroupForCardsSelected(@NonNull String groupID, @NonNull List<String> ids) {
        // andThen makes the group-change notification run only after AddCardsToGroup completes; an
        // error skips it and goes to handleError.
        final Subscription subscription = new AddCardsToGroup().add(ids, groupID)
                .andThen(Completable.fromAction(mRealmChangeManager::notifyGroupChanged))
                .compose(RxTransformers.applyCompletableComputationSchedulers())
                .subscribe(() -> {
                    Logger.d("", "completed");
                }, e -> handleError(e));
        mSubscriptions.add(subscription);
    }

    @Override
    public boolean onRemoveCardsItemClick() {
        if (!viewModel.hasItemsSelected()) {
            return false;
        }

        List<String> cardIds = LazyTutorListToStringListMapper.map(
                viewModel.toSelectedItems(viewModel.getItems()));

        // Nothing is deleted here; the dialog gets the selected ids, and removeCards does the
        // deletion.
        getView().navigateDeleteConfirmDialog(new DeleteItemsDialogData(cardIds));
        return true;
    }

    @Override
    public void removeCards(@NonNull List<String> ids) {
        // Matching items are removed from the current view model and a cards-changed notice is
        // sent for each emission before the result reaches the subscriber.
        final Subscription subscription = mRemoveTutorCard.removeByIds(ids)
                .map(cardsId -> {
                    removeItemsFromViewModel(ids);
                    return cardsId;
                })
                .doOnNext(cardsId -> mRealmChangeManager.notifyCardsChanged())
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(cardIds -> {
                    Logger.d(TAG, "removeCards_received_ints");
                    TutorCardListView view = getView();
                    if (view != null){
                        view.showContent();
                    }
                    // The ids emitted by removeByIds are passed on as an update message.
                    PostUtils.sendMessageUpdatePost(cardIds);
                }, e -> {
                   handleError(e);
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Removes matches in place from the list that getItems returns, comparing ids with the
     * null-tolerant TextUtils.equals. After a removal, i is lowered so the element shifted into
     * slot i is checked next. For example, with items [a,b,c] and ids [b], b is removed at i=1, i
     * goes to 0 and then back to 1, and c is checked there. The work grows as items times ids.
     */
    private void removeItemsFromViewModel(List<String> itemsToRemove) {
        List<LazyTutorViewModel> viewItems = viewModel.getItems();

        for (int i = 0; i < viewItems.size(); i++) {
            for (String cardId : itemsToRemove) {
                if (TextUtils.equals(viewItems.get(i).getId(), cardId)) {
                    viewItems.remove(i);
                    --i;
                    break;
                }
            }
        }
    }

    private void handleError(Throwable e) {
        // On an authorization error the list is cleared and shown empty before the view navigates
        // to the no-auth screen.
        if (ViewErrorHandlingUtils.isNoAuthError(e)) {
            final TutorCardListView view = getView();
            if (view != null) {
                view.setData(null);
                view.showContent();
                view.navigateShowNoAuth();
            }
        } else {
            // Every other error goes to the shared handler together with the error enum of this
            // view; the view is cast to LceView for that call.
            ViewErrorHandlingUtils.handleErrorGeneral((LceView) getView(), e, TutorCardListView.TutorCardListErrors.class);
        }
    }

    private void attachListeners() {
        mTutorLangDirections.addChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mProfile.addListener(mProfileChangeListener);
        // Any emission from the card notifier reloads the whole list, and its errors go to the
        // same handleError as the loads.
        mSubscriptions.add(
                mRealmChangeManager.getCardNotifier()
                        .subscribe(aBoolean -> {
                            loadList();
                        }, TutorCardListPresenterImpl.this::handleError)
        );
    }

    /**
     * Listeners are removed and all subscriptions are ended, including the card notifier, so no
     * callback reaches this presenter after destroy.
     */
    private void detachListeners() {
        mProfile.removeListener(mProfileChangeListener);
        mTutorLangDirections.removeChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mSubscriptions.unsubscribe();
    }
}
