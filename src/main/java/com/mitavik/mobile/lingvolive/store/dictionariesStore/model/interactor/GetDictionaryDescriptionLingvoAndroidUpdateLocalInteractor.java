/*
 * Loads a dictionary description from the server and stores it locally. get stamps the requested
 * id onto each server result and subscribes once internally to hand every result to
 * DataMapper.save. It then returns the same observable to the caller. destroy cancels the internal
 * subscriptions.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.subscriptions.CompositeSubscription;

public class GetDictionaryDescriptionLingvoAndroidUpdateLocalInteractor {
    private GetDictionaryDescriptionLingvoAndroidInteractor mInteractor = new GetDictionaryDescriptionLingvoAndroidInteractor();

    private CompositeSubscription mCompositeSubsctiprion = new CompositeSubscription();

    public Observable<LDictionaryDescription> get(String id) {
        Observable<LDictionaryDescription> observable = mInteractor.get(id)
                .map(lDictionaryDescriptionFromServer -> {
                    // The requested id is set on the server response so that the saved copy
                    // carries the id that local lookups, such as
                    // GetLocalDictionaryDescriptionInteractor, query by.
                    lDictionaryDescriptionFromServer.setId(id);
                    return lDictionaryDescriptionFromServer;
                });
        Subscription subscription = observable.subscribe(
                (Action1<LDictionaryDescription>) DataMapper::save,
                e -> {
                }
        );
        // Kept so that destroy can cancel the save if the owner goes away before the response
        // arrives.
        mCompositeSubsctiprion.add(subscription);
        return observable;
    }

    public void destroy() {
        // Once unsubscribed, a CompositeSubscription immediately unsubscribes anything added
        // later, so get should not be called after destroy.
        mCompositeSubsctiprion.unsubscribe();
    }

}
