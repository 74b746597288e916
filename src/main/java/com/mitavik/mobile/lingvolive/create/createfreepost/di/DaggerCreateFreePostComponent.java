/*
 * Wires the free-post injector from providers. Graph-backed factories cover objects the app graph
 * owns, and module factories, each wrapped in DoubleCheck, cover everything else. initialize
 * builds the chain in dependency order: Context and Gson first, then the interceptor list, the API
 * and its wrapper, the error helper and mapper, the presenter, the storage, the view state and
 * finally the bus. The fragment's members injector comes last. getPresenter returns the bus, and
 * inject fills the fragment's language preferences and hint runnables. No object is created until
 * some provider's get() is first called.
 */
package com.mitavik.mobile.lingvolive.create.createfreepost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.CreateFreePostStorageManager;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.AboutLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.logic.langs.TextLangPreferences;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.presenter.CreateFreePostPresenter;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostFragment;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.view.CreateFreePostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.create.createfreepost.ui.viewmodel.CreateFreePostViewState;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLingvoLiveCreateApiFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule_ProvideCreateErrorMapperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule_ProvideErrorHelperFactory;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Component for the note screen. Providers wrapped in DoubleCheck give one instance per
 * component; objects taken from Graph are fetched again on every get().
 */
public final class DaggerCreateFreePostComponent implements CreateFreePostComponent {
  /**
   * Shared by the storage-manager and view-state-storage factories. It calls graph.context() on
   * each use.
   */
  private Provider<Context> contextProvider;

  private Provider<CreateFreePostStorageManager> provideCreateFreePostStorageManagerProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  /**
   * Built from the interceptor taken from Graph, and fed into the API factory together with Gson
   * and the OkHttp provider.
   */
  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<LingvoLiveCreateApi> provideLingvoLiveCreateApiProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<Profile> profileProvider;

  /**
   * Combines the create API with PostBus and Profile from Graph, and is handed to the presenter.
   */
  private Provider<LingvoLiveCreateApiWrapper> provideLLingvoLiveCreateApiWrapperProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<CreateErrorMapper> provideCreateErrorMapperProvider;

  private Provider<CreateFreePostPresenter> provideCreateFreePostPresenterProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<CreateFreePostViewState> provideCreateFreePostViewStateProvider;

  /**
   * The bus itself; the presenter field above is the object it wraps.
   */
  private Provider<CreateFreePostPresenter> provideCommunicationBusProvider;

  private Provider<AboutLangPreferences> provideAboutLangPreferencesProvider;

  private Provider<TextLangPreferences> provideTextLangPreferencesProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableAboutProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableTextProvider;

  /**
   * Sets the fragment's four injected fields, taking each from its cached provider.
   */
  private MembersInjector<CreateFreePostFragment> createFreePostFragmentMembersInjector;

  /**
   * Only Builder.build() calls this, and only after checking that graph is set, so initialize
   * always sees a non-null graph.
   */
  private DaggerCreateFreePostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. Each factory captures the provider references it receives at create()
   * time, so a provider still null when captured would cause a NullPointerException later, when
   * get() is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each Graph-backed factory copies builder.graph into its own field, so it no longer depends
    // on the Builder once initialize returns.
    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // The storage manager is the first scoped binding set up, because the presenter provider
    // created further down needs it.
    this.provideCreateFreePostStorageManagerProvider = DoubleCheck.provider(CreateFreePostModule_ProvideCreateFreePostStorageManagerFactory.create(builder.createFreePostModule, contextProvider));

    this.gsonProvider =
        new Factory<Gson>() {
          private final Graph graph = builder.graph;

          @Override
          public Gson get() {
            return Preconditions.checkNotNull(
                graph.gson(), "Cannot return null from a non-@Nullable component method");
          }
        };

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

    // The interceptor list wraps the Graph interceptor and is cached; the OkHttp provider below
    // takes no inputs.
    this.provideInterceptorListProvider = DoubleCheck.provider(CreateApiModule_ProvideInterceptorListFactory.create(builder.createApiModule, lingvoLiveOkApiInterceptorProvider));

    this.provideOkHttpProvider = DoubleCheck.provider(CreateApiModule_ProvideOkHttpProviderFactory.create(builder.createApiModule));

    // The API needs Gson, the interceptor list and the OkHttp provider, so all three are assigned
    // above this line.
    this.provideLingvoLiveCreateApiProvider = DoubleCheck.provider(CreateApiModule_ProvideLingvoLiveCreateApiFactory.create(builder.createApiModule, gsonProvider, provideInterceptorListProvider, provideOkHttpProvider));

    this.postBusProvider =
        new Factory<PostBus>() {
          private final Graph graph = builder.graph;

          @Override
          public PostBus get() {
            return Preconditions.checkNotNull(
                graph.postBus(), "Cannot return null from a non-@Nullable component method");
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

    // PostBus and Profile are read from Graph when the wrapper is first built. After that
    // DoubleCheck keeps the wrapper, so it holds the Profile instance it got at that moment.
    this.provideLLingvoLiveCreateApiWrapperProvider = DoubleCheck.provider(CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory.create(builder.createApiModule, provideLingvoLiveCreateApiProvider, postBusProvider, profileProvider));

    // The error helper is given the shared Gson from Graph, and the mapper on the next line wraps
    // that helper.
    this.provideErrorHelperProvider = DoubleCheck.provider(CreatePostModule_ProvideErrorHelperFactory.create(builder.createPostModule, gsonProvider));

    this.provideCreateErrorMapperProvider = DoubleCheck.provider(CreatePostModule_ProvideCreateErrorMapperFactory.create(builder.createPostModule, provideErrorHelperProvider));

    // All three inputs of the presenter were created above: storage manager, API wrapper and
    // mapper.
    this.provideCreateFreePostPresenterProvider = DoubleCheck.provider(CreateFreePostModule_ProvideCreateFreePostPresenterFactory.create(builder.createFreePostModule, provideCreateFreePostStorageManagerProvider, provideLLingvoLiveCreateApiWrapperProvider, provideCreateErrorMapperProvider));

    // The view-state storage also depends on the Graph Context and is independent of the API
    // chain.
    this.provideViewStateStorageProvider = DoubleCheck.provider(CreateFreePostModule_ProvideViewStateStorageFactory.create(builder.createFreePostModule, contextProvider));

    this.provideCreateFreePostViewStateProvider = DoubleCheck.provider(CreateFreePostModule_ProvideCreateFreePostViewStateFactory.create(builder.createFreePostModule, provideViewStateStorageProvider));

    // getPresenter() returns this bus rather than the bare presenter.
    this.provideCommunicationBusProvider = DoubleCheck.provider(CreateFreePostModule_ProvideCommunicationBusFactory.create(builder.createFreePostModule, provideCreateFreePostPresenterProvider, provideCreateFreePostViewStateProvider));

    // These four providers take no inputs and serve only the fragment's members injector.
    this.provideAboutLangPreferencesProvider = DoubleCheck.provider(CreateFreePostModule_ProvideAboutLangPreferencesFactory.create(builder.createFreePostModule));

    this.provideTextLangPreferencesProvider = DoubleCheck.provider(CreateFreePostModule_ProvideTextLangPreferencesFactory.create(builder.createFreePostModule));

    this.provideUpdateLangHintRunnableAboutProvider = DoubleCheck.provider(CreateFreePostModule_ProvideUpdateLangHintRunnableAboutFactory.create(builder.createFreePostModule));

    this.provideUpdateLangHintRunnableTextProvider = DoubleCheck.provider(CreateFreePostModule_ProvideUpdateLangHintRunnableTextFactory.create(builder.createFreePostModule));

    // The injector receives providers, not instances, so the preferences and runnables are built
    // when inject runs, not here.
    this.createFreePostFragmentMembersInjector = CreateFreePostFragment_MembersInjector.create(provideAboutLangPreferencesProvider, provideTextLangPreferencesProvider, provideUpdateLangHintRunnableAboutProvider, provideUpdateLangHintRunnableTextProvider);
  }

  @Override
  public CreateFreePostPresenter getPresenter() {
    // Repeated calls return the same bus within this component. The first call builds the whole
    // presenter chain, including the API wrapper and the view state.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(CreateFreePostFragment fragment) {
    // A second fragment injected through the same component receives the same preference and
    // runnable instances as the first, because they are scoped to this component.
    createFreePostFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Only graph can be set from outside; the three module fields have no setters and are always
   * created in build().
   */
  public static final class Builder {
    private CreateFreePostModule createFreePostModule;

    private CreateApiModule createApiModule;

    private CreatePostModule createPostModule;

    private Graph graph;

    private Builder() {}

    public CreateFreePostComponent build() {
      if (createFreePostModule == null) {
        this.createFreePostModule = new CreateFreePostModule();
      }
      if (createApiModule == null) {
        this.createApiModule = new CreateApiModule();
      }
      if (createPostModule == null) {
        this.createPostModule = new CreatePostModule();
      }
      // Graph has no default, so calling build() without graph(...) throws IllegalStateException
      // naming the Graph class.
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateFreePostComponent(this);
    }

    public Builder graph(Graph graph) {
      // A null Graph is rejected here with a NullPointerException instead of being left for
      // build() to report.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
