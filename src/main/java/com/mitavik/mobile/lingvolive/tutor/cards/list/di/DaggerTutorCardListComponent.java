/*
 * Wires the tutor card list screen's objects from an outer Graph and a TutorCardListModule.
 * Graph-backed providers forward to the matching Graph method on every call. Module-backed
 * providers call the module's provide methods, and the presenter, communication bus and words
 * dashboard presenter are wrapped in DoubleCheck so each is created once per component.
 * getPresenter hands out the communication bus, which wraps the real presenter, and that presenter
 * in turn receives the same dashboard presenter that wordsDashboardPresenter returns.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.list.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.TutorCardListFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.TutorCardListFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.presenter.TutorCardListPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.cards.words_dashboard.WordsDashboardPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTutorCardListComponent implements TutorCardListComponent {
  /**
   * Every provider field is assigned once in initialize and never reassigned afterwards.
   */
  private Provider<AuthData> authDataProvider;

  private Provider<Context> contextProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<LangDirectionsTracker> langDirectionsTrackerProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<Profile> profileProvider;

  /**
   * Despite its type, this field yields the TutorCardListCommunicationBus built around the
   * presenter from providePresenterProvider, not that presenter itself.
   */
  private Provider<TutorCardListPresenter> provideCommunicationBusProvider;

  private Provider<TutorCardListPresenter> providePresenterProvider;

  private Provider<RemoveTutorCard> provideRemoveTutorCardsProvider;

  private Provider<WordsDashboardPresenter> provideWordDashboardPresenterProvider;

  private Provider<RealmChangeManager> realmChangeManagerProvider;

  private MembersInjector<TutorCardListFragment> tutorCardListFragmentMembersInjector;

  private Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private DaggerTutorCardListComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here: each create call captures the provider field's value at that moment.
   * Assigning a provider after a factory that depends on it would pass null into that factory. For
   * example, postBusProvider has to be set before provideRemoveTutorCardsProvider.
   */
  private void initialize(final Builder builder) {
    this.tutorLangDirectionsProvider =
        new Factory<TutorLangDirections>() {
          // Captures builder.graph when the factory is created. get() asks the graph every time
          // and caches nothing, and a null result throws NullPointerException with the message
          // below.
          private final Graph graph = builder.graph;

          @Override
          public TutorLangDirections get() {
            return Preconditions.checkNotNull(
                graph.tutorLangDirections(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.postBusProvider =
        new Factory<PostBus>() {
          private final Graph graph = builder.graph;

          @Override
          public PostBus get() {
            return Preconditions.checkNotNull(
                graph.postBus(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // This provider is not wrapped in DoubleCheck, so each get() builds a new RemoveTutorCard from
    // the current PostBus.
    this.provideRemoveTutorCardsProvider =
        TutorCardListModule_ProvideRemoveTutorCardsFactory.create(
            builder.tutorCardListModule, postBusProvider);
    this.langDirectionsTrackerProvider =
        new Factory<LangDirectionsTracker>() {
          private final Graph graph = builder.graph;

          @Override
          public LangDirectionsTracker get() {
            return Preconditions.checkNotNull(
                graph.langDirectionsTracker(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.profileProvider =
        new Factory<Profile>() {
          private final Graph graph = builder.graph;

          @Override
          public Profile get() {
            return Preconditions.checkNotNull(
                graph.profile(), "Cannot return null from a non-@Nullable component method");
          }
        };
    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // DoubleCheck memoizes the first instance, so the presenter below receives the same dashboard
    // presenter that wordsDashboardPresenter() returns.
    this.provideWordDashboardPresenterProvider =
        DoubleCheck.provider(
            TutorCardListModule_ProvideWordDashboardPresenterFactory.create(
                builder.tutorCardListModule, tutorLangDirectionsProvider, contextProvider));
    this.realmChangeManagerProvider =
        new Factory<RealmChangeManager>() {
          private final Graph graph = builder.graph;

          @Override
          public RealmChangeManager get() {
            return Preconditions.checkNotNull(
                graph.realmChangeManager(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // Memoized, so repeated presenter lookups reuse one TutorCardListPresenterImpl and its
    // dependencies are resolved only on the first get().
    this.providePresenterProvider =
        DoubleCheck.provider(
            TutorCardListModule_ProvidePresenterFactory.create(
                builder.tutorCardListModule,
                tutorLangDirectionsProvider,
                provideRemoveTutorCardsProvider,
                langDirectionsTrackerProvider,
                profileProvider,
                provideWordDashboardPresenterProvider,
                realmChangeManagerProvider));
    // Memoized as well, so getPresenter() always returns the same bus wrapping the same presenter
    // for this component.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            TutorCardListModule_ProvideCommunicationBusFactory.create(
                builder.tutorCardListModule, providePresenterProvider));
    this.httpEngineProvider =
        new Factory<IHttpEngine>() {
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
    // Combines the HTTP engine, auth data and analytics providers into the injector for
    // TutorCardListFragment's fields.
    this.tutorCardListFragmentMembersInjector =
        TutorCardListFragment_MembersInjector.create(
            httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  @Override
  public TutorCardListPresenter getPresenter() {
    // The first call triggers the chain bus, presenter, dashboard presenter and graph lookups, and
    // later calls return the cached bus.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public WordsDashboardPresenter wordsDashboardPresenter() {
    return provideWordDashboardPresenterProvider.get();
  }

  /**
   * The graph is required, while the module is optional and defaults to a new TutorCardListModule.
   */
  public static final class Builder {
    private Graph graph;

    private TutorCardListModule tutorCardListModule;

    private Builder() {}

    /**
     * Calling build without graph(...) throws IllegalStateException. The module default is filled
     * in before that check, so it is set even when build then fails.
     */
    public TutorCardListComponent build() {
      if (tutorCardListModule == null) {
        this.tutorCardListModule = new TutorCardListModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerTutorCardListComponent(this);
    }

    public Builder tutorCardListModule(TutorCardListModule tutorCardListModule) {
      // checkNotNull rejects null right away, so build never sees a null module set through this
      // method.
      this.tutorCardListModule = Preconditions.checkNotNull(tutorCardListModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
