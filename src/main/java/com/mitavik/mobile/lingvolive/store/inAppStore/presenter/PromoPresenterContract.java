/*
 * Declares the promo actions: checking mail confirmation, opening the promo profile and sharing a
 * referral link.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

public interface PromoPresenterContract {
    void checkHasConfirmedMail();

    void openPromoProfile();

    void shareReferralLink();
}
