/*
 * Wires the object graph for the create-translation-post screen. initialize turns module factories
 * and Graph accessors into providers, and getPresenter and inject hand the results to callers.
 * Most providers are wrapped in DoubleCheck, so each of those objects is built once, on first use,
 * and then shared for the life of this component instance. The Graph-backed factories are not
 * wrapped and ask the parent Graph again on every get. The presenter comes from two providers: the
 * plain one feeds the language-change hook, and the communication-bus one, which also takes the
 * persisted view state, is what getPresenter returns.
 */
package com.mitavik.mobile.lingvolive.create.createtranslationpost.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.create.adapters.UpdateLangHintRunnable;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.presenter.CreateTranslationPostPresenter;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostFragment;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.view.CreateTranslationPostFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.create.createtranslationpost.ui.viewmodel.CreateTranslationPostViewState;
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

/**
 * The component's only state is these providers, and none of them builds its object until get is
 * first called on it.
 */
public final class DaggerCreateTranslationPostComponent implements CreateTranslationPostComponent {
  private Provider<PostBus> postBusProvider;

  private Provider<Profile> profileProvider;

  private Provider<LingvoLiveOkInterceptor> lingvoLiveOkApiInterceptorProvider;

  private Provider<List<Interceptor>> provideInterceptorListProvider;

  private Provider<Gson> gsonProvider;

  private Provider<OkHttpProvider> provideOkHttpProvider;

  private Provider<LingvoLiveCreateApi> provideLingvoLiveCreateApiProvider;

  private Provider<LingvoLiveCreateApiWrapper> provideLLingvoLiveCreateApiWrapperProvider;

  private Provider<LingvoLiveApiErrorHelper> provideErrorHelperProvider;

  private Provider<CreateErrorMapper> provideCreateErrorMapperProvider;

  private Provider<CreatePostMapper> provideCreateTranslationPostMapperProvider;

  private Provider<LangData> provideLangDataProvider;

  /**
   * Plain presenter built from the mapper, LangData, API wrapper and error mapper. It is not
   * returned directly but feeds both provideCommunicationBusProvider and
   * provideUpdateUiOnLangChangeProvider, and because it is DoubleCheck-wrapped both receive the
   * same instance.
   */
  private Provider<CreateTranslationPostPresenter> provideCreateTranslationPostPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<ViewStateStorage> provideViewStateStorageProvider;

  private Provider<CreateTranslationPostViewState> provideCreateTranslationPostViewStateProvider;

  /**
   * Presenter returned by getPresenter. It is built from the plain presenter plus the view state,
   * so it is a separate provider from provideCreateTranslationPostPresenterProvider even though
   * the type is the same.
   */
  private Provider<CreateTranslationPostPresenter> provideCommunicationBusProvider;

  private Provider<UpdateUIOnLangChange> provideUpdateUiOnLangChangeProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableAboutProvider;

  private Provider<UpdateLangHintRunnable> provideUpdateLangHintRunnableTextProvider;

  /**
   * Backed by the About and Text hint-runnable providers and the LangData provider; inject passes
   * each fragment through it.
   */
  private MembersInjector<CreateTranslationPostFragment> createTranslationPostFragmentMembersInjector;

  /**
   * Only Builder.build calls this, and only after it has checked that a Graph was supplied.
   */
  private DaggerCreateTranslationPostComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result in a thread-safe way and returns that same object on
    // every later get.
    this.provideCreateTranslationPostMapperProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideCreateTranslationPostMapperFactory.create(
                builder.createTranslationPostModule));
    this.provideLangDataProvider =
        DoubleCheck.provider(
            CreateSpinnedPostModule_ProvideLangDataFactory.create(
                builder.createSpinnedPostModule));
    // Bridge to the parent Graph. This factory is not cached, so each get calls graph.gson()
    // again, and checkNotNull turns a null return into a NullPointerException with the message
    // shown.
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
    // The interceptor list is built once from the Graph-supplied LingvoLive interceptor.
    this.provideInterceptorListProvider =
        DoubleCheck.provider(
            CreateApiModule_ProvideInterceptorListFactory.create(
                builder.createApiModule, lingvoLiveOkApiInterceptorProvider));
    this.provideOkHttpProvider =
        DoubleCheck.provider(
            CreateApiModule_ProvideOkHttpProviderFactory.create(builder.createApiModule));
    // One create-API instance per component, combining Gson, the cached interceptor list and the
    // OkHttp provider.
    this.provideLingvoLiveCreateApiProvider =
        DoubleCheck.provider(
            CreateApiModule_ProvideLingvoLiveCreateApiFactory.create(
                builder.createApiModule, gsonProvider, provideInterceptorListProvider,
                provideOkHttpProvider));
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
    // The wrapper adds the Graph's PostBus and Profile to the cached API.
    this.provideLLingvoLiveCreateApiWrapperProvider =
        DoubleCheck.provider(
            CreateApiModule_ProvideLLingvoLiveCreateApiWrapperFactory.create(
                builder.createApiModule,
                provideLingvoLiveCreateApiProvider,
                postBusProvider,
                profileProvider));
    this.provideErrorHelperProvider =
        DoubleCheck.provider(
            CreatePostModule_ProvideErrorHelperFactory.create(
                builder.createPostModule, gsonProvider));
    // The error mapper sits on the error helper, which is built from the same Graph Gson as the
    // API.
    this.provideCreateErrorMapperProvider =
        DoubleCheck.provider(
            CreatePostModule_ProvideCreateErrorMapperFactory.create(
                builder.createPostModule, provideErrorHelperProvider));
    // The same cached LangData instance reaches both this presenter and the fragment, through the
    // members injector used by inject.
    this.provideCreateTranslationPostPresenterProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideCreateTranslationPostPresenterFactory.create(
                builder.createTranslationPostModule,
                provideCreateTranslationPostMapperProvider,
                provideLangDataProvider,
                provideLLingvoLiveCreateApiWrapperProvider,
                provideCreateErrorMapperProvider));
    this.contextProvider =
        new Factory<Context>() {
          private final Graph graph = builder.graph;

          @Override
          public Context get() {
            return Preconditions.checkNotNull(
                graph.context(), "Cannot return null from a non-@Nullable component method");
          }
        };
    // View-state storage is the only consumer of the Graph Context here.
    this.provideViewStateStorageProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideViewStateStorageFactory.create(
                builder.createTranslationPostModule, contextProvider));
    this.provideCreateTranslationPostViewStateProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideCreateTranslationPostViewStateFactory.create(
                builder.createTranslationPostModule, provideViewStateStorageProvider));
    this.provideCommunicationBusProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideCommunicationBusFactory.create(
                builder.createTranslationPostModule,
                provideCreateTranslationPostPresenterProvider,
                provideCreateTranslationPostViewStateProvider));
    // The language-change hook is built from the plain presenter, not from the communication-bus
    // one.
    this.provideUpdateUiOnLangChangeProvider =
        DoubleCheck.provider(
            CreateTranslationPostModule_ProvideUpdateUiOnLangChangeFactory.create(
                builder.createTranslationPostModule,
                provideCreateTranslationPostPresenterProvider));
    // Both hint runnables wrap the one cached UpdateUIOnLangChange.
    this.provideUpdateLangHintRunnableAboutProvider =
        DoubleCheck.provider(
            CreateSpinnedPostModule_ProvideUpdateLangHintRunnableAboutFactory.create(
                builder.createSpinnedPostModule, provideUpdateUiOnLangChangeProvider));
    this.provideUpdateLangHintRunnableTextProvider =
        DoubleCheck.provider(
            CreateSpinnedPostModule_ProvideUpdateLangHintRunnableTextFactory.create(
                builder.createSpinnedPostModule, provideUpdateUiOnLangChangeProvider));
    this.createTranslationPostFragmentMembersInjector =
        CreateTranslationPostFragment_MembersInjector.create(
            provideUpdateLangHintRunnableAboutProvider,
            provideUpdateLangHintRunnableTextProvider,
            provideLangDataProvider);
  }

  @Override
  public CreateTranslationPostPresenter getPresenter() {
    // Every call on this component returns the same instance; the first call also builds whatever
    // dependencies it still lacks.
    return provideCommunicationBusProvider.get();
  }

  @Override
  public void inject(CreateTranslationPostFragment fragment) {
    // Fields are filled from the cached providers, so a recreated fragment injected by the same
    // component gets the same runnables and LangData as before.
    createTranslationPostFragmentMembersInjector.injectMembers(fragment);
  }

  /**
   * Collects the construction inputs; only Graph can be set from outside.
   */
  public static final class Builder {
    private CreateTranslationPostModule createTranslationPostModule;

    private CreateSpinnedPostModule createSpinnedPostModule;

    private CreateApiModule createApiModule;

    private CreatePostModule createPostModule;

    private Graph graph;

    private Builder() {}

    /**
     * The modules have no setters, so each build default-constructs all four. Graph is the only
     * required input, and a missing one fails with IllegalStateException before any provider is
     * wired.
     */
    public CreateTranslationPostComponent build() {
      if (createTranslationPostModule == null) {
        this.createTranslationPostModule = new CreateTranslationPostModule();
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
      return new DaggerCreateTranslationPostComponent(this);
    }

    public Builder graph(Graph graph) {
      // A null Graph is rejected here at once with NullPointerException, so build's
      // IllegalStateException fires only when graph was never called.
      this.graph = Preconditions.checkNotNull(graph);
      return this;
    }
  }
}
