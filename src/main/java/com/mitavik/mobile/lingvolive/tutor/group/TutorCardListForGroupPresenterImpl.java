/*
 * Drives a card list for one tutor group: it builds the list model, hands it to the view and
 * handles removal of cards or of their links to the group. loadListImpl reads cards from
 * GetLazyGroupCards and wraps each id in a LazyTutorViewModel. While it does so, it records
 * whether any card is still not learned and puts the finished model in the shared viewModel field.
 * Removal starts in onRemoveCardsItemClick, which only opens a confirmation dialog. The deleting
 * itself is done later by removeCards or removeCardGroupRefs. Language-direction changes, profile
 * changes and group-change notifications all trigger loadList. onCreate attaches these listeners
 * and onDestroy detaches them and ends every subscription in mSubscriptions.
 */
package com.mitavik.mobile.lingvolive.tutor.group;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.feed.post.PostUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.ViewErrorHandlingUtils;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.TutorCardListViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.LazyTutorListToStringListMapper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyGroupCards;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.OnChangedCurrentLangDirectionListener;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import rx.Completable;
import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TutorCardListForGroupPresenterImpl extends TutorCardListForGroupPresenter {
    public static final String TAG = TutorCardListForGroupPresenterImpl.class.getSimpleName();

    private String mGroupId;
    /**
     * Kept in a field so the same listener object is passed to both add and remove; a fresh method
     * reference at each call would be a different object and would not be removed.
     */
    private OnChangedCurrentLangDirectionListener mTutorLangDirectionsListener = this::loadList;

    /**
     * Collects every running load and removal, plus the group-change notifier, so that onDestroy
     * can end them all at once.
     */
    private CompositeSubscription mSubscriptions = new CompositeSubscription();

    private final TutorLangDirections mTutorLangDirections;
    private final GetLazyGroupCards mGetLazyCards;
    private final RemoveTutorCard mRemoveTutorCard;
    private final Profile mProfile;
    private final RealmChangeManager mRealmChangeManager;

    public TutorCardListForGroupPresenterImpl(
            GetLazyGroupCards mGetLazyCards,
            TutorLangDirections mTutorLangDirections,
            RemoveTutorCard mRemoveTutorCard,
            Profile mProfile,
            RealmChangeManager mRealmChangeManager) {
        
        this.mGetLazyCards = mGetLazyCards;
        this.mTutorLangDirections = mTutorLangDirections;
        this.mRemoveTutorCard = mRemoveTutorCard;
        this.mProfile = mProfile;
        this.mRealmChangeManager = mRealmChangeManager;

        viewModel = new TutorCardListViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);

        // Listeners are attached before the first load, so a change that arrives during the
        // initial load still triggers a reload.
        attachListeners();

        // The group id comes from the saved-state bundle under "KEY_GROUP_ID" and is later sent
        // with the delete dialog data.
        mGroupId = savedInstanceState.getString("KEY_GROUP_ID");
        loadList();
        disableSwipe();
    }

    private void disableSwipe() {
        final TutorCardListForGroupView view = getView();
        if (view != null) {
            view.disablePullToRefresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        detachListeners();

        // After this call, any subscription added later to the CompositeSubscription is ended at
        // once, so loads or removals started after destruction do not reach the view.
        mSubscriptions.unsubscribe();
    }

    @Override
    protected void loadListImpl() {
        // The lambda needs a mutable flag captured as a final local. It is filled while cards
        // stream through doOnNext and read once toList has gathered them all.
        final AtomicBoolean hasNotLearned = new AtomicBoolean(false);

        final Subscription subscription = mGetLazyCards.getRealm()
                .doOnNext(realmTutorCard -> {
                    // Compares the stored status string with the enum name and sets the flag at
                    // most once; for statuses Learned, NotLearned, Learned the flag turns true at
                    // the second card and stays true.
                    if (!hasNotLearned.get() && realmTutorCard.getLearningStatus().equals(TutorCardLearningStatus.NotLearned.name())) {
                        hasNotLearned.set(true);
                    }
                })
                .map(realmTutorCard -> new LazyTutorViewModel(realmTutorCard.getId()))
                .toList()
                .map(viewModelList -> {
                    // The shared viewModel is replaced only when the full list is ready, so
                    // onRemoveCardsItemClick never sees a half-built list.
                    viewModel = new TutorCardListViewModel(viewModelList, hasNotLearned.get());
                    return ((TutorCardListViewModel) viewModel);
                })
                .compose(RxTransformers.applyComputationSchedulers())
                .compose(RxTransformers.applyOpBeforeAndAfter(() -> {
                    final TutorCardListForGroupView view = getView();
                    if (view != null) {
                        view.showLoading();
                    }
                }, () -> {
                    final TutorCardListForGroupView view = getView();
                    if (view != null) {
                        view.hideLoading();
                    }
                }))
                .subscribe(data -> {
                    final TutorCardListForGroupView view = getView();
                    if (view != null) {
                        view.setData(data);
                        view.showContent();
                    }
                }, throwable -> {
                    handleErrorGeneral(throwable);
                });

        mSubscriptions.add(subscription);
    }

    @Override
    public boolean onRemoveCardsItemClick() {
        // Returns false when nothing is selected, so the caller knows no dialog was opened.
        if (!viewModel.hasItemsSelected()) {
            return false;
        }
        List<String> removedItemsIdsList =  LazyTutorListToStringListMapper.map(((TutorCardListViewModel) viewModel).toSelectedItems(((TutorCardListViewModel) viewModel).getItems()));
        // Nothing is deleted here; the dialog receives the group id and the selected card ids, and
        // deletion happens through removeCards or removeCardGroupRefs.
        getView().navigateDeleteConfirmDialog(new DeleteCardsFromGroupDialogData(mGroupId, removedItemsIdsList));
        return true;
    }

    @Override
    public void removeCards(List<String> items) {
        final Subscription subscription = mRemoveTutorCard.removeByIds(items)
                .doOnNext(integers -> {
                    // Runs for each emission before the subscriber, so other listeners learn of
                    // the change even though this subscriber only logs it and forwards it.
                    mRealmChangeManager.notifyCardsChanged();
                })
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(ints -> {
                    Logger.d("TAG", "removeCards_received_ints");
                    PostUtils.sendMessageUpdatePost(ints);
                }, throwable -> {
                    handleErrorGeneral(throwable);
                });
        mSubscriptions.add(subscription);
    }

    @Override
    public void removeCardGroupRefs(List<String> items, String groupId) {
        final Subscription subscription = mRemoveTutorCard.removeCardGroupRefs(items, groupId)
                .andThen(Completable.fromAction(() -> {
                    mRealmChangeManager.notifyGroupChanged();
                }))
                .compose(RxTransformers.applyCompletableComputationSchedulers())
                .subscribe(() -> {
                    Logger.d("TAG", "removeCardGroupRefs_completed");
                }, throwable -> {
                    handleErrorGeneral(throwable);
                });
        mSubscriptions.add(subscription);
    }

    private void handleErrorGeneral(Throwable throwable) {
        Logger.d(TAG, "onError() called with: throwable = [" + throwable.getMessage() + "]");
        // Maps the throwable onto the view's TutorCardListErrors values so the view can pick a
        // DATA, NO_AUTH or GENERAL error state.
        ViewErrorHandlingUtils.handleErrorGeneral(getView(), throwable, TutorCardListForGroupView.TutorCardListErrors.class);
    }

    private Profile.OnProfilePropertyChanged mProfileChangeListener = () -> {
        // Reloads only once the profile singleton has an id, so property changes before sign-in
        // cause no load.
        if (Profile.getInstance().hasId()) {
            loadList();
        }
    };


    private void attachListeners() {
        mTutorLangDirections.addChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mProfile.addListener(mProfileChangeListener);

        // The group notifier is a stream rather than a listener, so it is stopped by
        // mSubscriptions.unsubscribe in onDestroy rather than in detachListeners.
        mSubscriptions.add(mRealmChangeManager.getGroupNotifier().subscribe(
                groupChange -> loadList(),
                Throwable::printStackTrace
        ));
    }


    private void detachListeners() {
        mTutorLangDirections.removeChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mProfile.removeListener(mProfileChangeListener);
    }

}
