/*
 * Implements the manager by passing every request straight to the repository it was built with. It
 * adds no caching, mapping or error handling of its own, so the emitted cards, the errors and the
 * scheduling all come from the repository.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.repository.CreationTutorCardsRepository;

import java.util.List;

import rx.Observable;

public class CreationTutorCardsManagerImpl implements CreationTutorCardsManager {
    private final CreationTutorCardsRepository mRepository;

    public CreationTutorCardsManagerImpl(@NonNull CreationTutorCardsRepository repository) {
        this.mRepository = repository;
    }

    @Override
    public Observable<List<CreationTutorCard>> getTutorCards(@NonNull String text, int srcLangId, int dstLangId) {
        // Returns the repository's Observable unchanged, with the arguments in the same order.
        return mRepository.getTutorCards(text, srcLangId, dstLangId);
    }
}
