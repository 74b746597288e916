package com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel;

import android.support.annotation.NonNull;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * A helper class that filters out group ids
 * that contain all given cards.
 */
public class TutorCardsToGroupExclusionIdsTransformer {
    /**
     * Transforms a list of cards to a list of group ids
     * that contain all of these cards.
     *
     * @param cards Cards to check.
     * @return List of group ids that contain all given cards.
     */
    @NonNull
    public List<String> transform(@NonNull List<TutorCardViewModel> cards) {
        // For each group id, counts how many of the given cards list it. A group is kept only when
        // its count equals the number of cards. For example, with 3 cards, a group on all 3 is
        // kept and a group on 2 is not.
        int cardsCount = cards.size();
        Map<String, Integer> groupUsageMap = new HashMap<>();
        for (TutorCardViewModel card : cards) {
            List<GroupBasicViewModel> cardGroups = card.getGroupsBasicInfo();
            for (GroupBasicViewModel cardGroup : cardGroups) {
                String groupId = cardGroup.getGroupId();
                Integer count = groupUsageMap.get(groupId);
                if (count == null) {
                    groupUsageMap.put(groupId, 1);
                } else {
                    groupUsageMap.put(groupId, count + 1);
                }
            }
        }
        // Result order follows HashMap iteration, so it is unspecified. An empty card list gives
        // an empty result.
        Set<String> usedGroupIds = groupUsageMap.keySet();
        List<String> groupIdsToExclude = new ArrayList<>();
        for (String groupId : usedGroupIds) {
            Integer usagesNumber = groupUsageMap.get(groupId);
            // The Integer is unboxed here, so values are compared, not references.
            if (usagesNumber == cardsCount) {
                groupIdsToExclude.add(groupId);
            }
        }
        return groupIdsToExclude;
    }
}
