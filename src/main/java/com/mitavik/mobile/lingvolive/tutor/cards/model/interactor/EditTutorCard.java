package com.mitavik.mobile.lingvolive.tutor.cards.model.interactor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.lang.LangDataImpl;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorPartOfSpeech;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;

import rx.Observable;

/**
 * Updates the card with the given id. When the id is null, empty or not found, it fills a new
 * unmanaged card instead.
 */
public class EditTutorCard {
    private static final String TAG = "EditTutorCard";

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
                    // A null or empty id skips the lookup and goes to the new-card path.
                    if (!TextUtils.isEmpty(cardId))
                        realmCard = realm
                                .where(RealmTutorCard.class)
                                .equalTo("id", cardId)
                                .findFirst();

                    // A new card takes the current language pair from LangDataImpl. Existing cards
                    // keep their own pair.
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
                    // Every edit resets learning progress to NotLearned.
                    realmCard.setLearningStatus(TutorCardLearningStatus.NotLearned.name());
                    // Same null rule as in AddTutorCard: a missing part of speech becomes Unknown.
                    realmCard.setPartOfSpeech(partOfSpeech == null ? TutorPartOfSpeech.Unknown.name() : partOfSpeech);
                    realm.commitTransaction();

                    // Always emits true. There is no check whether any value differed.
                    return true;
                });
    }
}
