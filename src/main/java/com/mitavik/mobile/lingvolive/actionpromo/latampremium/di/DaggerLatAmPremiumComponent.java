/*
 * Wires the LatAm premium dependencies. initialize builds one provider per binding, reading the
 * API wrapper, Gson and Context from the Graph given to the Builder and passing them through the
 * module's factories. Module-made objects are wrapped in DoubleCheck, so each is created once per
 * component. getPresenter hands out the communication bus rather than the raw presenter. A
 * component is built with builder().graph(g).build().
 */
package com.mitavik.mobile.lingvolive.actionpromo.latampremium.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.presenter.LatAmPremiumPresenter;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.viewmodel.LatAmPremiumViewState;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLatAmPremiumComponent implements LatAmPremiumComponent {
  private Provider<LingvoLiveStoreApiWrapper> apiWrapperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LatAmPremiumPresenter> provideLatAmPremiumPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<LatAmPremiumViewState> provideLatAmPremiumViewStateProvider;

  private Provider<LatAmPremiumPresenter> provideCommunicationBusProvider;

  private DaggerLatAmPremiumComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call captures the provider fields already set. A
   * provider must be assigned before any factory that depends on it, or that factory would receive
   * null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Unscoped, so each get() asks the graph again and throws NullPointerException if the graph
    // returns null.
    this.apiWrapperProvider =
        new Factory<LingvoLiveStoreApiWrapper>() {
          private final Graph graph = builder.graph;

          @Override
          public LingvoLiveStoreApiWrapper get() {
            return Preconditions.checkNotNull(
                graph.apiWrapper(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.gsonProvider =
        new Factory<Gson>() {
          private final Graph graph = builder.graph;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                graph.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The presenter is built on first use and then cached; it needs the API wrapper and Gson
    // providers assigned above.
    this.provideLatAmPremiumPresenterProvider =
        DoubleCheck.provider(
            LatAmPremiumModule_ProvideLatAmPremiumPresenterFactory.create(
                builder.latAmPremiumModule, apiWrapperProvider, gsonProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideViewStateStorageProvider =
        DoubleCheck.provider(
            LatAmPremiumModule_ProvideViewStateStorageFactory.create(
                builder.latAmPremiumModule, contextProvider));

    this.provideLatAmPremiumViewStateProvider =
        DoubleCheck.provider(
            LatAmPremiumModule_ProvideLatAmPremiumViewStateFactory.create(
                builder.latAmPremiumModule, provideViewStateStorageProvider));

    // The bus gets the cached presenter and view state, so repeated getPresenter calls on one
    // component return the same bus.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            LatAmPremiumModule_ProvideCommunicationBusFactory.create(
                builder.latAmPremiumModule,
                provideLatAmPremiumPresenterProvider,
                provideLatAmPremiumViewStateProvider));
  }

  @Override
  public LatAmPremiumPresenter getPresenter() {
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private LatAmPremiumModule latAmPremiumModule;

    private Graph graph;

    private Builder() {}

    /**
     * The module is optional and defaults to a new LatAmPremiumModule. The graph is required, and
     * build throws IllegalStateException without it.
     */
    public LatAmPremiumComponent build() {
      if (latAmPremiumModule == null) {
        this.latAmPremiumModule = new LatAmPremiumModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerLatAmPremiumComponent(this);
    }

    public Builder graph(Graph graph) {
      // Rejects null at once rather than at build time.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
