/*
 * Data-source abstraction that fetches tutor cards for a query and a pair of language ids as an
 * Observable list.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;

import java.util.List;

import rx.Observable;

public interface CreationTutorCardsRepository {

    Observable<List<CreationTutorCard>> getTutorCards(String query, int sourceLangId, int targetLangId);
}
