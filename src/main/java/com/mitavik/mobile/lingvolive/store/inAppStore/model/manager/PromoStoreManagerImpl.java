/*
 * Wraps another StoreManager, forwarding every StoreManager call to it, and tracks the latest
 * expiry date among the Lingvo Live purchases. A listener registered on the wrapped manager
 * recomputes that date on each change notification and stores it with whether a date existed
 * before. It marks the data valid when a date now exists and either none existed before or it
 * falls on a later day. touchLatestData hands out the data once per valid change and then clears
 * the flag.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.utils.DateUtils;
import com.mitavik.mobile.lingvolive.utils.ExtendedDate;
import com.annimon.stream.Stream;

import java.util.List;

import rx.Observable;
import rx.subjects.PublishSubject;
import rx.subjects.SerializedSubject;
import rx.subjects.Subject;

/**
 * Обертка над {@link StoreManager}, которая дополнительно отслеживает изменение
 * самой поздней даты окончания покупок.
 * @see #touchLatestData()
 */
public class PromoStoreManagerImpl implements PurchaseDateChangeEventPublisher, StoreManager {
    private StoreManager mStoreManager;
    /**
     * Kept as a field so that this exact instance is the one registered with the wrapped manager.
     */
    private final StoreManager.OnStoreDataChangeListener mPurchasesChangeListener;
    /**
     * Replaced on every change, whether it qualifies or not, so each comparison is against the
     * previous notification's date.
     */
    PurchaseChangeEventData mEventData;
    /**
     * Starts false, so touchLatestData returns null until the first qualifying change; a later
     * change that does not qualify also clears a flag that was never taken.
     */
    private boolean mIsValid;
    private Subject<PurchaseDateChangeEventPublisher.PurchaseChangeEventData,
            PurchaseDateChangeEventPublisher.PurchaseChangeEventData> mPurchaseChangeSubject;

    public PromoStoreManagerImpl(StoreManager storeManager) {
        mPurchasesChangeListener = () -> {
            ExtendedDate newDate = getLongestDate(mStoreManager.getPurchasesLingvoLive());
            // The previous date is the one computed at the last notification, or at construction
            // for the first one.
            ExtendedDate prevDate = mEventData.getNewDate();
            boolean prevHasDate;
            if(prevDate != null){
                prevHasDate = true;
            }else{
                prevHasDate = false;
            }
             // Example: with no earlier date and a first purchase arriving, prevHasDate is false
             // and newDate is set, so the data is valid with previousHasPurchase false.
             mEventData = new PurchaseChangeEventData(newDate, prevHasDate);
            // Times are removed before comparing, so a new expiry on the same day as the previous
            // one does not count, and the comparison must return exactly 1. An empty or null
            // purchase list gives a null date and is never valid.
            mIsValid = newDate != null && (!prevHasDate ||
                    DateUtils.removeTime(newDate).compareTo(DateUtils.removeTime(prevDate)) == 1);
        };

        mStoreManager = storeManager;
        mStoreManager.addListener(mPurchasesChangeListener);
        // Seeds the previous date from the purchases present at construction, with
        // previousHasPurchase false; mIsValid stays false, so this seed is never handed out.
        mEventData = new PurchaseChangeEventData
                (getLongestDate(mStoreManager.getPurchasesLingvoLive()),false);
        mPurchaseChangeSubject = new SerializedSubject<>(PublishSubject.create());

    }

    /**
     * Забрать данные об изменении даты
     * @return данные об изменении или null
     */
    @Override
    public PurchaseChangeEventData touchLatestData() {
        // Clearing the flag before returning means a second call made before the next qualifying
        // change gets null, while the first gets the stored object itself.
        if (!mIsValid) return null;
        mIsValid = false;
        return mEventData;
    }

    private ExtendedDate getLongestDate(List<PurchaseLingvoLiveClient> purchaseLingvoLiveClients) {
        // Null or empty lists give null, which the listener treats as having no purchase date.
        if (purchaseLingvoLiveClients != null && purchaseLingvoLiveClients.size() != 0) {
            // max compares expiry dates with their time removed, so only the day matters. The
            // value returned is the chosen purchase's full expiry date, with its time kept.
            return Stream.of(purchaseLingvoLiveClients).max((first, second)
                    ->  DateUtils.removeTime(first.getExpiryDate()).
                    compareTo(DateUtils.removeTime(second.getExpiryDate())))
                    .map(PurchaseLingvoLiveClient::getExpiryDate).orElse(null);
        }
        return null;
    }

    /**
     * This method and every one below pass straight to the wrapped manager, adding no behaviour of
     * their own.
     */
    @Override
    public void putSkuDetailsLingvoLive(List<SkuDetailsLingvoLive> skuDetails) {
        mStoreManager.putSkuDetailsLingvoLive(skuDetails);
    }

    @Override
    public List<SkuDetailsLingvoLive> getSkuDetailsLingvoLive() {
        return mStoreManager.getSkuDetailsLingvoLive();
    }

    @Override
    public void putSkuDetailsGooglePlay(List<SkuDetailsGooglePlay> skuDetails) {
        mStoreManager.putSkuDetailsGooglePlay(skuDetails);
    }

    @Override
    public List<SkuDetailsGooglePlay> getSkuDetailsGooglePlay() {
        return mStoreManager.getSkuDetailsGooglePlay();
    }

    @Override
    public void putPurchasesLingvoLive(List<PurchaseLingvoLiveClient> purchases) {
        // If the wrapped manager notifies its listeners on this put, mPurchasesChangeListener
        // recomputes the latest date from the new list.
        mStoreManager.putPurchasesLingvoLive(purchases);
    }

    @Override
    public List<PurchaseLingvoLiveClient> getPurchasesLingvoLive() {
        return mStoreManager.getPurchasesLingvoLive();
    }

    @Override
    public void putPurchasesGooglePlay(List<PurchaseGooglePlay> purchases) {
        mStoreManager.putPurchasesGooglePlay(purchases);
    }

    @Override
    public List<PurchaseGooglePlay> getPurchasesGooglePlay() {
        return mStoreManager.getPurchasesGooglePlay();
    }

    @Override
    public boolean checkOfflineAccess() {
        return mStoreManager.checkOfflineAccess();
    }

    @Override
    public boolean checkOfflineAccess(boolean saveChkState) {
        return mStoreManager.checkOfflineAccess(saveChkState);
    }

    @Override
    public void sync() {
        mStoreManager.sync();
    }

    @Override
    public void addListener(StoreManager.OnStoreDataChangeListener listener) {
        // Listeners are registered on the wrapped manager itself, so they are notified by it
        // directly and not through this class.
        mStoreManager.addListener(listener);
    }

    @Override
    public void removeListener(StoreManager.OnStoreDataChangeListener listener) {
        mStoreManager.removeListener(listener);
    }

    @Override
    public Observable.Transformer getSchedulers() {
        return mStoreManager.getSchedulers();
    }

    @Override
    public PurchaseLingvoLiveClient getActiveSubscribtion() {
        return mStoreManager.getActiveSubscribtion();
    }

    @Override
    public boolean hasSavedData() {
        return mStoreManager.hasSavedData();
    }

    @Override
    public boolean hasSavedPurchasesLingvoLive() {
        return mStoreManager.hasSavedPurchasesLingvoLive();
    }
}
