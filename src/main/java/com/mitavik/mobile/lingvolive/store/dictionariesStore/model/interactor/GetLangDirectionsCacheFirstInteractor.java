/*
 * Returns the language direction list from local storage when one exists, otherwise from the
 * server.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;

import rx.Observable;

public class GetLangDirectionsCacheFirstInteractor {
    private final GetLocalLangDirectionsInteractor mLocalInteractor = new GetLocalLangDirectionsInteractor();
    private final GetLangDirectionsLingvoAndroidInteractor mServerInteractor = new GetLangDirectionsLingvoAndroidInteractor();

    public Observable<LDirectionList> get() {
        // concat subscribes to the server source only after the local one completes without a
        // usable list. first takes the first non-null list with at least one direction. If neither
        // source yields one, first fails, and onErrorReturn turns that failure, or any other
        // error, into a single null emission.
        return Observable.concat(
                mLocalInteractor.get(),
                mServerInteractor.get()
        ).first(lDirectionList -> lDirectionList != null &&
                lDirectionList.getDirectionItemList() != null &&
                lDirectionList.getDirectionItemList().size() > 0)
                .onErrorReturn(e -> null);
    }
}
