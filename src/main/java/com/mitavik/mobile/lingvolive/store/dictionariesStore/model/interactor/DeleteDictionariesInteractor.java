/*
 * Deletes from the engine every dictionary that belongs to one language direction. It looks the
 * direction up locally, turns the direction's dictionary list into a list of names, and passes
 * that list to the engine's DeleteDictionaries call.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.android.lingvo.engine.IDictionaries;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

import java.util.ArrayList;

import rx.Observable;

public class DeleteDictionariesInteractor {

    private GetLocalLangDirectionInteractor mGetDirections = new GetLocalLangDirectionInteractor();

    public Observable<Void> delete(String directionId) {
        // The local lookup emits at most one direction, so the chain below runs at most once per
        // call; if the direction is not found, the stream completes and nothing is deleted.
        return mGetDirections.get(directionId)
                .map(directionItem -> Stream.of(directionItem.getDictionaryList())
                        .map(LDirectionDictionary::getName)
                        .collect(Collectors.toList()))
                .map(ArrayList::new)
                .flatMap(dictionaries -> {
                    // If the engine manager has no engine, or the engine returns no dictionaries
                    // component, the stream completes with no emission and no deletion happens.
                    ILingvoEngine engine = Lingvo.getEngineManager().getEngine();
                    IDictionaries iDictionaries = (engine == null ? null : engine.Dictionaries());
                    if (iDictionaries == null) {
                        return Observable.empty();
                    }
                    iDictionaries.DeleteDictionaries(dictionaries);
                    return null;
                });
    }
}
