/*
 * Presenter that loads the tutor groups for the current language direction, removes selected
 * groups and opens the add-group screen. Lifecycle: onCreate registers three reload triggers and
 * starts a load; onDestroy removes them and unsubscribes all running work. The triggers are a
 * language-direction change, a profile change while the profile has an id, and the group notifier
 * of RealmChangeManager. Each load replaces the shared viewModel field with a fresh one built from
 * the loaded list, and pushes it to the view if a view is attached. Removing groups notifies the
 * change manager, and that notification feeds back into a reload through the group notifier.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;
import com.mitavik.mobile.lingvolive.mvp.view.ViewErrorHandlingUtils;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.mapper.LazyTutorListToStringListMapper;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListView;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupListViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper.PositionToColorMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.OnChangedCurrentLangDirectionListener;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.LazyGetTutorGroupList;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.main.ui.viewmodel.DeleteItemsDialogData;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;

import java.util.List;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

public class TutorGroupListPresenterImpl extends TutorGroupListPresenter {

    private static final String TAG = "TutorGroupListPresenterImpl";

    private final RemoveTutorGroup mRemoveTutorGroup;
    /**
     * Holds every load, remove and notifier subscription so onDestroy can cancel them in one call.
     * In RxJava 1, a CompositeSubscription that has been unsubscribed also unsubscribes anything
     * added later, so this presenter cannot load again after onDestroy.
     */
    private final CompositeSubscription mSubscriptions = new CompositeSubscription();
    private RealmChangeManager mRealmChangeManager;

    private OnChangedCurrentLangDirectionListener mTutorLangDirectionsListener = () -> loadList();

    private final TutorLangDirections mTutorLangDirections;
    private final Profile mProfile;
    /**
     * Reads Profile.getInstance() rather than mProfile, and skips the reload while the profile has
     * no id.
     */
    private Profile.OnProfilePropertyChanged mProfileChangeListener = () -> {
        if (Profile.getInstance().hasId()) {
            loadList();
        }
    };
    private final LangDirectionsTracker mTracker;

    public TutorGroupListPresenterImpl(@NonNull RemoveTutorGroup removeTutorGroup,
                                       @NonNull TutorLangDirections tutorLangDirections,
                                       @NonNull LangDirectionsTracker tracker,
                                       @NonNull Profile profile,
                                       @NonNull RealmChangeManager realmChangeManager) {
        mRemoveTutorGroup = removeTutorGroup;
        mRealmChangeManager = realmChangeManager;
        mTutorLangDirections = tutorLangDirections;
        mProfile = profile;
        mTracker = tracker;

        // Starts with an empty model so viewModel is non-null before the first load completes.
        viewModel = new TutorGroupListViewModel();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        super.onCreate(savedInstanceState, persistentState);
        // Listeners are attached before the first load, so a change that arrives during that load
        // triggers another load.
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

        // The current direction is captured once, so the empty-list check below acts on the
        // direction that was loaded, even if the current direction changes meanwhile.
        final TutorLangDirection current = mTutorLangDirections.getCurrent();
        final int langFrom = current.getLangFrom();
        final int langTo = current.getLangTo();

        Subscription subscription = new LazyGetTutorGroupList(langTo, langFrom).get()
                .doOnNext(list -> {
                    // When no groups exist for the loaded direction, the tracker is asked to drop
                    // that direction if it has no cards.
                    if (list.size() == 0) {
                        mTracker.removeIfCardsEmpty(current);
                    }
                })
                .map(list -> viewModel = new TutorGroupListViewModel(list))
                .compose(RxTransformers.applyComputationSchedulers())
                .compose(RxTransformers.applyOpBeforeAndAfter(()->getView().showLoading(), ()->getView().hideLoading()))
                .subscribe(
                        model -> updateList(),
                        e -> handleError(e));

        mSubscriptions.add(subscription);
    }

    /**
     * Does nothing without an attached view; the new model still stays in viewModel.
     */
    private void updateList() {
        TutorGroupListView view = getView();
        if (view != null) {
            view.setData(viewModel);
            view.showContent();
        }
    }

    @Override
    public boolean onRemoveGroupsItemClick() {
        // Returns false with nothing selected, so no dialog opens.
        if (!viewModel.hasItemsSelected()) {
            return false;
        }
        // Only the selected items are mapped to strings, and the dialog receives that list.
        List<String> stringList = LazyTutorListToStringListMapper.map(viewModel.toSelectedItems(viewModel.getItems()));
        DeleteItemsDialogData dialogData = new DeleteItemsDialogData(stringList);

        getView().navigateDeleteConfirmDialog(dialogData);  //show confirm dialog
        return true;
    }

    @Override
    public boolean removeGroups(@NonNull List<String> localIdList) {

        // After removal, notifyGroupChanged fires the group notifier subscribed in
        // attachListeners, and that reloads the list. The onNext handler only re-pushes the
        // current model.
        Subscription subscription = mRemoveTutorGroup.removeByIds(localIdList)
                .doOnNext(groups -> mRealmChangeManager.notifyGroupChanged())
                .compose(RxTransformers.applyComputationSchedulers())
                .subscribe(
                        groups -> {
                            updateList();
                        },
                        this::handleError);
        mSubscriptions.add(subscription);

        // Always reports the request as handled; failures go to handleError.
        return true;
    }

    @Override
    public void onAddGroupClick() {
        final TutorLangDirection current = mTutorLangDirections.getCurrent();
        final int langFrom = current.getLangFrom();
        final int langTo = current.getLangTo();

        // The color comes from the current group count: with 3 groups,
        // PositionToColorMapper.map(3) picks the color for the fourth position.
        String colorId = PositionToColorMapper.map(viewModel.getItems().size());

        getView().navigateAddGroup(langFrom, langTo, colorId);
    }

    private void handleError(Throwable e) {
        // Assumes the attached view is an LceView, and maps errors to TutorGroupsError.
        ViewErrorHandlingUtils.handleErrorGeneral((LceView) getView(), e, TutorGroupListView.TutorGroupsError.class);
    }

    private void attachListeners() {
        mTutorLangDirections.addChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mProfile.addListener(mProfileChangeListener);

        // Any group change reported by RealmChangeManager reloads the list, including changes made
        // by removeGroups.
        mSubscriptions.add(mRealmChangeManager.getGroupNotifier()
                .subscribe(b -> loadList(),
                        e -> handleError(e)));
    }

    private void detachListeners() {
        mTutorLangDirections.removeChangedCurrentLangDirectionListener(mTutorLangDirectionsListener);
        mProfile.removeListener(mProfileChangeListener);
        mSubscriptions.unsubscribe();
    }
}
