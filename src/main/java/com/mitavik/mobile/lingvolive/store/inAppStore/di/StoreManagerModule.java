/*
 * Supplies the in-app store's storage, manager and purchase-date event publisher to Dagger as
 * singletons. The storage feeds the manager. The publisher is the same manager instance cast to
 * its other interface, so subscribers and callers share one object.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PromoStoreManagerImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManagerImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreStorage;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class StoreManagerModule {

    @Provides
    @Singleton
    public StoreStorage provideStoreStorage(Context context) {
        // The storage is backed by a StorageImpl named "store" and wrapped in the StoreStorage
        // type that the manager expects.
        StorageImpl storage = new StorageImpl(context, "store");
        return new StoreStorage(storage);
    }

    @Provides
    @Singleton
    public StoreManager provideStoreManager(AuthData authData,
                                            StoreStorage storage,
                                            LingvoLiveStoreApiWrapper api) {
        StoreManagerImpl manager = new StoreManagerImpl(storage, authData , api);

        // The base manager is wrapped in PromoStoreManagerImpl, and callers receive this wrapper.
        return new PromoStoreManagerImpl(manager);
    }

    @Provides
    @Singleton
    public PurchaseDateChangeEventPublisher providePurchaseDateChangeEventPublisher(StoreManager storeManager) {
        // This works only because provideStoreManager returns a PromoStoreManagerImpl; if that
        // wrapper changes, injection throws ClassCastException here.
        if(storeManager instanceof PromoStoreManagerImpl) {
            return (PromoStoreManagerImpl) storeManager;
        } else
            throw new ClassCastException("PromoStoreManagerImpl is required to implement PurchaseDateChangeEventPublisher");
    }
}
