/*
 * Builds the tutor group list object graph. The Builder collects a module and a required Graph,
 * initialize wires one provider per dependency, and getPresenter hands out the presenter. Values
 * taken from Graph go through small factories that call the matching Graph method on every request
 * and reject null. The inner presenter and the bus that wraps it are each held by DoubleCheck, so
 * one component returns the same bus, around the same inner presenter, on every getPresenter call.
 * Providers must be assigned in dependency order, because each factory stores the provider
 * references it is given when it is created.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListFragment;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.TutorGroupListFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.presenter.TutorGroupListPresenter;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.RemoveTutorGroup;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTutorGroupListComponent implements TutorGroupListComponent {
  /**
   * Backs getPresenter and yields the bus built around the inner presenter, cached after the first
   * call.
   */
  private Provider<TutorGroupListPresenter> provideCommunicationBusProvider;

  /**
   * Cached inner presenter that the bus wraps; in this class it is reached only through
   * provideCommunicationBusProvider.
   */
  private Provider<TutorGroupListPresenter> providePresenterProvider;

  private Provider<TutorLangDirections> tutorLangDirectionsProvider;

  private Provider<LangDirectionsTracker> langDirectionsTrackerProvider;

  private Provider<Profile> profileProvider;

  private Provider<RealmChangeManager> realmChangeManagerProvider;

  private Provider<RemoveTutorGroup> provideRemoveTutorGroupProvider;

  private Provider<IHttpEngine> httpEngineProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<GAnalytics> gAnalyticsProvider;

  /**
   * Combines httpEngineProvider, authDataProvider and gAnalyticsProvider to inject fields of
   * TutorGroupListFragment.
   */
  private MembersInjector<TutorGroupListFragment> tutorGroupListFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that a Graph is
   * set.
   */
  private DaggerTutorGroupListComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each create call stores the provider fields it receives, so a field that
   * is still null at that moment would stay null inside the factory and fail only on its first
   * get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not wrapped in DoubleCheck, so every get() builds a new RemoveTutorGroup; the cached
    // presenter asks for one only once.
    this.provideRemoveTutorGroupProvider =
        TutorGroupListModule_ProvideRemoveTutorGroupFactory.create(builder.tutorGroupListModule);

    this.tutorLangDirectionsProvider = new Factory<TutorLangDirections>(){
      // Copies the Graph reference when initialize runs, so later changes to the Builder do not
      // reach this component.
      private final Graph graph = builder.graph;

      @Override
      public TutorLangDirections get() {
        // Graph is queried on each get(); a null from Graph becomes a NullPointerException with
        // this message instead of a null dependency.
        return Preconditions.checkNotNull(
            graph.tutorLangDirections(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.langDirectionsTrackerProvider = new Factory<LangDirectionsTracker>(){
      private final Graph graph = builder.graph;

      @Override
      public LangDirectionsTracker get() {
        return Preconditions.checkNotNull(
            graph.langDirectionsTracker(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.profileProvider = new Factory<Profile>(){
      private final Graph graph = builder.graph;

      @Override
      public Profile get() {
        return Preconditions.checkNotNull(
            graph.profile(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.realmChangeManagerProvider = new Factory<RealmChangeManager>(){
      private final Graph graph = builder.graph;

      @Override
      public RealmChangeManager get() {
        return Preconditions.checkNotNull(
            graph.realmChangeManager(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck makes the first get() build the presenter, and every later get() returns that
    // same instance for the life of this component.
    this.providePresenterProvider = DoubleCheck.provider(TutorGroupListModule_ProvidePresenterFactory.create(builder.tutorGroupListModule, provideRemoveTutorGroupProvider, tutorLangDirectionsProvider, langDirectionsTrackerProvider, profileProvider, realmChangeManagerProvider));

    // Built after providePresenterProvider, which it takes as input; its first get() pulls the
    // cached presenter and wraps it in the bus.
    this.provideCommunicationBusProvider = DoubleCheck.provider(TutorGroupListModule_ProvideCommunicationBusFactory.create(builder.tutorGroupListModule, providePresenterProvider));

    this.httpEngineProvider = new Factory<IHttpEngine>(){
      private final Graph graph = builder.graph;

      @Override
      public IHttpEngine get() {
        return Preconditions.checkNotNull(
            graph.httpEngine(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.authDataProvider = new Factory<AuthData>(){
      private final Graph graph = builder.graph;

      @Override
      public AuthData get() {
        return Preconditions.checkNotNull(
            graph.authData(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.gAnalyticsProvider = new Factory<GAnalytics>(){
      private final Graph graph = builder.graph;

      @Override
      public GAnalytics get() {
        return Preconditions.checkNotNull(
            graph.gAnalytics(), 
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.tutorGroupListFragmentMembersInjector = TutorGroupListFragment_MembersInjector.create(httpEngineProvider, authDataProvider, gAnalyticsProvider);
  }

  @Override
  public TutorGroupListPresenter getPresenter() {  
    // Returns the bus wrapper, not the bare presenter, and repeated calls give the same object.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private TutorGroupListModule tutorGroupListModule;

    private Graph graph;

    private Builder() {  
    }

    /**
     * The module may be left unset and is then created with its no-arg constructor, but a missing
     * Graph stops the build with IllegalStateException.
     */
    public TutorGroupListComponent build() {  
      if (tutorGroupListModule == null) {
        this.tutorGroupListModule = new TutorGroupListModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerTutorGroupListComponent(this);
    }

    /**
     * Passing null throws NullPointerException at once rather than falling back to the default
     * module.
     */
    public Builder tutorGroupListModule(TutorGroupListModule tutorGroupListModule) {  
      this.tutorGroupListModule = Preconditions.checkNotNull(tutorGroupListModule);
      return this;
    }

    public Builder graph(Graph graph) {  
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
