/*
 * Declares the purchase operations a store presenter offers: starting a purchase from an Activity,
 * handling the Google Play activity result, restoring subscriptions and building a restore report.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

import android.app.Activity;
import android.content.Intent;

public interface StorePresenterContract {

    void buySubscription(final Activity activity,
                         final String subscriptionSku,
                         final int requestCode,
                         final boolean isSubscription,
                         final boolean needToRestore);

    void handleGooglePlayServicesResult(final int requestCode,
                                        final int resultCode,
                                        final Intent data);

    void restoreSubscriptions();

    void buildRestoreReportForSupport();
}
