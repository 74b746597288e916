/*
 * Supplies the free-post screen's objects, each scoped to one fragment component. These are a
 * presenter wrapped in a communication bus, a storage manager, a file-backed view-state store, two
 * language preference holders and two language-hint runnables. Two bindings share the
 * CreateFreePostPresenter type. The inner one is qualified @Named("presenter") and is consumed
 * only by the bus provider, so any request for the unqualified type gets the bus. The two
 * runnables likewise differ only by their @Named qualifier and their constructor flag.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createfreepost.communication.CreateFreePostCommunicationBus;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.CreateFreePostStorageManager;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenterImpl;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewState;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.FileViewStateStorage;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;
import com.solrelia.rxmvpandroid.core.utils.PathProvider;
import com.solrelia.rxmvpandroid.core.view.PerFragment;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class CreateFreePostModule {
    /**
     * This unnamed binding, the bus, is what getPresenter() returns.
     */
    @PerFragment
    @Provides
    CreateFreePostPresenter provideCommunicationBus(@Named("presenter") CreateFreePostPresenter presenter,
                                                    CreateFreePostViewState viewState) {
        return new CreateFreePostCommunicationBus(presenter, viewState);
    }

    @PerFragment
    @Provides
    @Named("presenter")
    CreateFreePostPresenter provideCreateFreePostPresenter(CreateFreePostStorageManager storageManager,
                                                           LingvoLiveCreateApiWrapper api,
                                                           CreateErrorMapper errorMapper) {
        return new CreateFreePostPresenterImpl(storageManager, api, errorMapper);
    }

    @PerFragment
    @Provides
    CreateFreePostStorageManager provideCreateFreePostStorageManager(Context context) {
        // The storage name given to StorageImpl belongs to this screen, and the manager reads and
        // writes only through that storage.
        return new CreateFreePostStorageManager(new StorageImpl(context, "create_free_post"));
    }

    @PerFragment
    @Provides
    ViewStateStorage provideViewStateStorage(Context context) {
        // The directory name handed to PathProvider has to stay the same between runs for
        // previously saved view state to be found again.
        return new FileViewStateStorage(PathProvider.provide(context, "CreateFreePost"));
    }

    @PerFragment
    @Provides
    CreateFreePostViewState provideCreateFreePostViewState(ViewStateStorage storage) {
        // Because both bindings are fragment-scoped, the view state and the bus built from it
        // share one storage object per component.
        return new CreateFreePostViewState(storage);
    }

    @PerFragment
    @Provides
    AboutLangPreferences provideAboutLangPreferences() {
        // Both preference holders take no arguments and are scoped, so each fragment component
        // produces one instance of each.
        return new AboutLangPreferences();
    }

    @PerFragment
    @Provides
    TextLangPreferences provideTextLangPreferences() {
        return new TextLangPreferences();
    }

    /**
     * The about language plays the source side, the text language the target side. The fragment
     * attaches itself to both runnables while resumed.
     */
    @PerFragment
    @Provides
    @Named("about")
    UpdateLangHintRunnable provideUpdateLangHintRunnableAbout() {
        return new UpdateLangHintRunnable(true);
    }

    @PerFragment
    @Provides
    @Named("text")
    UpdateLangHintRunnable provideUpdateLangHintRunnableText() {
        // The false flag and the "text" qualifier together mark the target-side runnable; swapping
        // either one would swap the two hints.
        return new UpdateLangHintRunnable(false);
    }
}
