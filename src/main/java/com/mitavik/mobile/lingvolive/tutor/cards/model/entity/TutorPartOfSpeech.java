/*
 * Lists the parts of speech a card can carry, with Unknown as the fallback. search maps a
 * constant's exact name to its value, logging and returning Unknown when nothing matches.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.entity;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;

public enum  TutorPartOfSpeech {
    Unknown,
    Noun,
    NounMasculine,
    NounFeminine,
    NounNeuter,
    Pronoun,
    Adjective,
    Numeral,
    Infinitive,
    Verb,
    Participle,
    VerbAdverb,
    Gerund,
    Adverb,
    Conjunction,
    Particle,
    Interjection,
    Preposition;

    public static TutorPartOfSpeech search(@NonNull String stringValue) {
        TutorPartOfSpeech partOfSpeech = Unknown;
        try {
            // This match is case-sensitive: "Noun" gives Noun but "noun" gives Unknown. A null
            // argument throws NullPointerException, which this catch does not cover.
            partOfSpeech = valueOf(stringValue);
        } catch (IllegalArgumentException e) {
            Logger.w(TutorPartOfSpeech.class.getSimpleName(), e);
        }
        return partOfSpeech;
    }
}
