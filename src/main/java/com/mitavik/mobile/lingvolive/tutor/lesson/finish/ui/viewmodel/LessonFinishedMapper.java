/*
 * Fills a LessonFinishedViewModel from lists of tutor cards. Each update method mutates and
 * returns the view model it is given, so the two can be applied one after the other.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.viewmodel;

import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.annimon.stream.Stream;

import java.util.List;

public class LessonFinishedMapper {


    public LessonFinishedViewModel update(List<TutorCard> data, LessonFinishedViewModel viewModel) {
        // For example, 5 cards with 3 Learned give 3 and allow a retry; all 5 learned or an empty
        // list turn retry off.
        int numberOfCardsLearnt = (int) Stream.of(data)
                .filter(card -> card.getLearningStatus().equals(TutorCardLearningStatus.Learned))
                .count();

        viewModel.setNumberOfCardsLearnt(numberOfCardsLearnt);
        viewModel.setCanRetryLesson(numberOfCardsLearnt < data.size());

        return viewModel;
    }

    public LessonFinishedViewModel update(int cardAvailableNumber, List<TutorCard> data, LessonFinishedViewModel viewModel) {
        // True unless the NotLearned count equals cardAvailableNumber: 10 available with 7 not
        // learned gives true, and 10 with 10 gives false.
        boolean canStartNewLesson = Stream.of(data)
                .filter(card -> card.getLearningStatus().equals(TutorCardLearningStatus.NotLearned))
                .count() != cardAvailableNumber;

        viewModel.setCanStartNewLesson(canStartNewLesson);

        return viewModel;
    }
}
