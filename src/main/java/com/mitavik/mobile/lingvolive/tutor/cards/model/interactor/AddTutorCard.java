/*
 * Saves a new tutor card to Realm unless an equal live card already exists, then asks for it to be
 * synced. add checks HasTutorCard and builds and stores the card in its own transaction. It hands
 * the new id to GetSyncCards.create and, when that emits true, starts a user sync. The returned
 * Observable emits true in that case, and false when the card was a duplicate, got no id or the
 * sync step emitted nothing true.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncCards;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import rx.Observable;

public class AddTutorCard {
    private static final String TAG = "AddTutorCard";

    public Observable<Boolean> add(@NonNull String heading,
                                   String translation,
                                   int sourceLangId,
                                   int targetLangId,
                                   String example,
                                   String transcription,
                                   String dictionaryName,
                                   String comment,
                                   String soundUri,
                                   String partOfSpeech,
                                   String userId,
                                   Long postId) {

        // Every argument, including the user id, is written to the debug log on each call.
        Logger.d(TAG, "Tutor: add = " + heading + "|" + translation + "|" + sourceLangId + "-" + targetLangId
                + "|" + example + "|" + transcription + "|" + dictionaryName + "|" + comment + "|" + soundUri + "|" + partOfSpeech + "|" + userId + "|" + postId);

        return RealmHelper
                .sandboxObservable(realm -> {
                    // Returning null marks a duplicate; the filter below drops it, so the chain
                    // ends empty and defaultIfEmpty turns that into false.
                    if (new HasTutorCard().hasCard(realm, heading, translation, sourceLangId, targetLangId, example, transcription, dictionaryName, comment, soundUri, partOfSpeech, userId))
                        return null;

                    // A missing part of speech is stored as Unknown, and every new card starts as
                    // NotLearned.
                    RealmTutorCard.Builder builder = new RealmTutorCard.Builder()
                            .setHeading(heading)
                            .setTranslation(translation)
                            .setSourceLangId(sourceLangId)
                            .setTargetLangId(targetLangId)
                            .setExample(example)
                            .setTranscription(transcription)
                            .setDictionaryName(dictionaryName)
                            .setComment(comment)
                            .setSoundUri(soundUri)
                            .setPartOfSpeech(partOfSpeech == null ? TutorPartOfSpeech.Unknown.name() : partOfSpeech)
                            .setLearningStatus(TutorCardLearningStatus.NotLearned.name())
                            .setUserId(userId);
                    // postId is optional; intValue keeps only the low 32 bits, so a value such as
                    // 2147483648 would be stored as -2147483648.
                    if (postId != null)
                        builder.setPostId(postId.intValue());

                    // copyToRealm has to run inside a write transaction, so the write is wrapped
                    // in an explicit begin and commit here.
                    realm.beginTransaction();
                    RealmTutorCard realmCard = realm.copyToRealm(builder.build());
                    realm.commitTransaction();
                    return realmCard != null ? realmCard.getId() : null;
                })
                .filter(id -> id != null)
                .flatMap(newCardId -> new GetSyncCards().create(newCardId))
                .filter(Boolean::valueOf)
                .map(value -> {
                    // Sync is requested only after GetSyncCards.create has emitted true for the
                    // new card id.
                    SyncTutorService.runUserSync();
                    return true;
                })
                .defaultIfEmpty(false);
    }
}
