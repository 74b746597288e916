/*
 * Streams one group's cards with a given learning status, most recently accessed first. getRealm()
 * waits for emitIdOrThrow and finds the non-deleted group in a Realm from RealmHelper.object. It
 * sorts the group's cards by lastAccess, then by id, both descending, and filters them in memory
 * by status name.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domainRealm.RealmTutorGroup;

import io.realm.Sort;

import rx.Observable;

public class GetLazyGroupCards {

	private final String mGroupId;
	private final TutorCardLearningStatus mLearningStatus;

	public GetLazyGroupCards(@NonNull String groupId, @NonNull TutorCardLearningStatus learningStatus) {
		mGroupId = groupId;
		mLearningStatus = learningStatus;
	}

    @NonNull
    public Observable<RealmTutorCard> getRealm() {
		String[] fields = new String[] {
				"lastAccess",
				"id",
		};

		Sort[] sorts = new Sort[] { Sort.DESCENDING, Sort.DESCENDING };
		// The profile id only gates the query; the group is looked up by mGroupId alone.
		return  Profile.emitIdOrThrow()
				.flatMap( id -> RealmHelper.object(realm ->
						realm
								.where(RealmTutorGroup.class)
								.equalTo("id", mGroupId)
								.equalTo("isDeleted", false)
								.findFirst()))
				.map(realmTutorGroup -> realmTutorGroup.getCards().sort(fields, sorts))
				.flatMap(Observable::from)
				.filter( card -> card.getLearningStatus().equals(mLearningStatus.name()) );
    }

}
