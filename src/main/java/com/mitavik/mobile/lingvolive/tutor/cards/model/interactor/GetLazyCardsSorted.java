/*
 * Streams the current profile's non-deleted tutor cards for a fixed language pair, taken in either
 * direction. getRealm() waits for emitIdOrThrow, runs the query in a Realm from RealmHelper.object
 * and emits each result row.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Sort;

import rx.Observable;

public class GetLazyCardsSorted {

	private final int mSourceLang;
	private final int mTargetLang;

	public GetLazyCardsSorted(int sourceLang, int targetLang) {
		mSourceLang = sourceLang;
		mTargetLang = targetLang;
	}

    @NonNull
    public Observable<RealmTutorCard> getRealm() {
		String[] fields = new String[] {
				"lastAccess",
				"id",
		};

		Sort[] sorts = new Sort[] { Sort.DESCENDING, Sort.DESCENDING };
		// Ordering is by lastAccess descending only, so cards with equal lastAccess get no
		// tie-break on id.
		return Profile.emitIdOrThrow()
				.flatMap(id -> RealmHelper.object(realm ->
						realm
								.where(RealmTutorCard.class)
								.equalTo("user.id", id)
								.equalTo("isDeleted", false)
								.beginGroup()
								.beginGroup()
								.equalTo("sourceLangId", mSourceLang)
								.equalTo("targetLangId", mTargetLang)
								.endGroup()
								.or()
								.beginGroup()
								.equalTo("sourceLangId", mTargetLang)
								.equalTo("targetLangId", mSourceLang)
								.endGroup()
								.endGroup()
								.sort("lastAccess", Sort.DESCENDING)
								.findAll()))
				.flatMap(Observable::from);
    }

}
