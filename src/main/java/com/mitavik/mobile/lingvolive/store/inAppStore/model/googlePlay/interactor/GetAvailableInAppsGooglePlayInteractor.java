/*
 * Wraps a Google Play SKU details query in an Observable that either emits the details list once
 * and completes, or fails with an IabException carrying the response code. The query runs inside
 * create, so it runs again on each subscription and on the subscribing thread, not when get() is
 * called.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.GetAvailableInAppsGooglePlayInteractorModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.IabResult;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabException;

import java.util.List;

import rx.Observable;

public class GetAvailableInAppsGooglePlayInteractor implements GetAvailableInAppsGooglePlayUsecase {
    private static final String TAG = GetAvailableInAppsGooglePlayInteractor.class.getSimpleName();

    @Override
    public Observable<List<SkuDetailsGooglePlay>> get(GooglePlayBillingImpl billing, String itemType, List<String> skuList) {
        // Each run ends in exactly one terminal event: a single list followed by completion, or an
        // error with no list emitted.
        return Observable.create(subscriber -> {
            GetAvailableInAppsGooglePlayInteractorModel result = billing.queryAvailableSkuDetails(itemType, skuList);
            // 0 is the billing "OK" response code
            if (result.getResponse() == 0) {
                subscriber.onNext(result.getDetails());
                subscriber.onCompleted();
            } else {
                // The IabResult gets only the response code and a null message, so error handlers
                // must rely on the code.
                subscriber.onError(new IabException(new IabResult(result.getResponse(), null)));
            }
        });
    }
}
