/*
 * Shared base for lesson card loaders. It stores the lesson's language pair and direction, and
 * gives subclasses two pipeline steps: isValid tests one card against that pair and direction, and
 * cutAndShuffle picks a random subset. Subclasses filter each card with isValid before calling
 * cutAndShuffle on the collected list.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public abstract class GetNotLearningCardsForLesson implements GetNotLearningCardsForLessonUseCase {

    protected final int sourceLangId;
    protected final int targetLangId;
    protected final boolean isWordToTranslation;

    public GetNotLearningCardsForLesson(int sourceLangId, int targetLangId, boolean isWordToTranslation) {
        this.sourceLangId = sourceLangId;
        this.targetLangId = targetLangId;
        this.isWordToTranslation = isWordToTranslation;
    }

    @NonNull
    protected List<RealmTutorCard> cutAndShuffle(@NonNull List<RealmTutorCard> cards) {
        // Draws resultSize cards without replacement by removing a random index from the shrinking
        // input. For example, 20 cards give 15, drawn with bounds 20, 19 … 6. The input list is
        // mutated. An empty list returns an empty list.
        Random random = new Random(System.nanoTime());
        final int originalSize = cards.size();
        final int resultSize = Math.min(originalSize, 15);
        List<RealmTutorCard> cardResult = new ArrayList<>(resultSize);
        for (int i = 0; i < resultSize; i++) {
            RealmTutorCard nextCard = cards.remove(random.nextInt(originalSize - i));
            cardResult.add(nextCard);
        }
        return cardResult;
    }

    /**
     * A card passes only if its pair equals the lesson pair directly or reversed and the required
     * text is non-empty. For a direct match that text is the heading in word-to-translation mode
     * and otherwise the translation; for a reversed card the roles swap. A card of any other pair
     * gives false.
     */
    protected boolean isValid(@NonNull RealmTutorCard realmTutorCard) {
        if (realmTutorCard.getSourceLangId() == sourceLangId && realmTutorCard.getTargetLangId() == targetLangId) {
            if (isWordToTranslation) {
                return !TextUtils.isEmpty(realmTutorCard.getHeading());
            } else {
                return !TextUtils.isEmpty(realmTutorCard.getTranslation());
            }
        } else if (realmTutorCard.getSourceLangId() == targetLangId && realmTutorCard.getTargetLangId() == sourceLangId) {
            if (isWordToTranslation) {
                return !TextUtils.isEmpty(realmTutorCard.getTranslation());
            } else {
                return !TextUtils.isEmpty(realmTutorCard.getHeading());
            }
        }
        return false;
    }
}
