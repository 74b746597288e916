/*
 * Contract for fetching Google Play SKU details as an Observable list, given a billing instance,
 * an item type and a list of extra SKUs to query.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;

import java.util.List;

import rx.Observable;

public interface GetAvailableInAppsGooglePlayUsecase {
    Observable<List<SkuDetailsGooglePlay>> get(GooglePlayBillingImpl billing, String itemType, List<String> moreSkus);
}
