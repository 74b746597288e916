/*
 * Links existing cards to existing groups for load testing. edit loads the group list and the
 * first cards of the current direction, then adds the same set of card ids to each of the first
 * groups through AddCardsToGroup, waiting for each add. The condition sets only upper bounds, so
 * fewer groups or cards in storage mean fewer links.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.AddCardsToGroup;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsForCurrentLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirection;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.LazyGetTutorGroupList;

import java.util.List;

/**
 * Edits groups of the current language direction by putting cards into them through
 * AddCardsToGroup: the condition says how many groups and how many cards for each. Blocks until
 * all links are stored.
 */
public class DebugEditTutorGroups {

    /**
     * Groups x cards per group.
     */
    public enum EditGroupCondition {
        CONDITION_1000х10(1000, 10),
        CONDITION_100х100(100, 100),
        CONDITION_10х1000(10, 1000),
        CONDITION_10х100(10, 100);

        private final int groups;
        private final int cards;

        EditGroupCondition(int groups, int cards) {
            this.groups = groups;
            this.cards = cards;
        }

        public int getGroups() {
            return groups;
        }

        public int getCards() {
            return cards;
        }

        /**
         * The number of card-to-group links the condition asks for.
         */
        public int getAll() {
            // An upper bound only: a condition of 100 groups and 100 cards gives 10000, but edit
            // makes fewer links when fewer groups or cards exist.
            return groups * cards;
        }
    }

    public void edit(EditGroupCondition condition) {
        TutorLangDirections directions = LingvoLiveApplication.app().getGraph().tutorLangDirections();
        TutorLangDirection direction = directions.getCurrent();

        List<LazyTutorViewModel> groups = new LazyGetTutorGroupList(direction.getLangFrom(), direction.getLangTo())
                .get()
                .toBlocking()
                .first();
        // Only condition.getCards() card ids are taken, and every chosen group receives this same
        // list.
        List<String> cardIds = RealmHelper.sandbox(realm ->
                new GetCardsForCurrentLangDirection(directions)
                        .getRealm(realm)
                        .take(condition.getCards())
                        .map(RealmTutorCard::getId)
                        .toList()
                        .toBlocking()
                        .first());
        // A missing group list or no cards means there is nothing to link, so the method returns
        // without touching storage.
        if (groups == null || cardIds == null || cardIds.isEmpty()) {
            return;
        }

        AddCardsToGroup addCardsToGroup = new AddCardsToGroup();
        // Example: with the 100 by 100 condition, 40 groups and 250 cards, the first 40 groups
        // each get the same 100 cards, 4000 links in all.
        int groupCount = Math.min(condition.getGroups(), groups.size());
        for (int i = 0; i < groupCount; i++) {
            // await blocks until each group's links are stored before the next group starts.
            addCardsToGroup.add(cardIds, groups.get(i).getId()).await();
        }
    }
}
