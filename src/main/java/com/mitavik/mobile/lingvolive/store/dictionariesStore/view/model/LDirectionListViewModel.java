/*
 * Holds the list of direction items for the store screen and looks one up by its string id.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model;

import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class LDirectionListViewModel {

    private List<LDirectionItemViewModel> directionItemList = new ArrayList<>();


    public List<LDirectionItemViewModel> getDirectionItemList() {
        return directionItemList;
    }

    public void setDirectionItemList(List<LDirectionItemViewModel> directionItemList) {
        this.directionItemList = directionItemList;
    }

    /**
     * Scans the list in order and returns the first item whose id equals the argument, or null
     * when none matches.
     */
    public LDirectionItemViewModel get(String id) {
        return Stream.of(directionItemList)
                .filter(item -> item.getId().equals(id))
                .findFirst()
                .orElse(null);
    }
}
