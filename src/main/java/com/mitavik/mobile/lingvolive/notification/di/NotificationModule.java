/*
 * Binds the notification screen's presenter stack. This covers the mapper, the two interactors
 * sharing AuthData and NotificationApi, an error mapper over a Gson-based error helper, and view
 * state stored in files under a "Notifications" path. The inner presenter is bound under the
 * "presenter" name and consumed only by provideNotificationBus, whose unqualified
 * NotificationPresenter is what callers receive.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.communication.NotificationCommunicationBus;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.notification.model.error.NotificationErrorMapper;
import com.mitavik.mobile.lingvolive.notification.model.interactor.LoadNotifications;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenterImpl;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapper;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapperImpl;
import com.mitavik.mobile.lingvolive.ui.viewmodel.NotificationViewState;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class NotificationModule {
    /**
     * Two NotificationPresenter bindings exist, so the "presenter" qualifier keeps this
     * unqualified one from depending on itself. It wraps the real presenter together with the view
     * state.
     */
    @PerFragment
    @Provides
    NotificationPresenter provideNotificationBus(@Named("presenter") NotificationPresenter presenter, NotificationViewState viewState) {
        return new NotificationCommunicationBus(presenter, viewState);
    }

    /**
     * Takes every collaborator through injection, so swapping an implementation means changing
     * only its own provider method.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    NotificationPresenter provideNotificationPresenter(NotificationMapper mapper, SetAsViewed setAsViewedInteractor, LoadNotifications loadNotificationsInteractor, NotificationErrorMapper errorMapper, NotificationUpdater updater) {
        return new NotificationPresenterImpl(mapper, setAsViewedInteractor, loadNotificationsInteractor, errorMapper, updater);
    }

    @PerFragment
    @Provides
    NotificationMapper provideNotificationMapper() {
        return new NotificationMapperImpl();
    }

    /**
     * The view state is persisted to files in a directory derived from the context and the fixed
     * name "Notifications".
     */
    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        final String path = PathProvider.provide(context, "Notifications");
        return new FileViewStateStorage(path);
    }

    @PerFragment
    @Provides
    NotificationViewState provideNotificationViewState(ViewStateStorage storage) {
        return new NotificationViewState(storage);
    }

    /**
     * Both interactors receive the same scoped AuthData and NotificationApi instances within one
     * component.
     */
    @PerFragment
    @Provides
    SetAsViewed provideSetAsViewedInteractor(AuthData authData, NotificationApi remoteDataApi) {
        return new SetAsViewed(authData, remoteDataApi);
    }

    @PerFragment
    @Provides
    LoadNotifications provideLoadNotificationsInteractor(AuthData authData, NotificationApi remoteDataApi) {
        return new LoadNotifications(authData, remoteDataApi);
    }

    @PerFragment
    @Provides
    NotificationErrorMapper provideNotificationErrorMapper(LingvoLiveApiErrorHelper errorHelper) {
        return new NotificationErrorMapper(errorHelper);
    }

    /**
     * Uses the unqualified Gson from the parent Graph, not the module's "notification" Gson, when
     * parsing API error bodies.
     */
    @PerFragment
    @Provides
    LingvoLiveApiErrorHelper provideErrorHelper(Gson gson) {
        return new LingvoLiveApiErrorHelper(gson);
    }
}
