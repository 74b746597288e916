/*
 * Serves a dictionary description by id: it reads the locally stored copy first and, when one
 * exists, follows it with a remote fetch. The local interactor drives the flow. The remote
 * interactor is either the only source or a refresh that comes after the cached value.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetDictionaryDescriptionLingvoAndroidUpdateLocalInteractor;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalDictionaryDescriptionInteractor;

import rx.Observable;

public class DictionaryDescriptionManager {
    GetDictionaryDescriptionLingvoAndroidUpdateLocalInteractor mDictionaryDescription = new GetDictionaryDescriptionLingvoAndroidUpdateLocalInteractor();
    GetLocalDictionaryDescriptionInteractor mDictionaryDescriptionCached = new GetLocalDictionaryDescriptionInteractor();


    /**
     * Subscribers may get two items: the local description first, then the remote one. With no
     * local copy they see only the remote result or its error.
     */
    public Observable<LDictionaryDescription> get(String id) {
        return mDictionaryDescriptionCached
                .get(id)
                .flatMap((descriptionLocal) -> {
                    // With no cached value, the remote call is returned as is, so its errors reach
                    // the subscriber.
                    if (descriptionLocal == null)
                        return mDictionaryDescription.get(id);
                    else {
                        // Remote errors become null and are then filtered out along with any null
                        // emission. A failed refresh therefore still delivers the local value and
                        // completes normally.
                        return Observable
                                .concat(
                                        Observable.just(descriptionLocal),
                                        mDictionaryDescription
                                                .get(id)
                                                .onErrorReturn((throwable) -> null)
                                )
                                .filter((description) -> (description != null));
                    }
                });
    }

    /**
     * Only the remote interactor is destroyed here; the local one is left as is.
     */
    public void destroy() {
        mDictionaryDescription.destroy();
    }
}
