/*
 * Returns the saved language direction list, trying the in-memory DirectionsListCache before
 * Realm.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.DirectionsListCache;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionList;

import rx.Observable;

public class GetLocalLangDirectionsInteractor {
    public Observable<LDirectionList> get() {
        // The cached object is checked first, and a null or empty list is skipped. The Realm rows
        // are then mapped and written back with updateCache(list, false), so later calls can be
        // answered from memory. takeFirst keeps the first non-empty list, or completes with
        // nothing when both sources are empty.
        return Observable.concat(
                        Observable.just(DirectionsListCache.getDirectionsListObject()),
                        RealmHelper.list(realm -> realm
                                .where(RealmLDirectionList.class)
                                .findAll())
                                .map(DataMapper::map)
                                .doOnNext(list -> DirectionsListCache.updateCache(list, false))
                    )
                    .takeFirst(directionList -> directionList != null &&
                             directionList.getDirectionItemList().size() != 0);
    }
}
