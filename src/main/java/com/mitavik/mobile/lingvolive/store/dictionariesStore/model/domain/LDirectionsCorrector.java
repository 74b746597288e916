/*
 * Reorders the language pair of each direction so that the two ids named in the method comment end
 * up on the target side. Items are changed in place through swap and collected into a new list.
 * That list replaces the old one on the same LDirectionList, which is then returned.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain;

import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;

public class LDirectionsCorrector {
    public LDirectionsCorrector() {
    }

    // Directions whose source language is 1033 or 1049 are flipped, except 1033 -> 1049 itself
    public LDirectionList correct(LDirectionList directions){
        directions.setDirectionItemList(
                Stream.of(directions.getDirectionItemList()).map(lDirectionItem -> {

                    boolean enRu =
                            lDirectionItem.getFrom() == 1033
                                    &&
                                    lDirectionItem.getTo() == 1049;

                    boolean to = lDirectionItem.getFrom() == 1049
                            || lDirectionItem.getFrom() == 1033;

                    // Example: 1049 -> 1031 becomes 1031 -> 1049 and 1049 -> 1033 becomes 1033 ->
                    // 1049, while 1031 -> 1033 is left as is. After one pass no item meets this
                    // condition in a way that changes it, so a second call changes nothing.
                    if(to && !enRu){
                        swap(lDirectionItem);
                    }
                    return lDirectionItem;

                }).collect(Collectors.toList()));

        return directions;
    }

    /**
     * Mutates the item passed in, so every holder of that item sees the swapped pair.
     */
    private void swap(LDirectionItem item){
        int from = item.getFrom();
        item.setFrom(item.getTo());
        item.setTo(from);
    }
}
