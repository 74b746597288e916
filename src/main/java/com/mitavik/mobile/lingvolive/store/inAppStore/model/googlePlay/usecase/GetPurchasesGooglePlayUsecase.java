/*
 * Contract for loading Google Play purchases as an Observable list through the given billing
 * instance, with a forceRefresh flag passed on to the implementation.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;

import java.util.List;

import rx.Observable;

public interface GetPurchasesGooglePlayUsecase {
    Observable<List<PurchaseGooglePlay>> get(GooglePlayBillingImpl billing, boolean forceRefresh);
}
