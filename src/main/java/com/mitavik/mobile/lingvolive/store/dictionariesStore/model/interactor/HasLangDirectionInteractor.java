/*
 * Holds a cache-first direction list interactor and defines no methods of its own.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

public class HasLangDirectionInteractor {

    private final GetLangDirectionsCacheFirstInteractor mLangDirectionsInteractor = new GetLangDirectionsCacheFirstInteractor();
}
