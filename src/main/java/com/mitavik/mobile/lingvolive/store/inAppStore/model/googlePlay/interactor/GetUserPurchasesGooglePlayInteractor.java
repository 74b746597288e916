/*
 * Exposes the user's Google Play purchases as an Observable that, on subscription, queries the
 * billing inventory and emits all purchases once before completing.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabException;

import java.util.List;

import rx.Observable;

public class GetUserPurchasesGooglePlayInteractor implements GetPurchasesGooglePlayUsecase {
    private static final String TAG = GetUserPurchasesGooglePlayInteractor.class.getSimpleName();

    @Override
    public Observable<List<PurchaseGooglePlay>> get(GooglePlayBillingImpl billing, boolean runQueryPurchaseHistoryAsync) {
        return Observable.create(subscriber -> {
            try {
                // The history-query flag is passed straight through and the second argument is
                // null. An IabException from the query goes to onError instead of being thrown, so
                // nothing is emitted in that case.
                subscriber.onNext(billing.queryInventory(runQueryPurchaseHistoryAsync, null).getAllPurchases());
                subscriber.onCompleted();
            } catch (IabException e) {
                subscriber.onError(e);
            }
        });
    }
}
