/*
 * Wires the settings screen's objects through provider chains. The real presenter is built from
 * the mapper, auth data, profile and notification updater, and the view state is built from file
 * storage over a context. The communication bus then combines the presenter and the view state.
 * DoubleCheck providers hold one instance for each component, while values from Graph are fetched
 * again on every get.
 */
package com.mitavik.mobile.lingvolive.settings.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.settings.ui.presenter.SettingsPresenter;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsFragment;
import com.mitavik.mobile.lingvolive.settings.ui.view.SettingsFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.SettingsViewState;
import com.mitavik.mobile.lingvolive.settings.ui.viewmodel.mapper.SettingsMapper;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsComponent implements SettingsComponent {
  private Provider<SettingsMapper> provideSettingsMapperProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<Profile> profileProvider;

  private Provider<NotificationUpdater> notificationUpdaterProvider;

  private Provider<SettingsPresenter> provideSettingsPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<SettingsViewState> provideSettingsViewStateProvider;

  /**
   * Holds the bus, which is the unqualified SettingsPresenter; the real presenter is in
   * provideSettingsPresenterProvider.
   */
  private Provider<SettingsPresenter> provideCommunicationBusProvider;

  private Provider<IImageLoader> imageLoaderProvider;

  /**
   * Fills the fragment's image loader and auth data only; the fragment does not get the presenter
   * through this injector.
   */
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private DaggerSettingsComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters, because each create call captures the current field value. Assigning a provider
   * after one that uses it would pass null into the chain.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideSettingsMapperProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsMapperFactory.create(builder.settingsModule));

    // Not cached: each get calls graph.authData() again and throws NullPointerException with this
    // message if it returns null.
    this.authDataProvider =
        new Factory<AuthData>() {
          // The graph is captured when the factory is made, so later changes to the builder have
          // no effect on it.
          private final Graph graph = builder.graph;

          @Override
          public AuthData get() {
            return Preconditions.checkNotNull(
                graph.authData(), "Cannot return null from a non-@Nullable component method");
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

    this.notificationUpdaterProvider =
        new Factory<NotificationUpdater>() {
          private final Graph graph = builder.graph;

          @Override
          public NotificationUpdater get() {
            return Preconditions.checkNotNull(
                graph.notificationUpdater(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Cached, so the bus and any other user of this provider in this component share one
    // presenter.
    this.provideSettingsPresenterProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsPresenterFactory.create(
                builder.settingsModule,
                provideSettingsMapperProvider,
                authDataProvider,
                profileProvider,
                notificationUpdaterProvider));

    // Uncached like the other Graph-backed factories; it is only read when the cached storage
    // provider first builds.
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
            SettingsModule_ProvideViewStateStorageFactory.create(
                builder.settingsModule, contextProvider));

    this.provideSettingsViewStateProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideSettingsViewStateFactory.create(
                builder.settingsModule, provideViewStateStorageProvider));

    // Both inputs are cached and this provider is cached too, so repeated getPresenter calls
    // return the same bus object.
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            SettingsModule_ProvideCommunicationBusFactory.create(
                builder.settingsModule,
                provideSettingsPresenterProvider,
                provideSettingsViewStateProvider));

    this.imageLoaderProvider =
        new Factory<IImageLoader>() {
          private final Graph graph = builder.graph;

          @Override
          public IImageLoader get() {
            return Preconditions.checkNotNull(
                graph.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(imageLoaderProvider, authDataProvider);
  }

  @Override
  public SettingsPresenter getPresenter() {
    // Returns the bus rather than the plain presenter, so callers reach the presenter through the
    // layer that holds the view state.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(SettingsFragment fragment) {
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsModule settingsModule;

    private Graph graph;

    private Builder() {}

    /**
     * A missing module falls back to a new SettingsModule, and a missing graph throws
     * IllegalStateException naming the Graph class.
     */
    public SettingsComponent build() {
      if (settingsModule == null) {
        this.settingsModule = new SettingsModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsComponent(this);
    }

    public Builder graph(Graph graph) {
      // A null graph is rejected here, at the time it is set, instead of later at build.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
