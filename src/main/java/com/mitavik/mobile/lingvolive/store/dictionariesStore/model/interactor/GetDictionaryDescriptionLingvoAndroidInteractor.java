/*
 * Fetches one dictionary description from the server by id, through the api inherited from
 * LingvoAndroidRetrofitInteractorBase. It returns the Retrofit observable unchanged, with no
 * caching or retry added here.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidRetrofitInteractorBase;

import rx.Observable;

public class GetDictionaryDescriptionLingvoAndroidInteractor extends LingvoAndroidRetrofitInteractorBase {
    public Observable<LDictionaryDescription> get(String id) {
        return api.loadDictionaryDescription(id);
    }
}
