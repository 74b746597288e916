/*
 * Wires the object graph for one group's card list screen. App-wide objects are taken from Graph
 * and screen-specific ones from the module's factory methods, each held as a provider.
 * getPresenter returns the communication bus that wraps the real presenter. Both the bus and the
 * presenter are memoized by DoubleCheck, so repeated calls on one component return the same
 * instances, while each new component builds its own. The Builder requires both the module and the
 * graph before build succeeds.
 */
package com.mitavik.mobile.lingvolive.tutor.group.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.GetLazyGroupCards;
import com.mitavik.mobile.lingvolive.tutor.cards.model.interactor.RemoveTutorCard;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupFragment;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.group.TutorCardListForGroupPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTutorCardListForGroupComponent implements TutorCardListForGroupComponent {
  /**
   * Unscoped: every get creates a new GetLazyGroupCards from the module.
   */
  private Provider<GetLazyGroupCards> provideGetCardsProvider;

  private Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<RemoveTutorCard> provideRemoveTutorCardProvider;

  private Provider<Profile> profileProvider;

  private Provider<RealmChangeManager> realmChangeManagerProvider;

  /**
   * Memoized inner presenter; it is the only input of the communication bus provider.
   */
  private Provider<TutorCardListForGroupPresenter> providePresenterProvider;

  /**
   * Memoized bus returned by getPresenter.
   */
  private Provider<TutorCardListForGroupPresenter> provideCommunicationBusProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  /**
   * Injects the HTTP engine, auth data and analytics objects into the fragment's fields.
   */
  private MembersInjector<TutorCardListForGroupFragment> tutorCardListForGroupFragmentMembersInjector;

  private DaggerTutorCardListForGroupComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Providers are created in dependency order: postBusProvider exists before the RemoveTutorCard
    // factory, and all five presenter inputs exist before the presenter provider that consumes
    // them.
    this.provideGetCardsProvider =
        TutorCardListForGroupModule_ProvideGetCardsFactory.create(builder.tutorCardListForGroupModule);

    // Each Graph-backed factory captures builder.graph once and asks it again on every get; if
    // Graph returns null, the call throws NullPointerException with the message below.
    this.tutorLangDirectionsProvider =
        new Factory<TutorLangDirections>() {
          private final Graph graph = builder.graph;

          @Override
          public TutorLangDirections get() {
            return Preconditions.checkNotNull(
                graph.tutorLangDirections(),
                "Cannot return null from a non-@Nullable component method");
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

    this.provideRemoveTutorCardProvider =
        TutorCardListForGroupModule_ProvideRemoveTutorCardFactory.create(
            builder.tutorCardListForGroupModule, postBusProvider);

    this.profileProvider =
        new Factory<Profile>() {
          private final Graph graph = builder.graph;

          @Override
          public Profile get() {
            return Preconditions.checkNotNull(
                graph.profile(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.realmChangeManagerProvider =
        new Factory<RealmChangeManager>() {
          private final Graph graph = builder.graph;

          @Override
          public RealmChangeManager get() {
            return Preconditions.checkNotNull(
                graph.realmChangeManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The first get builds the presenter; every later get returns the same one. The unscoped
    // GetLazyGroupCards and RemoveTutorCard are therefore built once, for that single presenter.
    this.providePresenterProvider =
        DoubleCheck.provider(
            TutorCardListForGroupModule_ProvidePresenterFactory.create(
                builder.tutorCardListForGroupModule,
                provideGetCardsProvider,
                tutorLangDirectionsProvider,
                provideRemoveTutorCardProvider,
                profileProvider,
                realmChangeManagerProvider));

    // The bus wraps the memoized presenter, so two getPresenter calls yield one bus around one
    // presenter.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            TutorCardListForGroupModule_ProvideCommunicationBusFactory.create(
                builder.tutorCardListForGroupModule, providePresenterProvider));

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

    this.tutorCardListForGroupFragmentMembersInjector =
        TutorCardListForGroupFragment_MembersInjector.create(
            httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  @Override
  public TutorCardListForGroupPresenter getPresenter() {
    // Returns the bus, not the inner presenter, so callers only ever see the wrapper.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private TutorCardListForGroupModule tutorCardListForGroupModule;

    private Graph graph;

    private Builder() {}

    /**
     * Neither dependency has a default value. The setters may be called in any order, but a
     * missing one fails here with IllegalStateException.
     */
    public TutorCardListForGroupComponent build() {
      if (tutorCardListForGroupModule == null) {
        throw new IllegalStateException(
            TutorCardListForGroupModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerTutorCardListForGroupComponent(this);
    }

    public Builder tutorCardListForGroupModule(TutorCardListForGroupModule tutorCardListForGroupModule) {
      // A null argument is rejected right away with NullPointerException instead of failing later
      // at build.
      this.tutorCardListForGroupModule = Preconditions.checkNotNull(tutorCardListForGroupModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
