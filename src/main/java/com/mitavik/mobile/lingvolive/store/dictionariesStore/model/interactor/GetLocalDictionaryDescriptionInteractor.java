/*
 * Reads one dictionary description from the local Realm by id and converts it to the domain
 * LDictionaryDescription through DataMapper.map.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDictionaryDescription;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDictionaryDescription;

import rx.Observable;

public class GetLocalDictionaryDescriptionInteractor {
    private static final String TAG = GetLocalDictionaryDescriptionInteractor.class.getSimpleName();

    public Observable<LDictionaryDescription> get(String id) {
        // RealmHelper.list runs the query for rows with this id, and the steps below reduce those
        // results to a single record.
        return RealmHelper.list(realm -> realm
                .where(RealmLDictionaryDescription.class)
                .equalTo("id", id)
                .findAll())
                .defaultIfEmpty(null)
                .map(realmLDictionaryDescriptions -> {
                    // Zero matches and more than one match both produce null, which is passed on
                    // to DataMapper.map. Duplicates are also logged with their count: for example,
                    // three rows for one id logs "realmLDictionaryDescriptions.size() == 3" and
                    // yields null.
                    if (realmLDictionaryDescriptions.size() == 0) {
                        return null;
                    } else if (realmLDictionaryDescriptions.size() > 1) {
                        Logger.e(TAG, "realmLDictionaryDescriptions.size() == " + realmLDictionaryDescriptions.size());
                        return null;
                    } else {
                        // Exactly one match, so that row is the one mapped.
                        return realmLDictionaryDescriptions.first();
                    }
                })
                .map(DataMapper::map);
    }


}
