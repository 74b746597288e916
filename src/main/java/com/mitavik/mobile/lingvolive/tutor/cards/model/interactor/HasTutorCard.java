/*
 * Tells whether the given user already has a live tutor card with the same content. hasCard builds
 * one Realm query. Heading, translation and user id must match exactly, and the language ids are
 * compared with the given ones in both orders. Six optional text fields go through equalOrEmpty,
 * and deleted cards are excluded. Any match gives true.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import io.realm.Realm;
import io.realm.RealmQuery;

public class HasTutorCard {
    private static final String TAG = "HasTutorCard";

    /**
     * Only existence matters: findFirst is compared with null and the card itself is not returned.
     * The language-pair block compares sourceLangId and targetLangId with the given ids in both
     * orders, joined by or().
     */
    public boolean hasCard(@NonNull Realm realm, @NonNull String heading,
                                   String translation,
                                   int sourceLangId,
                                   int targetLangId,
                                   String example,
                                   String transcription,
                                   String dictionaryName,
                                   String comment,
                                   String soundUri,
                                   String partOfSpeech,
                                   String userId) {

        // Every argument, including the user id, is written to the debug log on each call.
        Logger.d(TAG, "Tutor: has card = " + heading + "|" + translation + "|" + sourceLangId + "-" + targetLangId
                + "|" + example + "|" + transcription + "|" + dictionaryName + "|" + comment + "|" + soundUri + "|" + partOfSpeech + "|" + userId);

        // Выбираем все объекты, которые соответсвуют параметрам.
        // При получении соответсвия равенству не учитываем пустую строку и null в необходимых полях
        return
                equalOrEmpty(
                        equalOrEmpty(
                                equalOrEmpty(
                                        equalOrEmpty(
                                                equalOrEmpty(
                                                        equalOrEmpty(
                                                                realm.where(RealmTutorCard.class)
                                                                        .equalTo("heading", heading)
                                                                        .equalTo("translation", translation)
                                                                        .equalTo("user.id", userId)
                                                                        .beginGroup()
                                                                            .beginGroup()
                                                                                .equalTo("sourceLangId", sourceLangId)
                                                                                .equalTo("targetLangId", targetLangId)
                                                                                .or()
                                                                                .equalTo("sourceLangId", targetLangId)
                                                                                .equalTo("targetLangId", sourceLangId)
                                                                            .endGroup()
                                                                        .endGroup(),
                                                                "example", example),
                                                        "transcription", transcription),
                                                "dictionaryName", dictionaryName),
                                        "comment", comment),
                                "soundUri", soundUri),
                        "partOfSpeech", partOfSpeech)
                        .equalTo("isDeleted", false)
                        .findFirst() != null;
    }

    /**
     * Adds an equality on key to the query and returns it. A null or empty value matches a stored
     * empty string or null, so the two count as the same. For example, example null matches cards
     * whose example is "" or null, but not "hello".
     */
    private RealmQuery equalOrEmpty(RealmQuery query, String key, String value) {
        // Any other value must match exactly. heading and translation do not go through this
        // helper, so for them null and "" stay distinct.
        if(value == null || value.equals("")) {
            return query
                    .beginGroup()
                    .equalTo(key, "").or().equalTo(key, (String)null)
                    .endGroup();
        } else {
            return query
                    .equalTo(key, value);
        }
    }
}
