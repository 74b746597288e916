/*
 * Builds the lesson-finished object graph from a LessonFinishedModule and a Graph, and hands out
 * the presenter through getPresenter. Builder.build checks both inputs, then initialize wires the
 * providers in dependency order. The card lookup and card-count use cases feed the scoped
 * presenter, and that presenter feeds the scoped communication bus that getPresenter returns.
 * Three more providers read the HTTP engine, auth data and analytics from the Graph and are
 * combined into a members injector for LessonFinishedFragment.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.finish.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardById;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.model.GetNumberOfCardsUseCase;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.presenter.LessonFinishedPresenter;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedFragment;
import com.mitavik.mobile.lingvolive.tutor.lesson.finish.ui.view.LessonFinishedFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLessonFinishedComponent implements LessonFinishedComponent {
  private Provider<GetCardById> provideGetCardByIdProvider;

  private Provider<GetNumberOfCardsUseCase> provideGetNumberOfCardsUseCaseProvider;

  private Provider<LessonFinishedPresenter> providePresenterProvider;

  private Provider<LessonFinishedPresenter> provideCommunicationBusProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  private MembersInjector<LessonFinishedFragment> lessonFinishedFragmentMembersInjector;

  private DaggerLessonFinishedComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each factory captures the provider objects it is given when it is created.
   * A provider field must therefore be assigned before any factory that takes it, or that factory
   * would hold null and fail on its first get.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideGetCardByIdProvider =
        LessonFinishedModule_ProvideGetCardByIdFactory.create(builder.lessonFinishedModule);

    this.provideGetNumberOfCardsUseCaseProvider =
        LessonFinishedModule_ProvideGetNumberOfCardsUseCaseFactory.create(
            builder.lessonFinishedModule);

    // DoubleCheck caches the first presenter built, so every later request on this component gets
    // the same instance. The two unscoped use-case providers are read only for that first build.
    this.providePresenterProvider =
        DoubleCheck.provider(
            LessonFinishedModule_ProvidePresenterFactory.create(
                builder.lessonFinishedModule,
                provideGetCardByIdProvider,
                provideGetNumberOfCardsUseCaseProvider));

    // Also cached, and it reads the cached presenter, so repeated getPresenter calls return one
    // bus wrapping one presenter.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            LessonFinishedModule_ProvideCommunicationBusFactory.create(
                builder.lessonFinishedModule, providePresenterProvider));

    // Not cached: every get asks the Graph again, and a null answer throws NullPointerException
    // with the message below instead of reaching the fragment.
    this.httpEngineProvider =
        new Factory<IHttpEngine>() {
          // Captured when the anonymous factory is created, so later changes to the builder do not
          // reach this component.
          private final Graph graph = builder.graph;

          @Override
          public IHttpEngine get() {
            return Preconditions.checkNotNull(
                graph.httpEngine(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.authDataProvider =
        new Factory<AuthData>() {
          private final Graph graph = builder.graph;

          @Override
          public AuthData get() {
            return Preconditions.checkNotNull(
                graph.authData(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gAnalyticsProvider =
        new Factory<GAnalytics>() {
          private final Graph graph = builder.graph;

          @Override
          public GAnalytics get() {
            return Preconditions.checkNotNull(
                graph.gAnalytics(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Combines the three Graph-backed providers, so Graph lookups happen when a fragment is
    // injected, not during initialize.
    this.lessonFinishedFragmentMembersInjector =
        LessonFinishedFragment_MembersInjector.create(
            httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  @Override
  public LessonFinishedPresenter getPresenter() {
    // Returns the communication bus, not the bare presenter from providePresenterProvider; callers
    // reach the presenter only through that wrapper.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private LessonFinishedModule lessonFinishedModule;

    private Graph graph;

    private Builder() {}

    /**
     * Both inputs are required; a missing one fails here with IllegalStateException naming its
     * class, so the problem shows at build time instead of on first use.
     */
    public LessonFinishedComponent build() {
      if (lessonFinishedModule == null) {
        throw new IllegalStateException(
            LessonFinishedModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerLessonFinishedComponent(this);
    }

    /**
     * A null module is rejected at once with NullPointerException; a second call replaces the
     * earlier value.
     */
    public Builder lessonFinishedModule(LessonFinishedModule lessonFinishedModule) {
      this.lessonFinishedModule = Preconditions.checkNotNull(lessonFinishedModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
