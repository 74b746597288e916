/*
 * Supplies the lesson-finished dependencies from the LessonArguments passed to the constructor.
 * The card-count use case is chosen by the argument type, and the presenter is built from it and a
 * GetCardById. That presenter is then wrapped in a LessonFinishedCommunicationBus, and both
 * presenter bindings are PerFragment scoped.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.lesson.GroupLessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.LessonArguments;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsForDirection;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsForGroup;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.bus.LessonFinishedCommunicationBus;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenterImpl;

import dagger.Provides;

import javax.inject.Named;

@dagger.Module
public class LessonFinishedModule {

    /**
     * Read only when the card-count use case is provided. A null value therefore does not fail at
     * construction but later, with NullPointerException from the non-group branch.
     */
    private LessonArguments args;

    public LessonFinishedModule(LessonArguments args) {
        this.args = args;
    }

    @Provides
    GetCardById provideGetCardById() {
        return new GetCardById();
    }

    @Provides
    GetNumberOfCardsUseCase provideGetNumberOfCardsUseCase() {
        return GetNumberOfCardsFactory.get(args);
    }

    /**
     * This wrapper is the unqualified presenter binding, so anything asking for
     * LessonFinishedPresenter without the name gets the bus around the named presenter.
     */
    @PerFragment
    @Provides
    LessonFinishedPresenter provideCommunicationBus(@Named("presenter") LessonFinishedPresenter presenter) {
        return new LessonFinishedCommunicationBus(presenter);
    }

    @PerFragment
    @Provides
    @Named("presenter")
    LessonFinishedPresenter providePresenter(GetCardById getCard, GetNumberOfCardsUseCase getNumberOfCards) {
        return new LessonFinishedPresenterImpl(getCard, getNumberOfCards);
    }

    private static class GetNumberOfCardsFactory {

        public static GetNumberOfCardsUseCase get(LessonArguments arg) {

            // Group arguments also pass their group id, which limits the count to that group. Any
            // other LessonArguments subtype counts by language pair and direction only.
            if(arg instanceof GroupLessonArguments) {
                String groupid = ((GroupLessonArguments) arg).getGroupId();
                return new GetNumberOfCardsForGroup(arg.getSourceLangId(), arg.getTargetLangId(), arg.isWordToTranslation(), groupid);
            }
            else {
                return new GetNumberOfCardsForDirection(arg.getSourceLangId(), arg.getTargetLangId(), arg.isWordToTranslation());
            }
        }
    }
}
