/*
 * Builds TutorGroupViewModel instances from either a domain TutorGroup or a RealmTutorGroup,
 * counting all cards and the learned ones. The list overload maps domain groups one at a time and
 * keeps their order.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.viewmodel.TutorGroupViewModel;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

public class TutorGroupListMapper {
    @NonNull
    public static TutorGroupViewModel map(@NonNull TutorGroup item) {
        // getCards must be non-null. An empty card list gives 0 total and 0 learnt.
        int totalNumberOfWords = item.getCards().size();
        // Counts the cards whose status reports isLearned, then casts the long count to int.
        int numberOfLearntWords =
                (int) Stream.of(item.getCards())
                        .filter(card -> card.getLearningStatus().isLearned()).count();
        return new TutorGroupViewModel(item.getId(),
                item.getTitle(),
                totalNumberOfWords,
                numberOfLearntWords, item.getColor());
    }

    public static TutorGroupViewModel map(@NonNull RealmTutorGroup item) {
        int totalNumberOfWords = item.getCards().size();
        // Realm cards store the status as text, so a card counts as learned when its status equals
        // the Learned constant's name.
        int numberOfLearntWords = 0;
        for (RealmTutorCard card: item.getCards()) {
            if(card.getLearningStatus().equals(TutorCardLearningStatus.Learned.name())){
                numberOfLearntWords++;
            }
        }
        return new TutorGroupViewModel(item.getId(),
                                       item.getTitle(),
                                       totalNumberOfWords,
                                       numberOfLearntWords, item.getColor());
    }

    @NonNull
    public List<TutorGroupViewModel> map(@NonNull List<TutorGroup> items) {
        List<TutorGroupViewModel> result = new ArrayList<>();
        for (TutorGroup item : items) {
            result.add(map(item));
        }
        return result;
    }
}
