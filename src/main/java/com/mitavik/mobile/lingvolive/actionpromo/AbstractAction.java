/*
 * Decides whether a promo banner should be shown by running a chain of checks. On failure each
 * check logs and calls the given callback with false, and on success it only logs.
 * needsToShowBanner runs the wait, connectivity and login checks in that order, then
 * postNeedsToShowBanner checks offline access and passes true only when none is found. Subclasses
 * supply the storage name, the wait rule and its reset, and a log tag. The storage holds the last
 * offline-access sync time, which reset clears together with the banner timing.
 */
package com.mitavik.mobile.lingvolive.actionpromo;

import android.content.Context;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.storage.Storage;
import com.mitavik.mobile.lingvolive.storage.StorageImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.promo.GetPromoStatusInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.CheckOfflineAccessInteractor;
import com.mitavik.mobile.lingvolive.utils.LocaleUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.ProcOne;

import rx.Subscription;

abstract public class AbstractAction {
    private static final String TAG = "AbstractAction";

    private Subscription mSubscription;
    private CheckOfflineAccessInteractor mCheckOfflineAccessInteractor;
    private GetPromoStatusInteractor mGetPromoStatusInteractor;
    protected Storage storage;

    public AbstractAction(Context context) {
        // getStorageName runs during this base constructor, before subclass fields are set, so its
        // result must not depend on them.
        this.storage = new StorageImpl(context, getStorageName());
        mCheckOfflineAccessInteractor = new CheckOfflineAccessInteractor();
        mGetPromoStatusInteractor = new GetPromoStatusInteractor();
    }

    protected abstract String getStorageName();

    protected abstract boolean waitingShowBanner();

    protected abstract void resetTimeShowBanner();

    protected abstract String getTag();

    /**
     * Language and country are compared as exact strings: PT with BR, or ES with one of the listed
     * countries. For example, ES with MX gives true, and PT with PT gives false.
     */
    protected boolean isLatAm() {
        String currentLanguage = LocaleUtils.getDefaultLocaleLang();
        String currentCountry = LocaleUtils.getDefaultLocaleCountry();
        Logger.d(TAG, "isLatAm: currentCountry = " + currentCountry);
        return (TextUtils.equals(currentLanguage, "PT") && TextUtils.equals(currentCountry, "BR")) ||
                (TextUtils.equals(currentLanguage, "ES") && (TextUtils.equals(currentCountry, "ES")
                        || TextUtils.equals(currentCountry, "US")
                        || TextUtils.equals(currentCountry, "419")
                        || TextUtils.equals(currentCountry, "AR")
                        || TextUtils.equals(currentCountry, "CL")
                        || TextUtils.equals(currentCountry, "CO")
                        || TextUtils.equals(currentCountry, "MX")
                        || TextUtils.equals(currentCountry, "UY")));
    }

    /**
     * Not part of the needsToShowBanner chain. It reports false through the callback when the
     * locale does not match.
     */
    public boolean checkIsLatAm(ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (!isLatAm()) {
            Logger.d(TAG, getTag() + " FALSE: isLatAm = false");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + ": isLatAm = true");

        return true;
    }

    /**
     * Returns true at once if the local check finds access. Otherwise it syncs at most once per
     * 86,400,000 ms (24 hours). A lastSync of 0, either never synced or after reset, always passes
     * the gap test. If checkAndSync does not confirm access, this call still returns false, and a
     * later result arrives only through the subscription.
     */
    public boolean hasOfflineAccess() {
        if (mCheckOfflineAccessInteractor.checkOnly()) {
            return true;
        }

        long currentTime = System.currentTimeMillis();
        long lastSync = storage.get("TIME_LAST_SYNC_KEY", 0L);

        // sync offline access at most once a day
        if (currentTime - lastSync >= 86400000L) {
            // The time is saved before the sync, so a failed sync still waits a full day before
            // the next try.
            storage.put("TIME_LAST_SYNC_KEY", currentTime);
            if (mCheckOfflineAccessInteractor.checkAndSync()) {
                return true;
            } else {
                // The result value is not used. The listener only removes its own subscription
                // when the first notification arrives.
                mSubscription = mCheckOfflineAccessInteractor.addSubscription(hasOfflineAccess -> {
                    if (mSubscription != null) {
                        mCheckOfflineAccessInteractor.removeSubscription(mSubscription);
                        mSubscription = null;
                    }
                });
            }
        }

        return false;
    }

    /**
     * With 0 stored, the next hasOfflineAccess call syncs again, because any current time minus 0
     * exceeds a day.
     */
    public void resetLastSyncOfflineAccess() {
        storage.put("TIME_LAST_SYNC_KEY", 0L);
    }

    public boolean checkHasNoOfflineAccess(ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (hasOfflineAccess()) {
            Logger.d(TAG, getTag() + " banner FALSE: hasOfflineAccess = true");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + " banner: hasOfflineAccess = false");

        return true;
    }

    private boolean checkWaitingShowBanner(ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (!waitingShowBanner()) {
            Logger.d(TAG, getTag() + " banner FALSE: needsToShowBanner = false");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + " banner : needsToShowBanner = true");

        return true;
    }

    public boolean checkIsConnected(Context context, ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (!NetworkConnectivity.isConnected(context)) {
            Logger.d(TAG, getTag() + " banner FALSE: isConnected = false");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + " banner: isConnected = true");

        return true;
    }

    public boolean checkIsLogIn(ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (!AuthData.getInstance().isLogIn()) {
            Logger.d(TAG, getTag() + " banner FALSE: isLogIn = false");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + " banner: isLogIn = true");

        return true;
    }

    private boolean isPromoActive() {
        return mGetPromoStatusInteractor.isPromoActive();
    }

    /**
     * Like checkIsLatAm, this is not called by needsToShowBanner; on an inactive promo it reports
     * false through the callback.
     */
    public boolean checkIsPromoActive(ProcOne<Boolean> notNeedsToShowBannerAction) {
        if (!isPromoActive()) {
            Logger.d(TAG, getTag() + " FALSE: isPromoActive = false");
            if (notNeedsToShowBannerAction != null) {
                notNeedsToShowBannerAction.invoke(false);
            }
            return false;
        }

        Logger.d(TAG, getTag() + ": isPromoActive = true");

        return true;
    }

    /**
     * Last step of the chain: true is sent only when no offline access was found. If access
     * exists, checkHasNoOfflineAccess has already sent false.
     */
    protected void postNeedsToShowBanner(ProcOne<Boolean> needsToShowBannerAction) {
        if (checkHasNoOfflineAccess(needsToShowBannerAction)) {
            needsToShowBannerAction.invoke(true);
        }
    }

    /**
     * The same callback receives both outcomes. A null callback returns before any check runs.
     */
    public void needsToShowBanner(Context context, ProcOne<Boolean> needsToShowBannerAction) {
        ProcOne<Boolean> notNeedsToShowBannerAction = needsToShowBannerAction;

        if (notNeedsToShowBannerAction == null)
            return;

        // && stops at the first failing check, which has already sent false. So the callback gets
        // exactly one call, false from a failing check or true/false from postNeedsToShowBanner.
        if (checkWaitingShowBanner(notNeedsToShowBannerAction)
                && checkIsConnected(context, notNeedsToShowBannerAction)
                && checkIsLogIn(notNeedsToShowBannerAction)) {
            postNeedsToShowBanner(notNeedsToShowBannerAction);
        }
    }

    /**
     * Clears the subclass's banner timing and the stored sync time, so the next offline-access
     * check syncs immediately.
     */
    public void reset() {
        resetTimeShowBanner();
        resetLastSyncOfflineAccess();
    }
}
