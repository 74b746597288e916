/*
 * Repository backed by the Retrofit CreationTutorCardsApi. It maps the repository call one-to-one
 * onto the HTTP request, so each call produces a new request Observable, and errors such as
 * network failures reach subscribers unchanged.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;

import java.util.List;

import rx.Observable;

public class CreationTutorCardsRetrofitRepository implements CreationTutorCardsRepository {
    private static final String TAG = CreationTutorCardsRetrofitRepository.class.getSimpleName();
    private final CreationTutorCardsApi mApi;

    public CreationTutorCardsRetrofitRepository(CreationTutorCardsApi api) {
        this.mApi = api;
    }

    @Override
    public Observable<List<CreationTutorCard>> getTutorCards(@NonNull String query, int sourceLangId, int targetLangId) {
        // The parameters map directly to the API's text, SrcLang and DstLang query parameters.
        return mApi.getTutorCards(query, sourceLangId, targetLangId);
    }
}
