/*
 * Supplies the settings screen's objects, each scoped to the fragment. The real presenter is bound
 * under the name "presenter". The unqualified SettingsPresenter binding wraps it in a
 * communication bus, together with a view state stored in a file at a path derived for "Settings".
 */
package com.mitavik.mobile.lingvolive.settings.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.settings.communication.SettingsCommunicationBus;
import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenterImpl;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewState;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapper;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapperImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

@Module
public class SettingsModule {

    @PerFragment
    @Provides
    SettingsPresenter provideCommunicationBus(@Named("presenter") SettingsPresenter presenter, SettingsViewState viewState) {
        return new SettingsCommunicationBus(presenter, viewState);
    }

    /**
     * The qualifier keeps this binding apart from the unqualified bus binding of the same type.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    SettingsPresenter provideSettingsPresenter(SettingsMapper mapper, AuthData authData, Profile profile, NotificationUpdater notificationUpdater) {

        return new SettingsPresenterImpl(mapper, authData, profile, notificationUpdater);

    }

    @PerFragment
    @Provides
    SettingsMapper provideSettingsMapper() {
        return new SettingsMapperImpl();
    }

    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        // The storage location comes from PathProvider, given the context and the fixed name
        // "Settings".
        return new FileViewStateStorage(PathProvider.provide(context, "Settings"));
    }

    @PerFragment
    @Provides
    SettingsViewState provideSettingsViewState(ViewStateStorage storage) {
        return new SettingsViewState(storage);
    }

}
