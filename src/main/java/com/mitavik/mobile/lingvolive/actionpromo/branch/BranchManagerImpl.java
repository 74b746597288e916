/*
 * Keeps the referral, promo-code and open-store flags in a Storage, and announces referrer id
 * changes through a BranchReferrerDispatcher. At construction it registers itself with the
 * dispatcher and republishes any saved referrer id. Activation results and auth token changes
 * clear the saved id or the referral flag, and each clear sends a null referrer id.
 */
package com.mitavik.mobile.lingvolive.actionpromo.branch;

import android.app.Activity;
import android.net.Uri;

import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManagerImpl;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.storage.Storage;

import javax.inject.Inject;

public class BranchManagerImpl implements BranchManager, ActivationManagerImpl.ActivationManagerListener,
        AuthData.AuthDataPropertyChangedListener {
    /**
     * A typed null, so the storage get and put calls and the dispatcher call receive a String
     * null.
     */
    private static final String NULL_STRING = null;

    private Storage mStorage;
    private BranchReferrerDispatcher mDispatcher;

    @Inject
    public BranchManagerImpl(Storage storage, BranchReferrerDispatcher dispatcher) {
        mStorage = storage;
        mDispatcher = dispatcher;

        mDispatcher.attachListener(this);

        // Empty and null ids are not republished, so listeners hear only a real saved id.
        String referrerId = getReferrerId();
        if (referrerId != null && !referrerId.equals("")) {
            mDispatcher.notifyReferrerIdChanged(referrerId);
        }
    }

    @Override
    public void initSession(Activity activity, Uri intentData) {
    }

    @Override
    public boolean hasActiveReferralLink() {
        return mStorage.get("HAS_ACTIVE_REFERRAL_LINK", false);
    }

    public void deactivateReferralLink() {
        mStorage.put("HAS_ACTIVE_REFERRAL_LINK", false);
    }

    @Override
    public void onActivationSuccess() {
        // On success the referral link flag stays set, and only the referrer id is dropped.
        clearReferrerId();
        mDispatcher.notifyReferrerIdChanged(NULL_STRING);
    }

    @Override
    public void onActivationFailure() {
        clearReferrerId();
        // On failure the link flag is also cleared, so hasActiveReferralLink returns false
        // afterwards.
        deactivateReferralLink();
        mDispatcher.notifyReferrerIdChanged(NULL_STRING);
    }

    private String getReferrerId() {
        return mStorage.get("REFERRER_ID", NULL_STRING);
    }

    private void clearReferrerId() {
        mStorage.put("REFERRER_ID", NULL_STRING);
    }

    @Override
    public void onTokenChanged(boolean isNotAuthorized) {
        // The referral link is dropped when the token shows the user is no longer authorized. A
        // change to authorized leaves the flag as it is.
        if (isNotAuthorized) {
            deactivateReferralLink();
        }
    }

    // возвращает true, если промо код активен
    @Override
    public boolean hasActivePromocode() {
        return mStorage.get("BRANCH_HAS_ACTIVE_PROMOCODE", false);
    }

    // деактивируем промо код
    @Override
    public void deactivatePromocode() {
        //Set flag promocode is not active
        mStorage.put("BRANCH_HAS_ACTIVE_PROMOCODE", false);
    }

    // считываем промо код
    @Override
    public String getActivePromocode() {
        //Get promocode
        String promocode = mStorage.get("BRANCH_PROMOCODE", "");

        return promocode;
    }

    // сохраняем промо код
    @Override
    public void setActivePromocode(String promocode) {
        //Set promocode
        mStorage.put("BRANCH_PROMOCODE", promocode);
        //Set flag promocode is active if promocode not null
        mStorage.put("BRANCH_HAS_ACTIVE_PROMOCODE", promocode != null);
    }

    @Override
    public boolean hasActiveOpenStoreLink() {
        return mStorage.get("BRANCH_OPEN_STORE", false);
    }

    @Override
    public void deactivateOpenStoreLink() {
        Logger.d("", "DEEPLINK: deactivateOpenStoreLink");

        //Set flag open store link is not active
        mStorage.put("BRANCH_OPEN_STORE", false);
    }

    @Override
    public void activateOpenStoreLink() {
        Logger.d("", "DEEPLINK: activateOpenStoreLink");

        //Set flag open store link is active
        mStorage.put("BRANCH_OPEN_STORE", true);
    }
}
