/*
 * Writes a card's learning status in a Realm transaction, then runs the follow-up steps. The
 * lookup here has no isDeleted filter, so a soft-deleted card is updated too. After the write, it
 * fires the LESSON_LEARNT rate-us trigger, asks whether the rate dialog may show, starts a user
 * sync, and records an edit of the card's "isLearned" field through GetSyncCards. When that edit
 * emits only false or nothing, the filter leaves the stream empty and the fallback logs a debug
 * message and emits false. toCompletable drops every value, so callers see only completion or an
 * error.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.rate.RateUsManager;
import com.mitavik.mobile.lingvolive.rate.Triggers;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.realm.RealmTutorCard;
import com.mitavik.mobile.lingvolive.tutor.sync.interactors.GetSyncCards;
import com.mitavik.mobile.lingvolive.tutor.sync.service.SyncTutorService;

import rx.Completable;
import rx.Observable;

public class SetLearningStatus implements SetLearningStatusUseCase {

    static final String TAG = SetLearningStatus.class.getSimpleName();

    @Override
    public Completable set(@NonNull String cardId, @NonNull String learningStatus) {
        return RealmHelper.sandboxObservableTransaction(realm -> {
            boolean state;
            // The card is found by id alone, and the flag reports whether a row was found and
            // changed.
            RealmTutorCard realmTutorCard = realm.where(RealmTutorCard.class).equalTo("id", cardId).findFirst();
            if (realmTutorCard != null) {
                realmTutorCard.setLearningStatus(learningStatus);
                state = true;
            } else {
                state = false;
            }
            return state;
        })
                .map(aBoolean -> {
                            RateUsManager.getInstance().invoke(Triggers.LESSON_LEARNT);
                            RateUsManager.getInstance().notifyIfCanShowDialog();
                            SyncTutorService.runUserSync();
                            return true;
                        }
                )
                .flatMap(aBoolean -> new GetSyncCards().edit(cardId, "isLearned"))
                .filter(Boolean::valueOf)
                .switchIfEmpty(Observable.fromCallable(() -> {
                            Logger.d(TAG, "Tutor. Card can't set LearningStatus because the card with same id can't be found!");
                            return false;
                        }
                ))
                .toCompletable();
    }
}
