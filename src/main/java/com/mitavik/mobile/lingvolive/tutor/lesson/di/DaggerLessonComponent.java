/*
 * Dagger component that wires the lesson screen's objects from a LessonModule. initialize builds
 * the providers in dependency order: the card use cases, then a cached presenter built from them,
 * then a cached communication bus wrapping that presenter. getPresenter hands out the bus. The
 * Builder refuses to build until both a LessonModule and a Graph have been supplied.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.di;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.model.interactor.GetNotLearningCardsForLessonUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.ui.presenter.LessonPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLessonComponent implements LessonComponent {
  private Provider<GetNotLearningCardsForLessonUseCase> provideNotLearningCardsProvider;

  private Provider<GetCardByIdUseCase> provideGetCardByIdProvider;

  private Provider<LessonPresenter> providePresenterProvider;

  private Provider<LessonPresenter> provideCommunicationBusProvider;

  private DaggerLessonComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is created before the provider that takes it as an argument.
   */
  private void initialize(final Builder builder) {
    this.provideNotLearningCardsProvider =
        LessonModule_ProvideNotLearningCardsFactory.create(builder.lessonModule);

    this.provideGetCardByIdProvider = LessonModule_ProvideGetCardByIdFactory.create(builder.lessonModule);

    // DoubleCheck caches the first result, so this component creates only one LessonPresenterImpl
    // and its two use cases are requested once, when that presenter is first built.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LessonModule_ProvidePresenterFactory.create(
                builder.lessonModule,
                provideNotLearningCardsProvider,
                provideGetCardByIdProvider));

    // Also cached, so every getPresenter call returns the same bus, which wraps the single cached
    // presenter.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            LessonModule_ProvideCommunicationBusFactory.create(
                builder.lessonModule, providePresenterProvider));
  }

  @Override
  public LessonPresenter getPresenter() {
    // Returns the LessonCommunicationBus rather than the raw presenter; callers see the presenter
    // only through the bus.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private LessonModule lessonModule;

    private Graph graph;

    private Builder() {}

    /**
     * Throws IllegalStateException naming whichever dependency is still null, checking
     * lessonModule first.
     */
    public LessonComponent build() {
      if (lessonModule == null) {
        throw new IllegalStateException(LessonModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerLessonComponent(this);
    }

    public Builder lessonModule(LessonModule lessonModule) {
      // A null argument fails here at once, not later in build().
      this.lessonModule = Preconditions.checkNotNull(lessonModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
