/*
 * Keeps one process-wide list of direction items in a static field so items can be looked up by id
 * without a new load. updateCache fills the list, getItem scans it and getDirectionsListObject
 * wraps it. The wrapper holds the same list object, so later updates show through it, and changes
 * made through it reach the cache.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.annimon.stream.Stream;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DirectionsListCache {
    private static volatile List<LDirectionItem> cache = new CopyOnWriteArrayList<>();

    /**
     * With recreate false the list is filled only while it is empty, so a later call with
     * different data leaves the first contents in place.
     */
    public static void updateCache(LDirectionList directionsList, boolean recreate){
        if(recreate){
            cache.clear();
            cache.addAll(directionsList.getDirectionItemList());
        }else{
            if (DirectionsListCache.cache.size() == 0) {
                cache.addAll(directionsList.getDirectionItemList());
            }
        }
    }

    public static LDirectionItem getItem(String id) {
        if(cache == null){
            return null;
        }
        // Linear scan that returns the first item whose id equals the argument, or null when none
        // matches.
        return Stream.of(cache).filter(item -> item.getId().equals(id)).findFirst().orElse(null);
    }

    public static LDirectionList getDirectionsListObject() {
        if(cache == null){
            return null;
        }
        LDirectionList result = new LDirectionList();
        result.setDirectionItemList(cache);
        return result;
    }
}
