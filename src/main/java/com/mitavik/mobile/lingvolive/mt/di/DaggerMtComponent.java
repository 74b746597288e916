/*
 * Dagger component that builds the machine translation presenter from MtModule and the app Graph.
 * The Builder requires both. initialize then wires the providers in dependency order, each using
 * ones created before it: Gson and Tkn feed MtApi, MtApi feeds MtRepository, that feeds MtManager,
 * and the manager together with the card helper feeds MtPresenter. Each module provider is wrapped
 * in DoubleCheck, so every object is made once per component instance on first get. The Graph
 * adapters are not cached and ask the Graph on every call.
 */
package com.mitavik.mobile.lingvolive.mt.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.mt.model.logic.MtManager;
import com.mitavik.mobile.lingvolive.mt.rest.MtApi;
import com.mitavik.mobile.lingvolive.mt.rest.MtRepository;
import com.mitavik.mobile.lingvolive.mt.rest.tkn.Tkn;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.HtmlCardHelper;
import com.mitavik.mobile.lingvolive.mt.ui.presenter.MtPresenter;
import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerMtComponent implements MtComponent {
  private Provider<Gson> gsonProvider;

  private Provider<Tkn> provideTknProvider;

  private Provider<MtApi> provideMtApiProvider;

  private Provider<MtRepository> provideMtRepositoryProvider;

  private Provider<MtManager> provideMtManagerProvider;

  private Provider<Context> contextProvider;

  private Provider<HtmlCardHelper> provideHtmlCardHelperProvider;

  private Provider<MtPresenter> providePresenterProvider;

  private DaggerMtComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Adapts graph.gson to a Provider; a null from the graph becomes a NullPointerException here.
    this.gsonProvider =
        new Factory<Gson>() {
          // Captured when built, so the adapter keeps the Graph but not the builder.
          private final Graph graph = builder.graph;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                graph.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideTknProvider =
        DoubleCheck.provider(MtModule_ProvideTknFactory.create(builder.mtModule));

    // Must come after gsonProvider and provideTknProvider, because their fields are read now. In
    // the reverse order, null providers would be passed.
    this.provideMtApiProvider =
        DoubleCheck.provider(
            MtModule_ProvideMtApiFactory.create(builder.mtModule, gsonProvider, provideTknProvider));

    this.provideMtRepositoryProvider =
        DoubleCheck.provider(
            MtModule_ProvideMtRepositoryFactory.create(builder.mtModule, provideMtApiProvider));

    this.provideMtManagerProvider =
        DoubleCheck.provider(
            MtModule_ProvideMtManagerFactory.create(builder.mtModule, provideMtRepositoryProvider));

    // Like gsonProvider, an uncached adapter over the Graph, here for its context.
    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideHtmlCardHelperProvider =
        DoubleCheck.provider(
            MtModule_ProvideHtmlCardHelperFactory.create(builder.mtModule, contextProvider));

    this.providePresenterProvider =
        DoubleCheck.provider(
            MtModule_ProvidePresenterFactory.create(
                builder.mtModule, provideMtManagerProvider, provideHtmlCardHelperProvider));
  }

  @Override
  public MtPresenter getPresenter() {
    // The first call builds the whole chain; later calls return the same presenter from this
    // component.
    return providePresenterProvider.get();
  }

  public static final class Builder {
    private MtModule mtModule;

    private Graph graph;

    /**
     * Private, so builders come only from builder().
     */
    private Builder() {}

    public MtComponent build() {
      // Both dependencies are checked at build time, so a missing one fails here rather than on
      // the first get.
      if (mtModule == null) {
        throw new IllegalStateException(MtModule.class.getCanonicalName() + " must be set");
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerMtComponent(this);
    }

    public Builder mtModule(MtModule mtModule) {
      // Rejects null at once instead of at build time.
      this.mtModule = Preconditions.checkNotNull(mtModule);
      return this;
    }

    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
