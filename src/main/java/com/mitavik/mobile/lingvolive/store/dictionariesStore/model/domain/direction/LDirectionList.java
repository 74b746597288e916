/*
 * Holds the direction items of a list. The field starts as an empty ArrayList, and the setter
 * stores the given list itself, so the holder and the caller share one list.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction;

import java.util.ArrayList;
import java.util.List;

public class LDirectionList{

    private List<LDirectionItem> directionItemList = new ArrayList<>();

    public List<LDirectionItem> getDirectionItemList() {
        return directionItemList;
    }

    public void setDirectionItemList(List<LDirectionItem> directionItemList) {
        this.directionItemList = directionItemList;
    }
}
