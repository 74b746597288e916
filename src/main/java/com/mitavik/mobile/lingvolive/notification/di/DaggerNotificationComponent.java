/*
 * Builds the notification screen's dependency graph from two modules and a parent Graph, and hands
 * out the presenter and fragment injection. initialize wires one Provider per binding. Values that
 * come from the Graph are read through small Factory wrappers on every get(), while module
 * bindings are cached with DoubleCheck so each lives once per component. The network chain runs
 * Gson plus interceptor list plus OkHttp provider into NotificationApi, which feeds both
 * interactors. Those, with the mapper, error mapper and updater, build the inner presenter, which
 * getPresenter returns wrapped in the communication bus.
 */
package com.mitavik.mobile.lingvolive.notification.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.notification.model.error.NotificationErrorMapper;
import com.mitavik.mobile.lingvolive.notification.model.interactor.LoadNotifications;
import com.mitavik.mobile.lingvolive.notification.model.interactor.SetAsViewed;
import com.mitavik.mobile.lingvolive.notification.model.repository.NotificationApi;
import com.mitavik.mobile.lingvolive.notification.presenter.NotificationPresenter;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.mapper.NotificationMapper;
import com.mitavik.mobile.lingvolive.ui.viewmodel.NotificationViewState;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerNotificationComponent implements NotificationComponent {
  /**
   * Each field is assigned once in initialize and read by later providers. The ones wrapped in
   * DoubleCheck cache their first result, giving one instance per component to match the
   * PerFragment scope.
   */
  private Provider<NotificationMapper> provideNotificationMapperProvider;

  private Provider<AuthData> authDataProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<NotificationApi> provideNotificationeApiProvider;

  private Provider<SetAsViewed> provideSetAsViewedInteractorProvider;

  private Provider<LoadNotifications> provideLoadNotificationsInteractorProvider;

  /**
   * Comes from the parent Graph and only feeds the error helper, whereas provideGsonProvider is
   * the module's "notification" Gson used for Retrofit parsing.
   */
  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<NotificationErrorMapper> provideNotificationErrorMapperProvider;

  private Provider<NotificationUpdater> notificationUpdaterProvider;

  private Provider<NotificationPresenter> provideNotificationPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<NotificationViewState> provideNotificationViewStateProvider;

  private Provider<NotificationPresenter> provideNotificationBusProvider;

  private Provider<IImageLoader> imageLoaderProvider;

  private MembersInjector<NotificationFragment> notificationFragmentMembersInjector;

  /**
   * Private, so instances come only from Builder.build, after it has checked that a Graph is
   * present.
   */
  private DaggerNotificationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters because each create call captures the current value of the provider
   * fields it is given. Moving a line above one of its dependencies would capture null and fail on
   * the first get().
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    this.provideNotificationMapperProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationMapperFactory.create(
                builder.notificationModule));

    // Delegates to the parent Graph on every get() with no caching. checkNotNull turns a null from
    // the Graph into a NullPointerException carrying the message below.
    this.authDataProvider =
        new Factory<AuthData>() {
          private final Graph graph = builder.graph;

          @Override
          public AuthData get() {
            return Preconditions.checkNotNull(
                graph.authData(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // Not wrapped in DoubleCheck, because provideGson is unscoped. Each get() therefore asks the
    // module for a new Gson instance.
    this.provideGsonProvider =
        NotificationApiModule_ProvideGsonFactory.create(builder.notificationApiModule);

    this.lingvoLiveOkApiInterceptorProvider =
        new Factory<LingvoLiveOkInterceptor>() {
          private final Graph graph = builder.graph;

          @Override
          public LingvoLiveOkInterceptor get() {
            return Preconditions.checkNotNull(
                graph.lingvoLiveOkApiInterceptor(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // The auth interceptor from the Graph is passed in as a Provider, so it is only pulled when
    // the list is first built. After that the list itself is cached.
    this.provideInterceptorListProvider =
        DoubleCheck.provider(
            NotificationApiModule_ProvideInterceptorListFactory.create(
                builder.notificationApiModule, lingvoLiveOkApiInterceptorProvider));

    this.provideOkHttpProvider =
        DoubleCheck.provider(
            NotificationApiModule_ProvideOkHttpProviderFactory.create(
                builder.notificationApiModule));

    // Resolving the API first resolves Gson, the interceptor list and the OkHttp provider. The
    // Retrofit instance is built once and then reused for this component.
    this.provideNotificationeApiProvider =
        DoubleCheck.provider(
            NotificationApiModule_ProvideNotificationeApiFactory.create(
                builder.notificationApiModule,
                provideGsonProvider,
                provideInterceptorListProvider,
                provideOkHttpProvider));

    this.provideSetAsViewedInteractorProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideSetAsViewedInteractorFactory.create(
                builder.notificationModule, authDataProvider, provideNotificationeApiProvider));

    this.provideLoadNotificationsInteractorProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideLoadNotificationsInteractorFactory.create(
                builder.notificationModule, authDataProvider, provideNotificationeApiProvider));

    this.gsonProvider =
        new Factory<Gson>() {
          private final Graph graph = builder.graph;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                graph.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideErrorHelperProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideErrorHelperFactory.create(
                builder.notificationModule, gsonProvider));

    this.provideNotificationErrorMapperProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationErrorMapperFactory.create(
                builder.notificationModule, provideErrorHelperProvider));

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

    // The inner presenter, bound under the "presenter" name in the module. It is reachable from
    // outside only through the bus below.
    this.provideNotificationPresenterProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationPresenterFactory.create(
                builder.notificationModule,
                provideNotificationMapperProvider,
                provideSetAsViewedInteractorProvider,
                provideLoadNotificationsInteractorProvider,
                provideNotificationErrorMapperProvider,
                notificationUpdaterProvider));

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
            NotificationModule_ProvideViewStateStorageFactory.create(
                builder.notificationModule, contextProvider));

    this.provideNotificationViewStateProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationViewStateFactory.create(
                builder.notificationModule, provideViewStateStorageProvider));

    // Wraps the inner presenter together with the file-backed view state. This cached instance is
    // the one getPresenter returns.
    this.provideNotificationBusProvider =
        DoubleCheck.provider(
            NotificationModule_ProvideNotificationBusFactory.create(
                builder.notificationModule,
                provideNotificationPresenterProvider,
                provideNotificationViewStateProvider));

    this.imageLoaderProvider =
        new Factory<IImageLoader>() {
          private final Graph graph = builder.graph;

          @Override
          public IImageLoader get() {
            return Preconditions.checkNotNull(
                graph.imageLoader(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The fragment's members injector receives only the image loader provider. The presenter is
    // not injected here; it comes through getPresenter.
    this.notificationFragmentMembersInjector =
        NotificationFragment_MembersInjector.create(imageLoaderProvider);
  }

  /**
   * Repeated calls on one component return the same bus instance, because of DoubleCheck.
   */
  @Override
  public NotificationPresenter getPresenter() {
    return provideNotificationBusProvider.get();
  }

  /**
   * Sets the fragment's injected members, which are fed from the Graph's image loader on each
   * call.
   */
  @Override
  public void inject(NotificationFragment fragment) {
    notificationFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Offers a setter only for the Graph, so both modules are always the default instances created
   * in build.
   */
  public static final class Builder {
    private NotificationModule notificationModule;

    private NotificationApiModule notificationApiModule;

    private Graph graph;

    private Builder() {}

    /**
     * Fills in default modules first, then requires the Graph. For example, builder().build() with
     * no graph(...) call throws IllegalStateException naming the Graph class.
     */
    public NotificationComponent build() {
      if (notificationModule == null) {
        this.notificationModule = new NotificationModule();
      }
      if (notificationApiModule == null) {
        this.notificationApiModule = new NotificationApiModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerNotificationComponent(this);
    }

    /**
     * Rejects null right away with a NullPointerException, instead of failing later in build.
     */
    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
