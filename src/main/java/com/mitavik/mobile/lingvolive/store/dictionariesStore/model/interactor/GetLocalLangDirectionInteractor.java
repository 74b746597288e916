/*
 * Finds one language direction by id, looking first in the in-memory DirectionsListCache and then
 * in Realm.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor;

import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.DirectionsListCache;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domainRealm.direction.RealmLDirectionItem;

import rx.Observable;

public class GetLocalLangDirectionInteractor {
    private static final String TAG = GetLocalLangDirectionInteractor.class.getSimpleName();
    public Observable<LDirectionItem> get(String id) {
       // concat tries the sources in order. The cached item is emitted first, and takeFirst skips
       // it when it is null, so the Realm query runs only on a cache miss. A Realm result counts
       // only when exactly one row has the id; zero or duplicate rows are filtered out, and the
       // stream then completes with no item.
       return Observable.concat(
                Observable.just(DirectionsListCache.getItem(id)),
                RealmHelper.list(realm -> realm
                    .where(RealmLDirectionItem.class)
                    .equalTo("id", id)
                    .findAll())
                    .filter(realmLDirectionItems -> realmLDirectionItems.size() == 1)
                    .map(realmLDirectionItems -> realmLDirectionItems.first())
                    .map(DataMapper::map))
               .takeFirst(directionItem -> directionItem != null);
    }

}
