/*
 * Counts how many of the given list entries are Learned cards by loading them through GetCardById
 * and tallying while they stream past, then emits the total once.
 */
package com.mitavik.mobile.lingvolive.tutor.group.cards.interactor;

import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.LazyTutorViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import rx.Observable;

public class GetLearnedCardsCount {

    private GetCardById mGetCardById = new GetCardById();

    /**
     * All ids are gathered into one list, so GetCardById is called once. The counter is created
     * per call, and last() holds the result back until the final card has been counted.
     */
    public Observable<Integer> get(List<LazyTutorViewModel> cards) {
        final AtomicInteger mLearnedCardsCount = new AtomicInteger(0);
        return Observable.from(cards)
                .map(LazyTutorViewModel::getId)
                .toList()
                .flatMap(__ ->  mGetCardById.getRealm(__))
                .map(card -> {
                    // The status is compared to the enum constant's name.
                    if (card.getLearningStatus().equals(TutorCardLearningStatus.Learned.name()))
                        mLearnedCardsCount.incrementAndGet();
                    return card;
                })
                .last()
                .map(__ -> mLearnedCardsCount.get());
    }
}
