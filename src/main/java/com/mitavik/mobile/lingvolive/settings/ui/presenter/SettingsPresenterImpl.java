/*
 * Keeps a SettingsViewModel in step with login state, profile data and the unread notification
 * count, and pushes it to an attached SettingsView. The constructor builds the first model and
 * registers with AuthData and Profile. Their change callbacks, and onCreate without saved state,
 * run refresh, which asks NotificationUpdater to update and then rebuilds the model. The view and
 * the notification listener are attached and detached together. onDestroy removes the AuthData and
 * Profile listeners added in the constructor.
 */
package com.mitavik.mobile.lingvolive.settings.ui.presenter;

import android.os.Bundle;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsView;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewModel;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapper;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.solrelia.rxmvpandroid.core.view.presenter.RestorablePresenter;

import rx.Observable;
import rx.subscriptions.CompositeSubscription;

public class SettingsPresenterImpl implements AuthData.AuthDataPropertyChangedListener,
        Profile.OnProfilePropertyChanged,
        NotificationUpdater.NotificationCountListener,
        SettingsPresenter, RestorablePresenter<SettingsViewModel> {
    private final AuthData mAuthData;
    private final Profile mProfile;
    private final SettingsMapper mMapper;
    private final NotificationUpdater mNotificationUpdater;

    private final CompositeSubscription mSubscriptions;
    /**
     * Current model. setupData reads its share flag and notification count back, so a rebuild
     * keeps both values while the user stays logged in.
     */
    private SettingsViewModel mData;
    private SettingsView mView;


    public SettingsPresenterImpl(SettingsMapper mapper,
                                 AuthData authData,
                                 Profile profile,
                                 NotificationUpdater notificationUpdater) {
        mAuthData = authData;
        mProfile = profile;
        mMapper = mapper;
        mNotificationUpdater = notificationUpdater;

        mSubscriptions = new CompositeSubscription();

        mData = setupData();

        initProfileChangeListeners();
    }

    @Override
    public void onCreate(Bundle arguments, Bundle savedInstanceState) {
        // A recreated screen skips this refresh; restoreViewModel can supply the earlier model
        // instead.
        if (savedInstanceState == null) {
            refresh();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
        mProfile.removeListener(this);
        mAuthData.removeListener(this);
    }

    @Override
    public void attachView(SettingsView view) {
        mView = view;
        mNotificationUpdater.attachListener(this);
    }

    @Override
    public void detachView() {
        mView = null;
        mNotificationUpdater.detatchListener(this);
    }

    @Override
    public void restoreViewModel(SettingsViewModel data) {
        // A null restore keeps the model built in the constructor.
        mData = data == null ? mData : data;
    }

    @Override
    public void onTokenChanged(boolean newToken) {
        refresh();
    }

    @Override
    public void onChanged() {
        refresh();
    }

    public void refresh() {
        // tryUpdate sits inside map so it runs under the schedulers applySchedulers sets, apart
        // from the subscriber that rebuilds the model. The view may be detached by the time the
        // subscriber runs, hence the null check. Errors are only printed.
        Observable.just(true)
                .map(aBoolean -> {
                    mNotificationUpdater.tryUpdate();
                    return aBoolean;
                })
                .compose(RxTransformers.applySchedulers())
                .subscribe(aBoolean -> {
                    mData = setupData();
                    if (mView != null) {
                        mView.setData(mData);
                        mView.showContent();
                    }
                }, Throwable::printStackTrace);
    }

    @Override
    public void share() {
        // Flips the flag on the current model in place, so the next setupData carries it over
        // while logged in.
        mData.setShare(!mData.isShare());
        mView.setData(mData);
        mView.showContent();
    }

    private void initProfileChangeListeners() {
        mProfile.addListener(this);
        mAuthData.addListener(this);
    }

    private SettingsViewModel setupData() {
        SettingsViewModel data;
        // A logged-in user whose common profile data is not loaded gets the logged-out model.
        if (mAuthData.isLogIn() && mProfile.getCommonData() != null) {
            ProfileData loginData = mProfile.getCommonData();

            // With no full-size picture the image id stays null, and the fragment then loads the
            // avatar with -1.
            Long imageId = loginData.getUserPicFull() == null ? null : (long) loginData.getUserPicFull().getImageId();

            data = new SettingsViewModel(mProfile.getId(),
                    imageId,
                    loginData.getFullName(),
                    true,
                    mData != null && mData.isShare(),
                    mData != null ? mData.getNotifications() : 0);
        } else {
            // Logged-out model: no id, picture or name, share collapsed, notification count reset
            // to 0.
            data = new SettingsViewModel(null, null, null, false, false, 0);
        }
        return data;
    }

    @Override
    public void update(int countNew) {
        // Writes into the current model, so the count survives the next setupData while logged in.
        mData.setNotifications(countNew);
        mView.setData(mData);
        mView.showContent();
    }
}
