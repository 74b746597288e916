/*
 * Converts Realm-stored tutor groups into plain TutorGroup domain objects, either one group at a
 * time or as whole lists. Both list overloads walk the input in order and hand each element to the
 * single-group map, which copies the scalar fields and converts the group's cards through
 * TutorCardsMapper.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.model.mapper;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.mapper.TutorCardsMapper;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;

public class TutorGroupsMapper {
    public static final String TAG = "TutorGroupsMapper";

    @NonNull
    public static List<TutorGroup> map(@NonNull List<RealmTutorGroup> groups){
        // A fresh ArrayList is filled, so an empty input gives an empty list and the result is
        // separate from the source collection.
        List<TutorGroup> list = new ArrayList<>();
        for (RealmTutorGroup realmTutorGroup : groups) {
            list.add(map(realmTutorGroup));
        }

        return list;
    }

    /**
     * Same loop as the List overload, taking a Realm query result; the returned list holds
     * converted copies rather than Realm objects.
     */
    public static  List<TutorGroup> map(@NonNull RealmResults<RealmTutorGroup> groups) {
        List<TutorGroup> list = new ArrayList<>();
        for (RealmTutorGroup realmTutorGroup : groups) {
            list.add(map(realmTutorGroup));
        }

        return list;
    }

    public static TutorGroup map(@NonNull RealmTutorGroup realmTutorGroup) {
        TutorGroup tutorGroup = new TutorGroup();
        tutorGroup.setId(realmTutorGroup.getId());
        tutorGroup.setSourceLangId(realmTutorGroup.getSourceLangId());
        tutorGroup.setTargetLangId(realmTutorGroup.getTargetLangId());
        tutorGroup.setTitle(realmTutorGroup.getTitle());
        tutorGroup.setColor(realmTutorGroup.getColor());
        // Cards are converted by TutorCardsMapper rather than copied, so the domain group holds
        // domain cards.
        tutorGroup.setCards(TutorCardsMapper.map(realmTutorGroup.getCards()));
        tutorGroup.setCreatedTime(realmTutorGroup.getTimeCreation());
        // Only the owning user's id is kept; getUser() must return a user here, or this line
        // throws a NullPointerException.
        tutorGroup.setUserId(realmTutorGroup.getUser().getId());
        return tutorGroup;
    }
}
