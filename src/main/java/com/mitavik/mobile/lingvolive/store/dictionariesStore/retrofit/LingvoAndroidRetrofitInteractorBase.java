/*
 * Base for interactor classes: the constructor fetches the shared LingvoAndroidRepository from the
 * application's object graph and keeps it in the protected api field that subclasses use.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidRepository;

public abstract class LingvoAndroidRetrofitInteractorBase  {
    protected LingvoAndroidRepository api;

    public LingvoAndroidRetrofitInteractorBase(){
        api = LingvoLiveApplication.app().getGraph().lingvoAndroidRepository();
    }
}
