/*
 * Holds the banners object graph for one fragment. The builder requires a Graph and creates its
 * own BannersModule. initialize then makes one provider per binding, each wrapping module
 * factories and the providers they depend on. getPresenter pulls the chain: the bus provider asks
 * for the real presenter (mapper plus Graph's BannerManager) and the view state (storage from
 * Graph's Context). The Graph-backed providers are adapters that call the graph on every get().
 */
package com.mitavik.mobile.lingvolive.store.banners.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.ui.presenter.BannersPresenter;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewState;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapper;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerBannersComponent implements BannersComponent {
  private Provider<BannersMapper> provideBannersMapperProvider;

  private Provider<BannerManager> bannerManagerProvider;

  private Provider<BannersPresenter> provideBannersPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<BannersViewState> provideBannersViewStateProvider;

  private Provider<BannersPresenter> provideCommunicationBusProvider;

  private DaggerBannersComponent(Builder builder) {

    // All providers are assigned before the constructor returns, so getPresenter always sees them
    // set.
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // DoubleCheck.provider keeps the first instance built and returns it on later calls, which is
    // how @PerFragment yields one object per component.
    this.provideBannersMapperProvider =
        DoubleCheck.provider(BannersModule_ProvideBannersMapperFactory.create(builder.bannersModule));

    // Not wrapped in DoubleCheck, so graph.bannerManager() is called again on every get(); any
    // caching is up to Graph.
    this.bannerManagerProvider = new com_mitavik_mobile_lingvolive_di_Graph_bannerManager(
        builder.graph);

    this.provideBannersPresenterProvider =
        DoubleCheck.provider(BannersModule_ProvideBannersPresenterFactory.create(
            builder.bannersModule, provideBannersMapperProvider, bannerManagerProvider));

    this.contextProvider = new com_mitavik_mobile_lingvolive_di_Graph_context(builder.graph);

    this.provideViewStateStorageProvider = DoubleCheck.provider(
        BannersModule_ProvideViewStateStorageFactory.create(builder.bannersModule, contextProvider));

    this.provideBannersViewStateProvider =
        DoubleCheck.provider(BannersModule_ProvideBannersViewStateFactory.create(
            builder.bannersModule, provideViewStateStorageProvider));

    // Built last because it takes both the real presenter and the view state; being
    // double-checked, repeated getPresenter calls return the same bus.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(BannersModule_ProvideCommunicationBusFactory.create(
            builder.bannersModule, provideBannersPresenterProvider, provideBannersViewStateProvider));
  }

  @Override
  public BannersPresenter getPresenter() {
    // The first call builds the whole chain; mapper, presenter, storage, view state and bus are
    // then cached.
    return provideCommunicationBusProvider.get();
  }

  public static final class Builder {
    private BannersModule bannersModule;

    private Graph graph;

    private Builder() {}

    /**
     * The module has no setter and so is always the default one made here, whereas a missing Graph
     * fails the build with IllegalStateException naming the Graph class.
     */
    public BannersComponent build() {
      if (bannersModule == null) {
        this.bannersModule = new BannersModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerBannersComponent(this);
    }

    public Builder graph(Graph graph) {
      // A null graph fails here with NullPointerException rather than later at build time.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }

  private static class com_mitavik_mobile_lingvolive_di_Graph_bannerManager
      implements Provider<BannerManager> {
    private final Graph graph;

    com_mitavik_mobile_lingvolive_di_Graph_bannerManager(Graph graph) {
      this.graph = graph;
    }

    @Override
    public BannerManager get() {
      // A null BannerManager from the graph fails here with a NullPointerException and the message
      // below.
      return Preconditions.checkNotNull(graph.bannerManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class com_mitavik_mobile_lingvolive_di_Graph_context implements Provider<Context> {
    private final Graph graph;

    com_mitavik_mobile_lingvolive_di_Graph_context(Graph graph) {
      this.graph = graph;
    }

    @Override
    public Context get() {
      // Same null check for the Context, which the view-state storage needs to resolve its path.
      return Preconditions.checkNotNull(graph.context(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
