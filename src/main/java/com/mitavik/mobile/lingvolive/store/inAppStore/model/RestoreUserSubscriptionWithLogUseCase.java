/*
 * Declares subscription restore over Google Play billing: the caller passes whether Google Play
 * services are connected and receives an Observable of RestoreFullReport.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;

import rx.Observable;

public interface RestoreUserSubscriptionWithLogUseCase {

    Observable<RestoreFullReport> restoreSubscriptions(GooglePlayBillingImpl billing, boolean isGPServiceConnected);
}
