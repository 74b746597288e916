/*
 * Declares the app's view of deep-link state: a referral link flag, a stored promo code with its
 * active flag, and an open-store link flag. It also starts sessions from an activity's intent
 * data.
 */
package com.mitavik.mobile.lingvolive.actionpromo.branch;

import android.app.Activity;
import android.net.Uri;

public interface BranchManager {
    /**
     * Callback that receives a new referrer id.
     */
    interface BranchManagerListener {
        void onReferrerIdChange(String referrerId);
    }

    /**
     * @return true if a referral link shared by another user is active
     */
    boolean hasActiveReferralLink();

    boolean hasActivePromocode();

    void setActivePromocode(String promocode);

    String getActivePromocode();

    void deactivatePromocode();

    boolean hasActiveOpenStoreLink();

    void deactivateOpenStoreLink();

    void initSession(Activity activity, Uri intentData);

    void activateOpenStoreLink();
}
