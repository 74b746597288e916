/*
 * Wires the ask-post creation screen with Dagger. initialize builds a chain of providers, each
 * given the providers it depends on, so that the presenter is assembled from a post mapper,
 * language data, an API wrapper and an error mapper. Objects taken from the outer Graph are
 * fetched anew on every get(). Module-made objects are wrapped in DoubleCheck, so each is created
 * once per component instance and then shared. Callers build the component through Builder with a
 * Graph, then use inject on the fragment and getPresenter.
 */
package com.mitavik.mobile.lingvolive.create.createaskpost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.presenter.CreateAskPostPresenter;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostFragment;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreateAskPostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.viewmodel.CreateAskPostViewState;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideLingvoLiveCreateApiFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule_ProvideCreateErrorMapperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreatePostModule_ProvideErrorHelperFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule_ProvideLangDataFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory;
import com.mitavik.mobile.lingvolive.create.di.CreateSpinnedPostModule_ProvideUpdateLangHintRunnableTextFactory;
import com.mitavik.mobile.lingvolive.create.error.CreateErrorMapper;
import com.mitavik.mobile.lingvolive.create.mapper.CreatePostMapper;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApi;
import com.mitavik.mobile.lingvolive.create.repository.LingvoLiveCreateApiWrapper;
import com.mitavik.mobile.lingvolive.di.Graph;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.lang.LangData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.error.LingvoLiveApiErrorHelper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.utils.UpdateUIOnLangChange;
import com.google.gson.Gson;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable.storage.ViewStateStorage;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DaggerCreateAskPostComponent implements CreateAskPostComponent {
  /**
   * Each field holds the provider for one binding; all are set only in initialize, which runs once
   * from the constructor, so the objects they cache live as long as this component.
   */
  private Provider<CreatePostMapper> provideCreateAskPostMapperProvider;

  private Provider<LangData> provideLangDataProvider;

  private Provider<LingvoLiveCreateApi> provideLingvoLiveCreateApiProvider;

  private Provider<PostBus> postBusProvider;

  private Provider<Profile> profileProvider;

  private Provider<LingvoLiveCreateApiWrapper> provideLLingvoLiveCreateApiWrapperProvider;

  private Provider<Gson> gsonProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<CreateErrorMapper> provideCreateErrorMapperProvider;

  private Provider<CreateAskPostPresenter> provideCreateAskPostPresenterProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<Context> contextProvider;

  private Provider<CreateAskPostViewState> provideCreateAskPostViewStateProvider;

  private Provider<CreateAskPostPresenter> provideCommunicationBusProvider;

  private Provider<UpdateUIOnLangChange> provideUpdateUiOnLangChangeProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableAboutProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableTextProvider;

  private MembersInjector<CreateAskPostFragment> createAskPostFragmentMembersInjector;

  /**
   * The constructor is private, so instances come only from Builder.build, which has already
   * filled in default modules and checked that a graph was set.
   */
  private DaggerCreateAskPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Order matters throughout: each create call captures the provider references it is given at
    // that moment, so a provider must be assigned before any line that passes it on, or the
    // dependent factory would hold null.
    this.provideCreateAskPostMapperProvider = DoubleCheck.provider(CreateAskPostModule_ProvideCreateAskPostMapperFactory.create(builder.createAskPostModule));

    this.provideLangDataProvider = DoubleCheck.provider(CreateSpinnedPostModule_ProvideLangDataFactory.create(builder.createSpinnedPostModule));

    // Graph-backed factories are not cached: each get() asks the graph again and throws
    // NullPointerException with the message below if the graph returns null.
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

    this.provideInterceptorListProvider = DoubleCheck.provider(CreateApiModule_ProvideInterceptorListFactory.create(builder.createApiModule, lingvoLiveOkApiInterceptorProvider));

    this.provideOkHttpProvider = DoubleCheck.provider(CreateApiModule_ProvideOkHttpProviderFactory.create(builder.createApiModule));

    // The create API depends on Gson, the interceptor list and the OkHttp provider; being
    // DoubleCheck-wrapped, it is built once on first use and reused by the wrapper below.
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

    // The wrapper combines the cached create API with the post bus and profile, which come fresh
    // from the graph whenever the wrapper's factory asks for them.
    this.provideLLingvoLiveCreateApiWrapperProvider = DoubleCheck.provider(CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory.create(builder.createApiModule, provideLingvoLiveCreateApiProvider, postBusProvider, profileProvider));

    // The error helper reads from the same Gson source as the API, and the error mapper's provider
    // receives the cached helper, so each exists once per component.
    this.provideErrorHelperProvider = DoubleCheck.provider(CreatePostModule_ProvideErrorHelperFactory.create(builder.createPostModule, gsonProvider));

    this.provideCreateErrorMapperProvider = DoubleCheck.provider(CreatePostModule_ProvideCreateErrorMapperFactory.create(builder.createPostModule, provideErrorHelperProvider));

    // This is the single cached presenter; it is reused below by the communication-bus provider
    // and by the language-change provider, so both are built from one instance.
    this.provideCreateAskPostPresenterProvider = DoubleCheck.provider(CreateAskPostModule_ProvideCreateAskPostPresenterFactory.create(builder.createAskPostModule, provideCreateAskPostMapperProvider, provideLangDataProvider, provideLLingvoLiveCreateApiWrapperProvider, provideCreateErrorMapperProvider));

    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };

    // View-state storage needs the Android Context from the graph, and the cached view state built
    // on it feeds the communication-bus provider.
    this.provideViewStateStorageProvider = DoubleCheck.provider(CreateAskPostModule_ProvideViewStateStorageFactory.create(builder.createAskPostModule, contextProvider));

    this.provideCreateAskPostViewStateProvider = DoubleCheck.provider(CreateAskPostModule_ProvideCreateAskPostViewStateFactory.create(builder.createAskPostModule, provideViewStateStorageProvider));

    // This provider yields the CreateAskPostPresenter returned by getPresenter; the module builds
    // it from the cached presenter and the cached view state.
    this.provideCommunicationBusProvider = DoubleCheck.provider(CreateAskPostModule_ProvideCommunicationBusFactory.create(builder.createAskPostModule, provideCreateAskPostPresenterProvider, provideCreateAskPostViewStateProvider));

    this.provideUpdateUiOnLangChangeProvider = DoubleCheck.provider(CreateAskPostModule_ProvideUpdateUiOnLangChangeFactory.create(builder.createAskPostModule, provideCreateAskPostPresenterProvider));

    // Both lang-hint runnables receive the same cached UpdateUIOnLangChange, which was built from
    // the cached presenter.
    this.provideUpdateLangHintRunnableAboutProvider = DoubleCheck.provider(CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory.create(builder.createSpinnedPostModule, provideUpdateUiOnLangChangeProvider));

    this.provideUpdateLangHintRunnableTextProvider = DoubleCheck.provider(CreateSpinnedPostModule_ProvideUpdateLangHintRunnableTextFactory.create(builder.createSpinnedPostModule, provideUpdateUiOnLangChangeProvider));

    // The fragment's injector receives only the About and Text hint runnables and the language
    // data.
    this.createAskPostFragmentMembersInjector = CreateAskPostFragment_MembersInjector.create(provideUpdateLangHintRunnableAboutProvider, provideUpdateLangHintRunnableTextProvider, provideLangDataProvider);
  }

  /**
   * Repeated calls return the same object, because the backing provider is DoubleCheck-wrapped.
   */
  @Override
  public CreateAskPostPresenter getPresenter() {
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(CreateAskPostFragment createAskPostFragment) {
    createAskPostFragmentMembersInjector.injectMembers(createAskPostFragment);
  }

  public static final class Builder {
    private CreateAskPostModule createAskPostModule;

    private CreateSpinnedPostModule createSpinnedPostModule;

    private CreateApiModule createApiModule;

    private CreatePostModule createPostModule;

    private Graph graph;

    private Builder() {}

    /**
     * Modules left null are replaced with fresh default instances; this Builder has no setters for
     * them, so they are always defaults. Graph has no default, so build throws
     * IllegalStateException if graph(...) was never called.
     */
    public CreateAskPostComponent build() {
      if (createAskPostModule == null) {
        this.createAskPostModule = new CreateAskPostModule();
      }
      if (createSpinnedPostModule == null) {
        this.createSpinnedPostModule = new CreateSpinnedPostModule();
      }
      if (createApiModule == null) {
        this.createApiModule = new CreateApiModule();
      }
      if (createPostModule == null) {
        this.createPostModule = new CreatePostModule();
      }
      if (graph == null) {
        throw new IllegalStateException(Graph.class.getCanonicalName() + " must be set");
      }
      return new DaggerCreateAskPostComponent(this);
    }

    /**
     * Rejects null at once with NullPointerException, so a null graph fails here rather than
     * during build.
     */
    public Builder graph(Graph graph) {
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
