/*
 * Builds the detailed-card component: the builder collects a module and a Graph, and initialize
 * wires providers in dependency order. Each getPresenter call then returns the same bus-wrapped
 * presenter for this component instance. The two use-case providers create a new object on each
 * get. The inner presenter and the bus around it are each held once through DoubleCheck.
 * Graph-backed providers ask the Graph for RealmChangeManager, IHttpEngine, AuthData or GAnalytics
 * on each get, and they reject a null result.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.detailed.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.GetCardByIdUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.interactor.SetLearningStatusUseCase;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.presenter.TutorCardDetailedPresenter;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerTutorCardDetailedComponent implements TutorCardDetailedComponent {
    private MembersInjector<TutorCardDetailedFragment> tutorCardDetailedFragmentMembersInjector;

    private Provider<GetCardByIdUseCase> provideGetCardByIdProvider;

    private Provider<SetLearningStatusUseCase> provideSetLearningStatusProvider;

    private Provider<RealmChangeManager> realmChangeManagerProvider;

    /**
     * Scoped: the inner presenter is built at most once per component, and that one instance is
     * the one the bus wraps.
     */
    private Provider<TutorCardDetailedPresenter> provideTutorCardDetailedPresenterImplProvider;

    /**
     * Scoped bus; getPresenter returns this single instance every time.
     */
    private Provider<TutorCardDetailedPresenter> provideTutorCardDetailedCommunicationBusProvider;

    private Provider<IHttpEngine> httpEngineProvider;

    private Provider<AuthData> authDataProvider;

    private Provider<GAnalytics> gAnalyticsProvider;

    /**
     * Private, so the only way in is Builder.build, which has already checked that a Graph is
     * present.
     */
    private DaggerTutorCardDetailedComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * Order matters: each provider must be assigned before a later provider that takes it as an
     * argument. For example, the presenter factory reads both use-case fields and
     * realmChangeManagerProvider, so moving it above them would hand it nulls.
     */
    private void initialize(final Builder builder) {

        this.provideGetCardByIdProvider =
                TutorCardDetailedModule_ProvideGetCardByIdFactory.create(
                        builder.tutorCardDetailedModule);

        this.provideSetLearningStatusProvider =
                TutorCardDetailedModule_ProvideSetLearningStatusFactory.create(
                        builder.tutorCardDetailedModule);

        this.realmChangeManagerProvider =
                new Factory<RealmChangeManager>() {
                    // Copies builder.graph into the factory when initialize runs, so a later
                    // graph() call on the same builder doesn't change this component.
                    private final Graph graph = builder.graph;

                    @Override
                    public RealmChangeManager get() {
                        // Asks the Graph on every get, with no caching. A null result makes
                        // checkNotNull throw NullPointerException with this message.
                        return Preconditions.checkNotNull(
                                graph.realmChangeManager(),
                                "Cannot return null from a non-@Nullable component method");
                    }
                };

        // DoubleCheck keeps the first result, so the two use cases and the RealmChangeManager are
        // fetched only once, when the presenter is first built.
        this.provideTutorCardDetailedPresenterImplProvider =
                DoubleCheck.provider(
                        TutorCardDetailedModule_ProvideTutorCardDetailedPresenterImplFactory.create(
                                builder.tutorCardDetailedModule,
                                provideGetCardByIdProvider,
                                provideSetLearningStatusProvider,
                                realmChangeManagerProvider));

        // The bus is built once, around the single inner presenter that the scoped provider above
        // returns.
        this.provideTutorCardDetailedCommunicationBusProvider =
                DoubleCheck.provider(
                        TutorCardDetailedModule_ProvideTutorCardDetailedCommunicationBusFactory
                                .create(
                                        builder.tutorCardDetailedModule,
                                        provideTutorCardDetailedPresenterImplProvider));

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

        // The injector draws on the three Graph providers for the network engine, auth data and
        // analytics; the RealmChangeManager provider isn't among them.
        this.tutorCardDetailedFragmentMembersInjector =
                TutorCardDetailedFragment_MembersInjector.create(
                        httpEngineProvider, authDataProvider, gAnalyticsProvider);
    }

    @Override
    public TutorCardDetailedPresenter getPresenter() {
        // The first call builds the whole chain: bus, inner presenter, both use cases and the
        // RealmChangeManager lookup. Later calls return the cached bus.
        return provideTutorCardDetailedCommunicationBusProvider.get();
    }

    /**
     * A missing module is replaced by a default one at build time, but a Graph must be supplied.
     */
    public static final class Builder {
        private TutorCardDetailedModule tutorCardDetailedModule;

        private Graph graph;

        private Builder() {}

        public TutorCardDetailedComponent build() {
            // Defaulting here lets callers set only graph and still get a working component.
            if (tutorCardDetailedModule == null) {
                this.tutorCardDetailedModule = new TutorCardDetailedModule();
            }
            // There is no default Graph, so build fails at once with IllegalStateException instead
            // of later, inside a provider's get.
            if (graph == null) {
                throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
            }
            return new DaggerTutorCardDetailedComponent(this);
        }

        public Builder tutorCardDetailedModule(TutorCardDetailedModule tutorCardDetailedModule) {
            // Passing null throws NullPointerException here rather than being deferred to build.
            this.tutorCardDetailedModule = Preconditions.checkNotNull(tutorCardDetailedModule);
            return this;
        }

        public Builder graph(Graph graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }
    }
}
