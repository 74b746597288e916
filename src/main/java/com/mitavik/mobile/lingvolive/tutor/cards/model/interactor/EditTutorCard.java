/*
 * Writes new text fields onto a tutor card and, for a non-empty card id, reports the edit for
 * sync. edit looks the card up by id. When the id is empty or unknown, it falls back to a fresh
 * RealmTutorCard carrying the current language pair. It sets the fields in one transaction and
 * then, if cardId is non-empty, passes SYNC_CHANGES to GetSyncCards.edit before starting a user
 * sync. The result emits true once these steps finish.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncCards;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import java.util.Arrays;
import java.util.List;

import rx.Observable;

public class EditTutorCard {
    private static final String TAG = "EditTutorCard";
    /**
     * Field names reported to GetSyncCards.edit; all nine are sent on every edit, whether or not
     * their values changed.
     */
    private static final List<String> SYNC_CHANGES = Arrays.asList("fromText", "fromTextPlain", "toText",
            "toTextPlain", "example", "fromTextTranscription", "comment", "isLearned", "partOfSpeech");

    public Observable<Boolean> edit(String cardId,
                                    @NonNull String heading,
                                    String translation,
                                    String example,
                                    String transcription,
                                    String comment,
                                    String partOfSpeech) {

        return RealmHelper
                .sandboxObservable(realm -> {
                    RealmTutorCard realmCard = null;
                    if (!TextUtils.isEmpty(cardId))
                        realmCard = realm
                                .where(RealmTutorCard.class)
                                .equalTo("id", cardId)
                                .findFirst();

                    // The caller supplies no language ids, so a fresh card takes its source and
                    // target languages from LangDataImpl.
                    if(realmCard == null) {
                        realmCard = new RealmTutorCard();
                        LangData langData = new LangDataImpl();
                        realmCard.setSourceLangId(langData.getSourceLang().getLangId());
                        realmCard.setTargetLangId(langData.getTargetLang().getLangId());
                    }

                    realm.beginTransaction();
                    realmCard.setHeading(heading);
                    realmCard.setTranslation(translation);
                    realmCard.setExample(example);
                    realmCard.setTranscription(transcription);
                    realmCard.setComment(comment);
                    // Any edit resets the learning status to NotLearned, and a null part of speech
                    // becomes Unknown.
                    realmCard.setLearningStatus(TutorCardLearningStatus.NotLearned.name());
                    realmCard.setPartOfSpeech(partOfSpeech == null ? TutorPartOfSpeech.Unknown.name() : partOfSpeech);
                    realm.commitTransaction();

                    return true;
                })
                // A stored card's changed fields are recorded for the next sync, which is then asked for.
                .flatMap(edited -> TextUtils.isEmpty(cardId) ? Observable.just(edited)
                        : new GetSyncCards().edit(cardId, SYNC_CHANGES)
                                .map(recorded -> {
                                    // The edit result is passed on only after runUserSync is
                                    // called, so subscribers see true after the sync request.
                                    SyncTutorService.runUserSync();
                                    return edited;
                                }));
    }
}
