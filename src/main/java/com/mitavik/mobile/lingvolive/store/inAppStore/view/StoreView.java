/*
 * Contract for the store screen view. It extends LceView, typed with StoreViewModel as content and
 * StoreError as error. On top of that it adds navigation targets, a support-mail path carrying
 * restored purchase data, and two prompts: one for subscriptions found during restore and one to
 * confirm a purchase while a promo is active.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.ErrorType;
import com.mitavik.mobile.lingvolive.mvp.persistence.viewstate.ErrorTypes;
import com.mitavik.mobile.lingvolive.mvp.view.LceView;

public interface StoreView extends LceView<StoreViewModel, StoreView.StoreError> {

    /**
     * Error kinds the view can be handed. Only PURCHASE_MADE_ON_OTHER_LINGVOLIVE_ID carries an
     * ErrorType annotation, which marks it ONE_SHOT; the others carry none.
     */
    enum StoreError {
        NETWORK,
        BAD_RESPONSE,
        SUBSCRIPTIONS_NOT_AVAILABLE,
        GOOGLE_PLAY_SEND_INTENT_FAILED,
        UNABLE_TO_BUY,
        INTERNAL_SERVER_ERROR,
        SUBSCRIPTION_IS_ALREADY_BOUGHT,
        @ErrorType(type = ErrorTypes.ONE_SHOT) PURCHASE_MADE_ON_OTHER_LINGVOLIVE_ID,
        GENERAL,
        REMOTE_EXCEPTION,
        PROMO_IS_OVER,
        UPDATE_REQUIRED,
        GENERATE_REPORT_ERROR,
        MAIL_IS_NOT_CONFIRMED,
        AUTH
    }

    void navigateShareFriends();

    void navigatePromoProfile();

    void navigateLangDirections();

    /**
     * The restored purchase data travels with the navigation call.
     */
    void navigateSupportMail(RestoreWhenHasPurchasesData restoredPurchases);

    void showHasSubscriptionsDuringRestoreProcess(RestoreWhenHasPurchasesData purchasesData);

    void showConfirmPurchase(PurchaseWhenPromoIsActiveData data);
}
