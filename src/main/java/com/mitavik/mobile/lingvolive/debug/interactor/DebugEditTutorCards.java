/*
 * Rewrites a limited number of tutor cards for testing. Each card keeps its heading, example,
 * transcription and part of speech, and gets a stamped translation and comment.
 */
package com.mitavik.mobile.lingvolive.debug.interactor;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.EditTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsForCurrentLangDirection;

import java.util.ArrayList;
import java.util.List;

/**
 * Edits up to count cards of the current language direction through EditTutorCard, rewriting the
 * translation and comment of each. Blocks until all are stored.
 */
public class DebugEditTutorCards {

    public void edit(int count) {
        List<String[]> cards = RealmHelper.sandbox(realm ->
                new GetCardsForCurrentLangDirection(LingvoLiveApplication.app().getGraph().tutorLangDirections())
                        .getRealm(realm)
                        .take(count)
                        .map(card -> new String[]{card.getId(), card.getHeading(), card.getExample(),
                                card.getTranscription(), card.getPartOfSpeech()})
                        .toList()
                        .toBlocking()
                        .first());
        // A null result from the sandbox counts as no cards, so the loop does not run.
        if (cards == null) {
            cards = new ArrayList<>();
        }

        long stamp = System.currentTimeMillis();
        EditTutorCard editTutorCard = new EditTutorCard();
        for (String[] card : cards) {
            // All cards in one run share the same stamp, so their new translation and comment
            // texts are identical.
            editTutorCard.edit(card[0], card[1], "edited translation " + stamp, card[2], card[3],
                    "debug edit " + stamp, card[4])
                    .toBlocking()
                    .first();
        }
    }
}
