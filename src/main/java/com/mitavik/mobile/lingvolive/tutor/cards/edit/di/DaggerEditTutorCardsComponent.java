/*
 * Builds the dependency-injection component for the card-editing screen. The builder requires a
 * Graph and creates a default module when none is given. initialize then wires a cached presenter
 * provider, plus three providers that fetch the HTTP engine, auth data and analytics from the
 * Graph. Those three providers feed the fragment's members injector. getPresenter reads from the
 * cached provider, so every call on one component returns the same presenter.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.di;

import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.presenter.EditTutorCardsPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsFragment;
import com.mitavik.mobile.lingvolive.tutor.cards.edit.view.EditTutorCardsFragment_MembersInjector;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerEditTutorCardsComponent implements EditTutorCardsComponent {
    private Provider<EditTutorCardsPresenter> providePresenterProvider;
    private Provider<IHttpEngine> httpEngineProvider;
    private Provider<AuthData> authDataProvider;
    private Provider<GAnalytics> gAnalyticsProvider;
    private MembersInjector<EditTutorCardsFragment> editTutorCardsFragmentMembersInjector;

    private DaggerEditTutorCardsComponent(Builder builder) {
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // DoubleCheck keeps the first presenter the module creates and returns it on every later
        // get, which is how the PerFragment scope is applied.
        this.providePresenterProvider = DoubleCheck.provider(EditTutorCardsModule_ProvidePresenterFactory.create(builder.editTutorCardsModule));
        // The Graph is asked again on each get rather than once at build time. A null result
        // throws NullPointerException with the message shown.
        this.httpEngineProvider = new Factory<IHttpEngine>() {
            private final Graph graph = builder.graph;
            @Override
            public IHttpEngine get() {
                return Preconditions.checkNotNull(graph.httpEngine(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.authDataProvider = new Factory<AuthData>() {
            private final Graph graph = builder.graph;
            @Override
            public AuthData get() {
                return Preconditions.checkNotNull(graph.authData(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.gAnalyticsProvider = new Factory<GAnalytics>() {
            private final Graph graph = builder.graph;
            @Override
            public GAnalytics get() {
                return Preconditions.checkNotNull(graph.gAnalytics(), "Cannot return null from a non-@Nullable component method");
            }
        };
        this.editTutorCardsFragmentMembersInjector = EditTutorCardsFragment_MembersInjector.create(this.httpEngineProvider, this.authDataProvider, this.gAnalyticsProvider);
    }

    @Override
    public EditTutorCardsPresenter getPresenter() {
        return providePresenterProvider.get();
    }

    public static final class Builder {
        private EditTutorCardsModule editTutorCardsModule;
        private Graph graph;

        private Builder() {
        }

        /**
         * The module is optional and defaults to a new instance; a missing Graph throws
         * IllegalStateException, so graph(...) must be called before build.
         */
        public EditTutorCardsComponent build() {
            if (editTutorCardsModule == null) {
                this.editTutorCardsModule = new EditTutorCardsModule();
            }
            if (graph == null) {
                throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
            }
            return new DaggerEditTutorCardsComponent(this);
        }

        /**
         * A null module is rejected right away by checkNotNull instead of falling back to the
         * default.
         */
        public Builder editTutorCardsModule(EditTutorCardsModule editTutorCardsModule) {
            this.editTutorCardsModule = Preconditions.checkNotNull(editTutorCardsModule);
            return this;
        }

        /**
         * A null Graph is rejected here with NullPointerException, before build is reached.
         */
        public Builder graph(Graph graph) {
            this.graph = Preconditions.checkNotNull(graph);
            return this;
        }
    }
}
