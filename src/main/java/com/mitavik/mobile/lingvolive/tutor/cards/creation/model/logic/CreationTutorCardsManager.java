/*
 * Declares the model-layer lookup: given a text and source and target language ids, it returns an
 * RxJava stream that emits a list of tutor cards.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.creation.model.logic;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.tutor.cards.creation.model.entity.CreationTutorCard;

import java.util.List;

import rx.Observable;

public interface CreationTutorCardsManager {

    Observable<List<CreationTutorCard>> getTutorCards(@NonNull String text, int srcLangId, int dstLangId);
}
