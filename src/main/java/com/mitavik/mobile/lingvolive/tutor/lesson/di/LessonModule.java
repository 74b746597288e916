/*
 * Dagger module that builds the lesson screen's objects from the LessonArguments passed to its
 * constructor. The argument type decides which card use case is made. That use case and a
 * card-by-id use case go into a LessonPresenterImpl bound under the name "presenter", and that
 * presenter is wrapped in a LessonCommunicationBus, which is the unnamed LessonPresenter binding
 * the component exposes.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.model.entity.TutorCardLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetCardsFromTutorGroupByLearningStatus;
import com.mitavik.mobile.lingvolive.tutor.lesson.GroupLessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetAllNotLearningCardsForLesson;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetGroupNotLearningCardsForLesson;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetNotLearningCardsForLessonUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.bus.LessonCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenterImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LessonModule {
    /**
     * Read each time provideNotLearningCards runs, so it decides which use case the presenter
     * gets.
     */
    LessonArguments args;

    public LessonModule(LessonArguments args) {
        this.args = args;
    }

    @Provides
    GetNotLearningCardsForLessonUseCase provideNotLearningCards() {
        return GetCardsFactory.get(args);
    }

    @Provides
    GetCardByIdUseCase provideGetCardById() {
        // Unscoped, so each request gets a new GetCardById; the component asks for one when the
        // presenter is first built.
        return new GetCardById();
    }

    @Provides
    @Named("presenter")
    @PerFragment
    LessonPresenter providePresenter(@NonNull GetNotLearningCardsForLessonUseCase notLearningCardsForLessonUseCase, GetCardByIdUseCase getCardByIdUseCase) {
        return new LessonPresenterImpl(notLearningCardsForLessonUseCase, getCardByIdUseCase);
    }

    @Provides
    @PerFragment
    LessonPresenter provideCommunicationBus(@Named("presenter") LessonPresenter presenter) {
        return new LessonCommunicationBus(presenter);
    }

    private static class GetCardsFactory {
        public static GetNotLearningCardsForLessonUseCase get(LessonArguments args) {
            // Group arguments give a use case limited to that group's NotLearned cards; any other
            // LessonArguments, including a copy() of group arguments, gives the use case over all
            // not-learned cards.
            if (args instanceof GroupLessonArguments) {
                GroupLessonArguments groupArgs = (GroupLessonArguments) args;
                return new GetGroupNotLearningCardsForLesson(
                        new GetCardsFromTutorGroupByLearningStatus(groupArgs.getGroupId(), TutorCardLearningStatus.NotLearned),
                        groupArgs.getSourceLangId(),
                        groupArgs.getTargetLangId(),
                        groupArgs.isWordToTranslation()
                );
            } else {
                return new GetAllNotLearningCardsForLesson(
                        args.getSourceLangId(),
                        args.getTargetLangId(),
                        args.isWordToTranslation()
                );
            }
        }
    }
}
