/*
 * Keeps the in-app store state (LingvoLive and Google Play SKU details and purchases) in a
 * StoreStorage and keeps the LingvoLive part in step with the server through the API wrapper.
 * Writes of LingvoLive purchases go through putPurchases, which stores the list and calls every
 * registered OnStoreDataChangeListener. Server results arrive asynchronously on the schedulers
 * from getSchedulers and land in the same put methods. Because the manager listens to AuthData
 * from construction, a removed token clears stored purchases and a new token triggers a fresh
 * fetch of purchases and SKU details.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.annimon.stream.Collectors;
import com.annimon.stream.Optional;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

public class StoreManagerImpl implements AuthData.AuthDataPropertyChangedListener, StoreManager {

    private StoreStorage mStorage;
    private final LingvoLiveStoreApiWrapper mApiWrapper;
    private AuthData mAuthData;
    /**
     * A synchronized list, so adds and removes from different threads do not corrupt it;
     * addListener also keeps entries unique.
     */
    private List<OnStoreDataChangeListener> mStoreDataChangeListeners;

    public StoreManagerImpl(StoreStorage storage, AuthData authData, LingvoLiveStoreApiWrapper apiWrapper) {
        mStorage = storage;
        mApiWrapper = apiWrapper;
        mAuthData = authData;
        // Registering here means onTokenChanged can clear or refetch purchases as soon as the
        // object exists.
        mAuthData.addListener(this);
        mStoreDataChangeListeners = Collections.synchronizedList(new ArrayList<>());
    }

    @Override
    public void putSkuDetailsLingvoLive(List<SkuDetailsLingvoLive> skuDetailsLingvoLive) {
        mStorage.putSkuDetailsLingvoLive(skuDetailsLingvoLive);
    }

    @Override
    public List<SkuDetailsLingvoLive> getSkuDetailsLingvoLive() {
        return mStorage.getSkuDetailsLingvoLive();
    }

    @Override
    public void putSkuDetailsGooglePlay(List<SkuDetailsGooglePlay> skuDetailsGooglePlay) {
        mStorage.putSkuDetailsGooglePlay(skuDetailsGooglePlay);
    }

    @Override
    public List<SkuDetailsGooglePlay> getSkuDetailsGooglePlay() {
        return mStorage.getSkuDetailsGooglePlay();
    }

    @Override
    public void putPurchasesLingvoLive(List<PurchaseLingvoLiveClient> purchasesLingvoLive) {
        // Only active purchases reach storage on this path, while null passes through so
        // putPurchases can clear the stored list.
        putPurchases(purchasesLingvoLive != null ? filterActiveOnly(purchasesLingvoLive) : null);
    }

    @Override
    public List<PurchaseLingvoLiveClient> getPurchasesLingvoLive() {
        return mStorage.getPurchasesLingvoLive();
    }

    @Override
    public void putPurchasesGooglePlay(List<PurchaseGooglePlay> purchasesGooglePlay) {
        mStorage.putPurchasesGooglePlay(purchasesGooglePlay);
    }

    @Override
    public List<PurchaseGooglePlay> getPurchasesGooglePlay() {
        return mStorage.getPurchasesGooglePlay();
    }

    /**
     * Checks if we have any subscriptions that have not totally expired and requests subscriptions
     * from the server if any of them has expired.
     *
     * @return true if we have any subscription that has not totally expired
     */
    @Override
    public boolean checkOfflineAccess() {
        return checkOfflineAccess(false);
    }

    /**
     * Checks if we have any subscriptions that have not totally expired and requests subscriptions
     * from the server if any of them has expired or a synchronization is forced.
     *
     * @param forceSync - set to true to force a syncronization with the server
     * @return true if we have any subscription that has not totally expired
     */
    @Override
    public boolean checkOfflineAccess(boolean forceSync) {
        // Example: stored purchases A (totally expired), B (expired but not totally) and C
        // (active) leave B and C, so access is true and, because B has expired, a sync starts.
        List<PurchaseLingvoLiveClient> filteredPurchases;

        if (mStorage.hasSavedPurchasesLingvoLive()) {
            List<PurchaseLingvoLiveClient> purchases = mStorage.getPurchasesLingvoLive();
            filteredPurchases = Stream.of(purchases)
                    .filter(purchase -> !purchase.hasTotallyExpired())
                    .collect(Collectors.toList());
            putPurchases(filteredPurchases);
        } else {
            filteredPurchases = new ArrayList<>();
        }
        boolean hasAnyAccess = filteredPurchases.size() > 0;
        boolean hasAnyExpired = Stream.of(filteredPurchases).anyMatch(PurchaseLingvoLiveClient::hasExpired);

        // syncPurchases only subscribes to the request, so the value returned below reflects
        // stored data from before that sync completes.
        if (hasAnyExpired || forceSync) {
            syncPurchases();
        }
        return hasAnyAccess;
    }

    @Override
    public PurchaseLingvoLiveClient getActiveSubscribtion() {
        List<PurchaseLingvoLiveClient> purchases = mStorage.getPurchasesLingvoLive();
        if (purchases == null) {
            return null;
        }

        // Totally expired purchases are dropped and the rest written back; listeners are notified
        // only if this changes what is stored.
        List<PurchaseLingvoLiveClient> filteredPurchases = Stream.of(purchases)
                .filter(purchase -> !purchase.hasTotallyExpired())
                .collect(Collectors.toList());
        putPurchases(filteredPurchases);

        // The comparator returns 1 when p1 expires later, so max picks the purchase with the
        // latest expiry date: expiries at 100 ms and 200 ms yield the one at 200. An empty list
        // gives an empty Optional, and the method returns null.
        Optional<PurchaseLingvoLiveClient> maxExpiringPurchases =
                Stream.of(filteredPurchases)
                .max((p1, p2) -> p1.getExpiryDate().getTime() - p2.getExpiryDate().getTime() > 0 ? 1 : -1);
        PurchaseLingvoLiveClient purchaseLingvoLiveClient = null;
        if (maxExpiringPurchases.isPresent()) {
            purchaseLingvoLiveClient = maxExpiringPurchases.get();
        }
        return purchaseLingvoLiveClient;
    }

    @Override
    public boolean hasSavedData() {
        return mStorage.hasSavedData();
    }

    @Override
    public boolean hasSavedPurchasesLingvoLive()
    {
        return mStorage.hasSavedPurchasesLingvoLive();
    }

    @Override
    public void sync() {
        // Purchases are fetched only when logged in, SKU details always; the two requests run
        // independently.
        syncPurchases();
        synchronizeInApps();
    }

    @Override
    public void addListener(OnStoreDataChangeListener listener) {
        if (!mStoreDataChangeListeners.contains(listener)) {
            mStoreDataChangeListeners.add(listener);
        }
    }

    @Override
    public void removeListener(OnStoreDataChangeListener listener) {
        mStoreDataChangeListeners.remove(listener);
    }

    /**
     * Does nothing when logged out. A 401 response clears the stored purchases and notifies
     * listeners, while other errors leave stored data as it is.
     */
    public void syncPurchases() {
        if (mAuthData.isLogIn()) {
            Action1<List<PurchaseLingvoLiveClient>> onSuccess =
                    this::putPurchasesLingvoLive;
            Action1<Throwable> onError = error -> {
                if (RetrofitErrorHelper.isHttp(error, 401)) {
                    // API call unauthorized - drop the stored purchases
                    putPurchasesLingvoLive(null);
                }
            };
            mApiWrapper
                    .getPurchasesLL()
                    .compose(getSchedulers())
                    .subscribe(onSuccess,  onError);

        }
    }

    private void synchronizeInApps() {
        Action1<List<SkuDetailsLingvoLive>> onSuccess = this::putSkuDetailsLingvoLive;
        // Failures are only logged, so previously stored SKU details remain.
        Action1<Throwable> onError = e -> Logger.d("StoreManager", "Error Occured.. Ignore.");
            mApiWrapper
                    .getInAppsLL()
                    .compose(getSchedulers())
                    .subscribe(onSuccess, onError);
    }

    @Override
    public Observable.Transformer getSchedulers() {
        return RxTransformers.applyIoSchedulers();
    }

    private List<PurchaseLingvoLiveClient> filterActiveOnly(List<PurchaseLingvoLiveClient> purchases) {
        return Stream.of(purchases)
                .filter(PurchaseLingvoLiveClient::isActive)
                .collect(Collectors.toList());
    }

    /**
     * Single write path for LingvoLive purchases: null stores the "nothing saved" marker and
     * always notifies, and a list is written only when it differs from what is stored.
     */
    private void putPurchases(List<PurchaseLingvoLiveClient> purchases){
        if(purchases==null){
            mStorage.putPurchasesLingvoLive(null);
            notifyDataChanged();
        }
        else{
            // The second condition makes the write happen when the marker says nothing is saved,
            // so an empty list is still stored and reported the first time.
            boolean shouldChange = !purchases.equals(mStorage.getPurchasesLingvoLive()) || !mStorage.hasSavedPurchasesLingvoLive();
            if(shouldChange){
                mStorage.putPurchasesLingvoLive(purchases);
                notifyDataChanged();
            }
        }
    }

    @Override
    public void onTokenChanged(boolean remove) {
        // A removed token clears purchases, while any other token change refetches both purchases
        // and SKU details.
        if(remove){
            putPurchases(null);
        }
        else{
            syncPurchases();
            synchronizeInApps();
        }
    }

    /**
     * Each listener gets one argument-free onChange per write and must read the new data back
     * through the getters.
     */
    private void notifyDataChanged() {
        for (OnStoreDataChangeListener listener : mStoreDataChangeListeners) {
            listener.onChange();
        }
    }
}
