/*
 * Builds the promo-action graph for Dagger. One BranchReferrerDispatcher is shared by the branch
 * manager and the activation manager, so referrer id changes from one reach the other. The branch
 * manager gets its own storage named "branch", and the activation manager gets an interactor built
 * on the API wrapper.
 */
package com.mitavik.mobile.lingvolive.actionpromo.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManagerImpl;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivateReferrerInteractorLingvoLiveStore;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManager;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManagerImpl;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiWrapper;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class ActionModule {
    @Provides
    @Singleton
    public BranchReferrerDispatcher provideBranchReferrerDispatcher() {
        return new BranchReferrerDispatcher();
    }

    @Provides
    @Singleton
    public BranchManager provideBranchManager(Context context, BranchReferrerDispatcher dispatcher) {
        // A separate storage file, so branch keys do not mix with other app storage.
        Storage storage = new StorageImpl(context, "branch");
        return new BranchManagerImpl(storage, dispatcher);
    }

    @Provides
    @Singleton
    public ActivationManager provideActivationManager(LingvoLiveApiWrapper lingvoLiveApiWrapper, AuthData authData,
                                               BranchReferrerDispatcher dispatcher) {
        // The interactor is created here rather than injected, so it is not shared with other
        // objects.
        ActivateReferrerInteractorLingvoLiveStore interactor = new ActivateReferrerInteractorLingvoLiveStore(lingvoLiveApiWrapper);
        return new ActivationManagerImpl(interactor, authData, dispatcher);
    }
}
