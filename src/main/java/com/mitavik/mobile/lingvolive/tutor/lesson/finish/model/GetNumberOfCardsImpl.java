/*
 * Base for the card-count use cases: each subclass builds a Realm query for the current user, and
 * the shared helpers add a learning-status filter and a language-direction filter. get takes the
 * user id from Profile, runs getCount inside RealmHelper.object and narrows the Long count to an
 * int.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.model;

import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.realm.rx.RealmHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;

import io.realm.Realm;
import io.realm.RealmQuery;

import rx.Observable;

public abstract class GetNumberOfCardsImpl implements GetNumberOfCardsUseCase {

    private int mSourceLangId;
    private int mTargetLangId;
    private boolean mIsWordToTranslation;

    public GetNumberOfCardsImpl(int sourceLangId, int targetLangId, boolean isWordToTranslation) {
        mSourceLangId = sourceLangId;
        mTargetLangId = targetLangId;
        mIsWordToTranslation = isWordToTranslation;
    }

    @Override
    public Observable<Integer> getNotLearned() {
        return get(true);
    }

    /**
     * With notLearnedOnly true, only cards with status NotLearned are counted; with false, every
     * card that passes the direction filter is counted. Long.intValue truncates counts above
     * Integer.MAX_VALUE.
     */
    public Observable<Integer> get(boolean notLearnedOnly) {
        return Profile.emitIdOrThrow()
                .flatMap(userId -> RealmHelper.object(realm -> {
                    return getCount(realm, userId, notLearnedOnly);
                }))
                .map(Long::intValue);
    }

    abstract Long getCount(Realm realm, String userId, boolean notLearnedOnly);

    /**
     * Keeps cards in the pair stored either way round whose field for this direction is non-empty.
     * For example, with source 1 and target 2 in word-to-translation mode, a card stored 1→2 needs
     * a heading and one stored 2→1 needs a translation; the other mode swaps the two fields. The
     * outer group keeps the or from splitting the conditions already on the query.
     */
    protected RealmQuery selectNotEmpty(RealmQuery query) {
        if (mIsWordToTranslation) {
            return query
                    .beginGroup()
                    .beginGroup()
                    .equalTo("sourceLangId", mSourceLangId)
                    .equalTo("targetLangId", mTargetLangId)
                    .isNotEmpty("heading")
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("sourceLangId", mTargetLangId)
                    .equalTo("targetLangId", mSourceLangId)
                    .isNotEmpty("translation")
                    .endGroup()
                    .endGroup();
        } else {
            return query
                    .beginGroup()
                    .beginGroup()
                    .equalTo("sourceLangId", mSourceLangId)
                    .equalTo("targetLangId", mTargetLangId)
                    .isNotEmpty("translation")
                    .endGroup()
                    .or()
                    .beginGroup()
                    .equalTo("sourceLangId", mTargetLangId)
                    .equalTo("targetLangId", mSourceLangId)
                    .isNotEmpty("heading")
                    .endGroup()
                    .endGroup();
        }
    }

    protected RealmQuery selectAllOrNotLearned(RealmQuery query, boolean notLearnedOnly) {
        if (notLearnedOnly) {
            // The comparison uses the enum name, so a stored learningStatus must hold exactly that
            // string to match.
            query = query.equalTo("learningStatus", TutorCardLearningStatus.NotLearned.name());
        }
        return query;
    }

}
