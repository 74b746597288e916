/*
 * Counts a user's cards that belong to one group and to the configured language pair, optionally
 * only the not-learned ones.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.model;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;

public class GetNumberOfCardsForGroup extends GetNumberOfCardsImpl {

    private String mGroupId;

    public GetNumberOfCardsForGroup(int sourceLangId, int targetLangId, boolean isWordToTranslation,
                                    String groupId) {
        super(sourceLangId, targetLangId, isWordToTranslation);

        mGroupId = groupId;
    }

    @Override
    protected Long getCount(Realm realm, String userId, boolean notLearnedOnly) {
        // A card matches when any of its linked groups has mGroupId; the group and user conditions
        // are ANDed with the base class's filters.
        return selectNotEmpty(selectAllOrNotLearned(realm.where(RealmTutorCard.class)
                .equalTo("groups.id", mGroupId)
                .equalTo("user.id", userId), notLearnedOnly)).count();
    }

}
