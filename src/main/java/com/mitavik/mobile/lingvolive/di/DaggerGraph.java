/*
 * Assembles the app-wide object graph and hands out its objects. The builder collects module
 * instances, and the constructor runs initialize() once to wire every Provider and MembersInjector
 * field. The public accessor and inject methods then only read those fields. Most providers are
 * wrapped in DoubleCheck, so each such object is created on first request and reused for the
 * lifetime of this graph instance. Three private inner classes act as child graphs made by the add
 * methods; they keep their own cached providers and borrow the parent's through DaggerGraph.this.
 */
package com.mitavik.mobile.lingvolive.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication_MembersInjector;
import com.mitavik.mobile.lingvolive.actionpromo.BranchReferrerDispatcher;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.actionpromo.di.ActionModule;
import com.mitavik.mobile.lingvolive.actionpromo.di.ActionModule_ProvideActivationManagerFactory;
import com.mitavik.mobile.lingvolive.actionpromo.di.ActionModule_ProvideBranchManagerFactory;
import com.mitavik.mobile.lingvolive.actionpromo.di.ActionModule_ProvideBranchReferrerDispatcherFactory;
import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler;
import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler_MembersInjector;
import com.mitavik.mobile.lingvolive.actionpromo.referrer.ActivationManager;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.analytics.di.GAnalyticsModule;
import com.mitavik.mobile.lingvolive.analytics.di.GAnalyticsModule_ProvideGAnalyticsFactory;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity;
import com.mitavik.mobile.lingvolive.create.createaskpost.ui.view.CreatePostAskActivity_MembersInjector;
import com.mitavik.mobile.lingvolive.engine.EngineHelper;
import com.mitavik.mobile.lingvolive.engine.EngineHelper_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.api.LingvoLiveGetPostApi;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiComponent;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule_ProvideGsonFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule_ProvideLingvoLiveGetPostApiFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule_ProvidePostsApiWrapperFactory;
import com.mitavik.mobile.lingvolive.feed.bus.BusModule;
import com.mitavik.mobile.lingvolive.feed.bus.BusModule_ProvidePostBusFactory;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterActivity;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterActivity_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterAdapter;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterAdapter_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterData;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterFragment;
import com.mitavik.mobile.lingvolive.feed.filter.FeedFilterFragment_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterComponent;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterModule;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterModule_ProvideFeedFilterDataFactory;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenterImpl;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenterImpl_MembersInjector;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedActivity_MembersInjector;
import com.mitavik.mobile.lingvolive.introduction.di.IntroductionModule;
import com.mitavik.mobile.lingvolive.introduction.di.IntroductionModule_ProvideIntroStateManagerFactory;
import com.mitavik.mobile.lingvolive.introduction.di.IntroductionModule_ProvideIntroStorageManagerFactory;
import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;
import com.mitavik.mobile.lingvolive.introduction.storage.IntroStorageManager;
import com.mitavik.mobile.lingvolive.lang.feedlang.FeedLangData;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataComponent;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataModule;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataModule_ProvideFeedLangDataFactory;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.Profile_MembersInjector;
import com.mitavik.mobile.lingvolive.navigationbar.di.NavigatorModule;
import com.mitavik.mobile.lingvolive.navigationbar.di.NavigatorModule_ProvideNavigatorFactory;
import com.mitavik.mobile.lingvolive.navigationbar.navigation.Navigator;
import com.mitavik.mobile.lingvolive.net.HttpEngineModule;
import com.mitavik.mobile.lingvolive.net.HttpEngineModule_ProvideHttpEngineFactory;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.ImageLoaderModule;
import com.mitavik.mobile.lingvolive.net.image.ImageLoaderModule_ProvideImageLoaderFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApi;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiModule;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiModule_LingvoLiveApiWrapperFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiModule_ProvideLingvoLiveApiFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.okhttp3.provider.OkHttpProvider;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApi;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule_ProvideApiLoggerFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule_ProvideLingvoLiveLogToFileStoreApiWrapperFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiWrapperFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule_ProvideLoggingToFileLingvoLiveStoreApiFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventProducer;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventPublisher;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeManager;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule_ProvideApiUpgradeEventProducerFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule_ProvideApiUpgradeEventPublisherFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule_ProvideApiUpgradeManagerFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule_ProvideLingvoliveOkApiInterceptorFactory;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule_ProvideLingvoliveOkStoreInterceptorFactory;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdaterApi;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule_ProvideInterceptorListFactory;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule_ProvideLingvoLiveNotificationeApiFactory;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule_ProvideNotificationUpdaterFactory;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule_ProvideOkHttpProviderFactory;
import com.mitavik.mobile.lingvolive.profile.avatar.ProfileAvatarView;
import com.mitavik.mobile.lingvolive.profile.avatar.ProfileAvatarView_MembersInjector;
import com.mitavik.mobile.lingvolive.push.fcm.FcmPushNotification;
import com.mitavik.mobile.lingvolive.push.fcm.FcmPushNotification_MembersInjector;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule_ProvideRealmChangeManagerFactory;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule_ProvideRealmConfigurationFactory;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule_ProvideRealmFactory;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.slovnik.engine.di.EngineModule;
import com.mitavik.mobile.lingvolive.slovnik.engine.di.EngineModule_ProvideEngineObservableFactory;
import com.mitavik.mobile.lingvolive.slovnik.engine.di.EngineModule_ProvideOfflineSearchFactory;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenterImpl;
import com.mitavik.mobile.lingvolive.slovnik.ui.presenter.SlovnikPresenterImpl_MembersInjector;
import com.mitavik.mobile.lingvolive.store.DeeplinkStoreHandler;
import com.mitavik.mobile.lingvolive.store.DeeplinkStoreHandler_MembersInjector;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerModule;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerModule_ProvideBannerManagerFactory;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidRepository;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApi;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApiModule;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApiModule_ProvideLingvoAndroidRepositoryFactory;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApiModule_ProvideLingvoAndroidServerApiFactory;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.StoreManagerModule;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.StoreManagerModule_ProvidePurchaseDateChangeEventPublisherFactory;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.StoreManagerModule_ProvideStoreManagerFactory;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.StoreManagerModule_ProvideStoreStorageFactory;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.PurchaseDateChangeEventPublisher;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreStorage;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.main.di.TutorBaseModule;
import com.mitavik.mobile.lingvolive.tutor.main.di.TutorBaseModule_ProvideTrackerFactory;
import com.mitavik.mobile.lingvolive.tutor.main.di.TutorBaseModule_ProvideTutorListLangDirectionsFactory;
import com.mitavik.mobile.lingvolive.tutor.main.ui.BaseTutorActivity;
import com.mitavik.mobile.lingvolive.tutor.main.ui.BaseTutorActivity_MembersInjector;
import com.mitavik.mobile.lingvolive.tutor.sync.logic.ApplyPayload;
import com.mitavik.mobile.lingvolive.tutor.sync.logic.ApplyPayload_MembersInjector;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity_MembersInjector;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment_MembersInjector;
import com.google.gson.Gson;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;

import javax.inject.Provider;

import okhttp3.Interceptor;

/**
 * Every field below is assigned in initialize() and then only read, so the accessors and injectors
 * share no other state.
 */
public final class DaggerGraph implements Graph {

    /**
     * Cached application Context that feeds EngineObservable, GAnalytics, BranchManager,
     * StoreStorage, the image loader, Profile, RealmConfiguration, BannerManager and, in the feed
     * filter child graph, FeedFilterData.
     */
    private Provider<Context> provideApplicationContextProvider;

    /**
     * Not wrapped in DoubleCheck, so every get() asks the base module for a Gson again; it goes to
     * the main, store, logging-store, Android server and notification APIs and to the promo code
     * handler.
     */
    private Provider<Gson> provideGsonProvider;

    /**
     * Built from the same cached ApiUpgradeManager as the event producer; every activity injector
     * in this file receives it, but no accessor returns it.
     */
    private Provider<ApiUpgradeEventPublisher> provideApiUpgradeEventPublisherProvider;

    /**
     * Cached AuthData from the base module, read by the activation manager, store manager,
     * notification updater, the engine helper and every activity and fragment injector here.
     */
    private Provider<AuthData> provideAuthDataProvider;

    /**
     * Cached Navigator whose module takes no other input; only the activity injectors receive it.
     */
    private Provider<Navigator> provideNavigatorProvider;

    /**
     * Cached; needs the Context and the referrer dispatcher, the same dispatcher instance that the
     * activation manager and the promo code and deep link handlers receive.
     */
    private Provider<BranchManager> provideBranchManagerProvider;

    /**
     * Derived from the cached StoreManager, so it can exist only after the whole store chain
     * (storage, store interceptor, store API, wrapper, manager) has been wired.
     */
    private Provider<PurchaseDateChangeEventPublisher> providePurchaseDateChangeEventPublisherProvider;

    /**
     * Unscoped: each imageLoader() call and each ProfileAvatarView injection asks the module for a
     * loader again.
     */
    private Provider<IImageLoader> provideImageLoaderProvider;

    private Provider<IntroStateManager> provideIntroStateManagerProvider;

    /**
     * Cached Profile from the base module; inject(Profile) is a separate path that fills the
     * members of a Profile the caller passes in.
     */
    private Provider<Profile> provideProfileProvider;

    /**
     * Cached and the only input of the tracker below; the tutor activity, card helper, group,
     * profile and payload injectors all share this one instance per graph.
     */
    private Provider<TutorLangDirections> provideTutorListLangDirectionsProvider;

    private Provider<LangDirectionsTracker> provideTrackerProvider;

    private Provider<StoreStorage> provideStoreStorageProvider;

    /**
     * Cached and built from Gson alone; the repository provider wraps it.
     */
    private Provider<LingvoAndroidServerApi> provideLingvoAndroidServerApiProvider;

    private Provider<LingvoAndroidRepository> provideLingvoAndroidRepositoryProvider;

    /**
     * Cached; read by httpEngine() and by the base and feed filter fragment injectors.
     */
    private Provider<IHttpEngine> provideHttpEngineProvider;

    /**
     * Cached interceptor for store calls, shared by the plain and the logging store API; it is
     * built from the same event producer as the main API interceptor.
     */
    private Provider<LingvoLiveOkInterceptor> provideLingvoliveOkStoreInterceptorProvider;

    private Provider<LingvoLiveStoreApi> provideLingvoLiveStoreApiProvider;

    /**
     * Wrapper over the plain store API; StoreManager, the promo code handler and apiWrapper() use
     * it, while the logging wrapper is reachable only through apiLogWrapper().
     */
    private Provider<LingvoLiveStoreApiWrapper> provideLingvoLiveStoreApiWrapperProvider;

    private Provider<StoreManager> provideStoreManagerProvider;

    /**
     * Cached wrapper over the main LingvoLiveApi; the ActivationManager is its only consumer here.
     */
    private Provider<LingvoLiveApiWrapper> lingvoLiveApiWrapperProvider;

    /**
     * Cached string logger with no inputs; apiLogger() returns the same instance that the logging
     * store API was built with.
     */
    private Provider<CleanableHttpLogger<String>> provideApiLoggerProvider;

    /**
     * A second LingvoLiveStoreApi, built from the same Gson and store interceptor as the plain one
     * plus the logger.
     */
    private Provider<LingvoLiveStoreApi> provideLoggingToFileLingvoLiveStoreApiProvider;

    private Provider<LingvoLiveStoreApiWrapper> provideLingvoLiveLogToFileStoreApiWrapperProvider;

    private Provider<RealmConfiguration> provideRealmConfigurationProvider;

    /**
     * Unscoped and built from RealmModule alone, so each realm() call asks the module again, and
     * the RealmConfiguration held in the field below is not passed to it.
     */
    private Provider<Realm> provideRealmProvider;

    private Provider<IntroStorageManager> provideIntroStorageManagerProvider;

    /**
     * Cached engine built from the Context; shared by the application injector, engine() and the
     * OfflineSearch provider.
     */
    private Provider<EngineObservable> provideEngineObservableProvider;

    /**
     * Cached dispatcher with no input besides its module, shared by four consumers:
     * ActivationManager, BranchManager and the promo code and deep link handlers.
     */
    private Provider<BranchReferrerDispatcher> provideBranchReferrerDispatcherProvider;

    /**
     * Cached; built from the main API wrapper, AuthData and the referrer dispatcher, and injected
     * only into the application.
     */
    private Provider<ActivationManager> provideActivationManagerProvider;

    /**
     * Cached; from RealmModule alone, shared by realmChangeManager() and the tutor card helper
     * injector.
     */
    private Provider<RealmChangeManager> provideRealmChangeManagerProvider;

    /**
     * Cached; built from Gson, the notification module's interceptor list and its OkHttpProvider.
     */
    private Provider<NotificationUpdaterApi> provideLingvoLiveNotificationeApiProvider;

    /**
     * Cached updater over the notification API, Profile and AuthData; ProfileAvatarView also
     * receives it.
     */
    private Provider<NotificationUpdater> provideNotificationUpdaterProvider;

    /**
     * Cached analytics object built from the Context and injected by every fragment and activity
     * injector here.
     */
    private Provider<GAnalytics> provideGAnalyticsProvider;

    private Provider<OfflineSearch> provideOfflineSearchProvider;

    private Provider<PostBus> providePostBusProvider;

    /**
     * Cached root of the upgrade chain; the event producer and the event publisher both take this
     * one instance.
     */
    private Provider<ApiUpgradeManager> provideApiUpgradeManagerProvider;

    /**
     * Cached interceptor for main API calls; it also enters the notification interceptor list and,
     * through that list, the post API of the GetPost child graph.
     */
    private Provider<LingvoLiveOkInterceptor> provideLingvoliveOkApiInterceptorProvider;

    /**
     * Unscoped: each get() calls the module again, although the interceptor it passes in is always
     * the cached one.
     */
    private Provider<List<Interceptor>> provideInterceptorListProvider;

    /**
     * Unscoped OkHttpProvider for the notification API; the GetPost child graph keeps its own
     * cached one instead.
     */
    private Provider<OkHttpProvider> provideOkHttpProvider;

    private Provider<BannerManager> provideBannerManagerProvider;

    /**
     * Cached producer over ApiUpgradeManager; both interceptors take it, and
     * apiUpdateEventProducer() returns it.
     */
    private Provider<ApiUpgradeEventProducer> provideApiUpgradeEventProducerProvider;

    /**
     * Cached main API from Gson and the API interceptor; only the wrapper provider consumes it.
     */
    private Provider<LingvoLiveApi> provideLingvoLiveApiProvider;

    /**
     * Injects the plain store wrapper, StoreManager, Gson, BranchManager and the referrer
     * dispatcher.
     */
    private MembersInjector<PromocodeActivationHandler> promocodeActivationHandlerMembersInjector;

    private MembersInjector<DeeplinkStoreHandler> deeplinkStoreHandlerMembersInjector;

    private MembersInjector<BaseActivity> baseActivityMembersInjector;

    private MembersInjector<BaseFragment> baseFragmentMembersInjector;

    private MembersInjector<BaseTutorActivity> baseTutorActivityMembersInjector;

    private MembersInjector<TutorCardHelper> tutorCardHelperMembersInjector;

    private MembersInjector<AddTutorGroup> addTutorGroupMembersInjector;

    /**
     * Fills TutorLangDirections into a caller's Profile; it does not touch the cached Profile of
     * the field above.
     */
    private MembersInjector<Profile> profileMembersInjector;

    private MembersInjector<ApplyPayload> applyPayloadMembersInjector;

    private MembersInjector<ProfileAvatarView> profileAvatarViewMembersInjector;

    private MembersInjector<EngineHelper> engineHelperMembersInjector;

    /**
     * Receives only the activation manager and the engine.
     */
    private MembersInjector<LingvoLiveApplication> lingvoLiveApplicationMembersInjector;

    /**
     * Private, so the only way in is builder().build(), which has already checked or defaulted
     * every module that initialize() reads.
     */
    private DaggerGraph(Builder builder) {
        // All wiring happens here, so the graph is usable once the constructor returns;
        // DoubleCheck creates the cached objects lazily on their first get().
        initialize(builder);
    }

    /**
     * Each call returns a fresh Builder; graphs built separately keep separate DoubleCheck caches,
     * so a cached object is single per graph, not per process.
     */
    public static Builder builder() {
        return new Builder();
    }

    /**
     * Assigns fields in dependency order: each create call reads the field values at that moment,
     * so moving a line above the provider it depends on would hand the factory null. The upgrade
     * chain shows it: manager, then event producer, then API interceptor, then LingvoLiveApi, then
     * its wrapper, then ActivationManager.
     */
    private void initialize(final Builder builder) {

        // Assigned first because the main, store, server and notification APIs all take it; it is
        // left unscoped.
        this.provideGsonProvider =
                LingvoLiveBaseModule_ProvideGsonFactory.create(builder.lingvoLiveBaseModule);

        // DoubleCheck.provider memoises the factory with double-checked locking, so even
        // concurrent first calls get one ApiUpgradeManager for this graph.
        this.provideApiUpgradeManagerProvider = DoubleCheck.provider(
                LingvoLiveApiVersionModule_ProvideApiUpgradeManagerFactory.create(
                    builder.lingvoLiveApiVersionModule));

        this.provideApiUpgradeEventProducerProvider = DoubleCheck.provider(
                LingvoLiveApiVersionModule_ProvideApiUpgradeEventProducerFactory.create(
                    builder.lingvoLiveApiVersionModule,
                    this.provideApiUpgradeManagerProvider));

        // Must follow the producer it takes; the store interceptor further down takes the same
        // producer instance.
        this.provideLingvoliveOkApiInterceptorProvider =
                DoubleCheck.provider(
                        LingvoLiveApiVersionModule_ProvideLingvoliveOkApiInterceptorFactory.
                                create(builder.lingvoLiveApiVersionModule,
                                        this.provideApiUpgradeEventProducerProvider));

        // Both Gson and the API interceptor must already be non-null fields at this point.
        this.provideLingvoLiveApiProvider = DoubleCheck.provider(
                LingvoLiveApiModule_ProvideLingvoLiveApiFactory.create(
                    builder.lingvoLiveApiModule,
                    this.provideGsonProvider,
                    this.provideLingvoliveOkApiInterceptorProvider));

        this.lingvoLiveApiWrapperProvider = DoubleCheck.provider(
                LingvoLiveApiModule_LingvoLiveApiWrapperFactory.create(
                builder.lingvoLiveApiModule,
                this.provideLingvoLiveApiProvider));

        // Reads builder.lingvoLiveBaseModule, which build() refuses to leave null.
        this.provideAuthDataProvider = DoubleCheck.provider(
                LingvoLiveBaseModule_ProvideAuthDataFactory.create(
                    builder.lingvoLiveBaseModule));

        // Assigned before the ActivationManager and BranchManager providers, which both take it.
        this.provideBranchReferrerDispatcherProvider = DoubleCheck.provider(
                ActionModule_ProvideBranchReferrerDispatcherFactory.create(
                    builder.actionModule));

        this.provideActivationManagerProvider = DoubleCheck.provider(
                ActionModule_ProvideActivationManagerFactory.create(
                    builder.actionModule,
                    this.lingvoLiveApiWrapperProvider,
                    this.provideAuthDataProvider,
                    this.provideBranchReferrerDispatcherProvider));

        // Assigned after the providers that do not need it and before the engine, analytics,
        // branch, store storage, image loader, profile, realm configuration and banner providers
        // that do.
        this.provideApplicationContextProvider = DoubleCheck.provider(
                LingvoLiveBaseModule_ProvideApplicationContextFactory.create(
                    builder.lingvoLiveBaseModule));

        this.provideEngineObservableProvider = DoubleCheck.provider(
                EngineModule_ProvideEngineObservableFactory.create(
                    builder.engineModule,
                    this.provideApplicationContextProvider));

        // Needs only the activation manager and the engine, so it can be built as soon as those
        // two exist.
        this.lingvoLiveApplicationMembersInjector = LingvoLiveApplication_MembersInjector.create(
                this.provideActivationManagerProvider,
                this.provideEngineObservableProvider);

        this.provideHttpEngineProvider = DoubleCheck.provider(
                HttpEngineModule_ProvideHttpEngineFactory.create(builder.httpEngineModule));

        this.provideGAnalyticsProvider = DoubleCheck.provider(
                GAnalyticsModule_ProvideGAnalyticsFactory.create(
                    builder.gAnalyticsModule,
                    this.provideApplicationContextProvider));

        // Arguments follow the injector's create signature: HTTP engine, AuthData, analytics; the
        // feed filter fragment injector repeats these three in the same order.
        this.baseFragmentMembersInjector = BaseFragment_MembersInjector.create(
                this.provideHttpEngineProvider,
                this.provideAuthDataProvider,
                this.provideGAnalyticsProvider);

        this.provideNavigatorProvider = DoubleCheck.provider(
                NavigatorModule_ProvideNavigatorFactory.create(builder.navigatorModule));

        this.provideBranchManagerProvider = DoubleCheck.provider(
                ActionModule_ProvideBranchManagerFactory.create(
                    builder.actionModule,
                    this.provideApplicationContextProvider,
                    this.provideBranchReferrerDispatcherProvider));

        // Assigned this late only because it goes into the activity injector below; the manager it
        // takes has existed since the start.
        this.provideApiUpgradeEventPublisherProvider = DoubleCheck.provider(
                    LingvoLiveApiVersionModule_ProvideApiUpgradeEventPublisherFactory.create(
                            builder.lingvoLiveApiVersionModule,
                            this.provideApiUpgradeManagerProvider));

        this.provideStoreStorageProvider = DoubleCheck.provider(
                StoreManagerModule_ProvideStoreStorageFactory.create(
                    builder.storeManagerModule,
                    this.provideApplicationContextProvider));

        // Store interceptor from the same producer as the API interceptor; it must precede both
        // store API providers.
        this.provideLingvoliveOkStoreInterceptorProvider =
                DoubleCheck.provider(
                        LingvoLiveApiVersionModule_ProvideLingvoliveOkStoreInterceptorFactory.
                                create(builder.lingvoLiveApiVersionModule,
                                        this.provideApiUpgradeEventProducerProvider));

        this.provideLingvoLiveStoreApiProvider =
                DoubleCheck.provider(LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiFactory.create(
                builder.lingvoLiveStoreApiModule,
                this.provideGsonProvider,
                this.provideLingvoliveOkStoreInterceptorProvider));

        this.provideLingvoLiveStoreApiWrapperProvider =
                DoubleCheck.provider(LingvoLiveStoreApiModule_ProvideLingvoLiveStoreApiWrapperFactory.create(
                builder.lingvoLiveStoreApiModule,
                this.provideLingvoLiveStoreApiProvider));

        // Needs AuthData, StoreStorage and the plain store wrapper, all assigned above.
        this.provideStoreManagerProvider = DoubleCheck.provider(
                StoreManagerModule_ProvideStoreManagerFactory.create(
                    builder.storeManagerModule,
                    this.provideAuthDataProvider,
                    this.provideStoreStorageProvider,
                    this.provideLingvoLiveStoreApiWrapperProvider));

        this.providePurchaseDateChangeEventPublisherProvider = DoubleCheck.provider(
                StoreManagerModule_ProvidePurchaseDateChangeEventPublisherFactory.create(
                    builder.storeManagerModule,
                    this.provideStoreManagerProvider));

        // The feed, filter, ask-post and tutor activity injectors pass these six providers in the
        // same order, so a change here has to be repeated in each of them.
        this.baseActivityMembersInjector = BaseActivity_MembersInjector.create(
                this.provideAuthDataProvider,
                this.provideNavigatorProvider,
                this.provideGAnalyticsProvider,
                this.provideBranchManagerProvider,
                this.provideApiUpgradeEventPublisherProvider,
                this.providePurchaseDateChangeEventPublisherProvider);

        // Left without DoubleCheck, so each get() asks the module for a new loader.
        this.provideImageLoaderProvider = ImageLoaderModule_ProvideImageLoaderFactory.create(
                builder.imageLoaderModule,
                this.provideApplicationContextProvider);

        this.provideApiLoggerProvider =
                DoubleCheck.provider(LingvoLiveStoreApiModule_ProvideApiLoggerFactory.
                        create(builder.lingvoLiveStoreApiModule));

        // Built from the same Gson and store interceptor as the plain store API, plus the cached
        // logger, so the two store APIs differ only in that logger.
        this.provideLoggingToFileLingvoLiveStoreApiProvider = DoubleCheck.provider(
                LingvoLiveStoreApiModule_ProvideLoggingToFileLingvoLiveStoreApiFactory.create(
                builder.lingvoLiveStoreApiModule,
                this.provideGsonProvider,
                this.provideApiLoggerProvider,
                this.provideLingvoliveOkStoreInterceptorProvider));

        this.provideLingvoLiveLogToFileStoreApiWrapperProvider = DoubleCheck.provider(
                LingvoLiveStoreApiModule_ProvideLingvoLiveLogToFileStoreApiWrapperFactory.create(
                builder.lingvoLiveStoreApiModule,
                this.provideLoggingToFileLingvoLiveStoreApiProvider));

        this.provideLingvoAndroidServerApiProvider = DoubleCheck.provider(
                LingvoAndroidServerApiModule_ProvideLingvoAndroidServerApiFactory.create(
                    builder.lingvoAndroidServerApiModule,
                    this.provideGsonProvider));

        // Wraps the server API just above; lingvoAndroidRepository() returns this cached
        // repository.
        this.provideLingvoAndroidRepositoryProvider = DoubleCheck.provider
                (LingvoAndroidServerApiModule_ProvideLingvoAndroidRepositoryFactory.create(
                        builder.lingvoAndroidServerApiModule,
                        this.provideLingvoAndroidServerApiProvider));

        this.provideIntroStorageManagerProvider = DoubleCheck.provider(
                IntroductionModule_ProvideIntroStorageManagerFactory.create(
                    builder.introductionModule));

        // Needs the storage manager assigned just above.
        this.provideIntroStateManagerProvider = DoubleCheck.provider(
                IntroductionModule_ProvideIntroStateManagerFactory.create(
                    builder.introductionModule,
                    this.provideIntroStorageManagerProvider));

        this.provideProfileProvider = DoubleCheck.provider(
                LingvoLiveBaseModule_ProvideProfileFactory.create(
                    builder.lingvoLiveBaseModule,
                    this.provideApplicationContextProvider));

        // Takes no Context and no configuration; every realm() call goes back to the module.
        this.provideRealmProvider =
                RealmModule_ProvideRealmFactory.create(builder.realmModule);

        this.provideRealmConfigurationProvider =
                DoubleCheck.provider(RealmModule_ProvideRealmConfigurationFactory.create(
                builder.realmModule,
                this.provideApplicationContextProvider));

        this.provideTutorListLangDirectionsProvider = DoubleCheck.provider(
                TutorBaseModule_ProvideTutorListLangDirectionsFactory.create(
                    builder.tutorBaseModule));

        // The tracker and the tutor injectors below all read the one cached TutorLangDirections.
        this.provideTrackerProvider = DoubleCheck.provider(
                TutorBaseModule_ProvideTrackerFactory.create(
                    builder.tutorBaseModule,
                    this.provideTutorListLangDirectionsProvider));

        // Uses the plain store wrapper, not the logging one, together with the store manager, Gson
        // and both branch objects.
        this.promocodeActivationHandlerMembersInjector =
                PromocodeActivationHandler_MembersInjector.create(
                        this.provideLingvoLiveStoreApiWrapperProvider,
                        this.provideStoreManagerProvider,
                        this.provideGsonProvider,
                        this.provideBranchManagerProvider,
                        this.provideBranchReferrerDispatcherProvider
        );

        this.deeplinkStoreHandlerMembersInjector = DeeplinkStoreHandler_MembersInjector.create(
                this.provideBranchManagerProvider,
                this.provideBranchReferrerDispatcherProvider
        );

        this.provideRealmChangeManagerProvider =
                DoubleCheck.provider(RealmModule_ProvideRealmChangeManagerFactory.create(builder.realmModule));

        // Same six providers as the base activity injector, followed by TutorLangDirections.
        this.baseTutorActivityMembersInjector = BaseTutorActivity_MembersInjector.create(
                this.provideAuthDataProvider,
                this.provideNavigatorProvider,
                this.provideGAnalyticsProvider,
                this.provideBranchManagerProvider,
                this.provideApiUpgradeEventPublisherProvider,
                this.providePurchaseDateChangeEventPublisherProvider,
                this.provideTutorListLangDirectionsProvider
        );

        // Shares TutorLangDirections with the tutor activity and the RealmChangeManager with
        // realmChangeManager().
        this.tutorCardHelperMembersInjector =
                TutorCardHelper_MembersInjector.create(this.provideTutorListLangDirectionsProvider,
                        this.provideRealmChangeManagerProvider);

        this.addTutorGroupMembersInjector =
                AddTutorGroup_MembersInjector.create(this.provideTutorListLangDirectionsProvider);

        this.profileMembersInjector =
                Profile_MembersInjector.create(this.provideTutorListLangDirectionsProvider);

        this.applyPayloadMembersInjector =
                ApplyPayload_MembersInjector.create(this.provideTutorListLangDirectionsProvider);

        // Wraps the cached API interceptor, so the notification API and the GetPost post API see
        // the same interceptor instance as the main API.
        this.provideInterceptorListProvider =
                NotificationUpdaterModule_ProvideInterceptorListFactory.create(
                        builder.notificationUpdaterModule,
                        this.provideLingvoliveOkApiInterceptorProvider);

        this.provideOkHttpProvider =
                NotificationUpdaterModule_ProvideOkHttpProviderFactory.create(
                        builder.notificationUpdaterModule);

        // Cached even though its Gson, interceptor list and OkHttpProvider inputs are not, so
        // those inputs are resolved once, when this API is first built.
        this.provideLingvoLiveNotificationeApiProvider =
                DoubleCheck.provider(NotificationUpdaterModule_ProvideLingvoLiveNotificationeApiFactory.
                        create(builder.notificationUpdaterModule,
                                this.provideGsonProvider,
                                this.provideInterceptorListProvider,
                                this.provideOkHttpProvider));

        // Must follow the notification API, Profile and AuthData providers it takes.
        this.provideNotificationUpdaterProvider =
                DoubleCheck.provider(
                        NotificationUpdaterModule_ProvideNotificationUpdaterFactory.
                                create(
                                        builder.notificationUpdaterModule,
                                        this.provideLingvoLiveNotificationeApiProvider,
                                        this.provideProfileProvider,
                                        this.provideAuthDataProvider));

        // Mixes cached providers with the unscoped image loader, so each injection gets the same
        // updater, AuthData and Profile but asks the module for a new loader.
        this.profileAvatarViewMembersInjector = ProfileAvatarView_MembersInjector.create(
                this.provideNotificationUpdaterProvider,
                this.provideAuthDataProvider,
                this.provideProfileProvider,
                this.provideImageLoaderProvider);

        this.providePostBusProvider = DoubleCheck.provider(
                BusModule_ProvidePostBusFactory.create(builder.busModule));

        this.provideBannerManagerProvider =
                DoubleCheck.provider(
                        BannerModule_ProvideBannerManagerFactory.
                                create(builder.bannerModule,
                                        this.provideApplicationContextProvider));

        // Needs the engine provider assigned near the start of this method.
        this.provideOfflineSearchProvider =
                DoubleCheck.provider(EngineModule_ProvideOfflineSearchFactory.create(
                builder.engineModule,
                this.provideEngineObservableProvider));

        // Needs only AuthData.
        this.engineHelperMembersInjector =
                EngineHelper_MembersInjector.create(this.provideAuthDataProvider);
    }

    /**
     * Each inject method hands the object to an injector prebuilt in initialize(), which sets the
     * object's injected members from the providers it was given.
     */
    @Override
    public void inject(LingvoLiveApplication application) {
        lingvoLiveApplicationMembersInjector.injectMembers(application);
    }

    @Override
    public void inject(BaseFragment baseFragment) {
        baseFragmentMembersInjector.injectMembers(baseFragment);
    }

    @Override
    public void inject(BaseActivity baseActivity) {
        baseActivityMembersInjector.injectMembers(baseActivity);
    }

    /**
     * Unscoped, so the result of each call comes straight from the module.
     */
    @Override
    public IImageLoader imageLoader() {
        return provideImageLoaderProvider.get();
    }

    @Override
    public IHttpEngine httpEngine() {
        return provideHttpEngineProvider.get();
    }

    /**
     * Returns the wrapper over the store API built with the logger; apiWrapper() below returns the
     * one without it.
     */
    @Override
    public LingvoLiveStoreApiWrapper apiLogWrapper() {
        return provideLingvoLiveLogToFileStoreApiWrapperProvider.get();
    }

    @Override
    public LingvoLiveStoreApiWrapper apiWrapper() {
        return provideLingvoLiveStoreApiWrapperProvider.get();
    }

    @Override
    public LingvoAndroidRepository lingvoAndroidRepository() {
        return provideLingvoAndroidRepositoryProvider.get();
    }

    @Override
    public StoreManager storeManager() {
        return provideStoreManagerProvider.get();
    }

    @Override
    public IntroStateManager introStateManager() {
        return provideIntroStateManagerProvider.get();
    }

    @Override
    public AuthData authData() {
        return provideAuthDataProvider.get();
    }

    @Override
    public Profile profile() {
        return provideProfileProvider.get();
    }

    @Override
    public BranchManager branchManager() {
        return provideBranchManagerProvider.get();
    }

    @Override
    public CleanableHttpLogger<String> apiLogger() {
        return provideApiLoggerProvider.get();
    }

    @Override
    public Gson gson() {
        return provideGsonProvider.get();
    }

    @Override
    public Context context() {
        return provideApplicationContextProvider.get();
    }

    /**
     * Unscoped: each call asks RealmModule again rather than returning a cached Realm.
     */
    @Override
    public Realm realm() {
        return provideRealmProvider.get();
    }

    @Override
    public RealmConfiguration realmConfiguration() {
        return provideRealmConfigurationProvider.get();
    }

    @Override
    public TutorLangDirections tutorLangDirections() {
        return provideTutorListLangDirectionsProvider.get();
    }

    @Override
    public LangDirectionsTracker langDirectionsTracker() {
        return provideTrackerProvider.get();
    }

    @Override
    public void inject(PromocodeActivationHandler object) {
        promocodeActivationHandlerMembersInjector.injectMembers(object);
    }

    @Override
    public void inject(DeeplinkStoreHandler deeplinkStoreHandler) {
        deeplinkStoreHandlerMembersInjector.injectMembers(deeplinkStoreHandler);
    }

    /**
     * The two interceptor accessors return different cached instances of the same type, both built
     * from the one event producer.
     */
    @Override
    public LingvoLiveOkInterceptor lingvoLiveOkStoreInterceptor() {
        return provideLingvoliveOkStoreInterceptorProvider.get();
    }

    @Override
    public LingvoLiveOkInterceptor lingvoLiveOkApiInterceptor() {
        return provideLingvoliveOkApiInterceptorProvider.get();
    }

    @Override
    public ApiUpgradeEventProducer apiUpdateEventProducer() {
        return provideApiUpgradeEventProducerProvider.get();
    }

    @Override
    public RealmChangeManager realmChangeManager() {
        return provideRealmChangeManagerProvider.get();
    }

    @Override
    public void inject(BaseTutorActivity baseTutorActivity) {
        baseTutorActivityMembersInjector.injectMembers(baseTutorActivity);
    }

    @Override
    public void inject(TutorCardHelper tutorCardHelper) {
        tutorCardHelperMembersInjector.injectMembers(tutorCardHelper);
    }

    @Override
    public void inject(AddTutorGroup addTutorGroup) {
        addTutorGroupMembersInjector.injectMembers(addTutorGroup);
    }

    /**
     * Fills only TutorLangDirections into the given Profile; profile() above returns the module's
     * cached Profile instead.
     */
    @Override
    public void inject(Profile profile) {
        profileMembersInjector.injectMembers(profile);
    }

    @Override
    public void inject(ApplyPayload applyPayload) {
        applyPayloadMembersInjector.injectMembers(applyPayload);
    }

    @Override
    public void inject(ProfileAvatarView profileAvatarView) {
        profileAvatarViewMembersInjector.injectMembers(profileAvatarView);
    }

    @Override
    public PostBus postBus() {
        return providePostBusProvider.get();
    }

    @Override
    public NotificationUpdater notificationUpdater() {
        return provideNotificationUpdaterProvider.get();
    }

    @Override
    public BannerManager bannerManager() {
        return provideBannerManagerProvider.get();
    }

    @Override
    public GAnalytics gAnalytics() {
        return provideGAnalyticsProvider.get();
    }

    @Override
    public EngineObservable engine() {
        return provideEngineObservableProvider.get();
    }

    @Override
    public OfflineSearch offlineSearch() {
        return provideOfflineSearchProvider.get();
    }

    @Override
    public void inject(EngineHelper engineHelper) {
        engineHelperMembersInjector.injectMembers(engineHelper);
    }

    /**
     * Each call builds a new child graph, so its cached FeedFilterData is shared only by objects
     * injected through the same returned component.
     */
    @Override
    public FeedFilterComponent add(FeedFilterModule feedFilterModule) {
        return new FeedFilterComponentImpl(feedFilterModule);
    }

    /**
     * A new child graph per call, with its own cached FeedLangData.
     */
    @Override
    public FeedLangDataComponent add(FeedLangDataModule feedLangDataModule) {
        return new FeedLangDataComponentImpl(feedLangDataModule);
    }

    /**
     * A new child graph per call; its cached post API and OkHttpProvider live as long as the
     * returned component.
     */
    @Override
    public GetPostApiComponent add(GetPostApiModule getPostApiModule) {
        return new GetPostApiComponentImpl(getPostApiModule);
    }

    /**
     * Child graph for the post API: Gson and OkHttpProvider come from GetPostApiModule while the
     * interceptor list comes from the parent, so the post API is built with the same cached API
     * interceptor instance as the main API.
     */
    private final class GetPostApiComponentImpl implements GetPostApiComponent {

        private MembersInjector<FcmPushNotification> fcmPushNotificationMembersInjector;
        /**
         * Shadows the parent's field of the same name; this one calls GetPostApiModule, so the
         * post API does not use the base module's Gson.
         */
        private Provider<Gson> provideGsonProvider;
        private Provider<LingvoLiveGetPostApi> provideLingvoLiveGetPostApiProvider;
        /**
         * Cached here, unlike the parent's unscoped OkHttpProvider.
         */
        private Provider<OkHttpProvider> provideOkHttpProvider;
        /**
         * Same type as the raw API above but built over it; FcmPushNotification receives this one.
         */
        private Provider<LingvoLiveGetPostApi> providePostsApiWrapperProvider;
        private final GetPostApiModule getPostApiModule;

        private GetPostApiComponentImpl(GetPostApiModule getPostApiModuleParam) {

            // A null module fails at once with NullPointerException instead of later inside a
            // factory.
            this.getPostApiModule = Preconditions.checkNotNull(getPostApiModuleParam);
            // Runs after the module field is set because every factory in initialize() reads it.
            initialize();
        }

        private void initialize() {

            this.provideGsonProvider =
                GetPostApiModule_ProvideGsonFactory.create(getPostApiModule);

            this.provideOkHttpProvider = DoubleCheck.provider(
                    GetPostApiModule_ProvideOkHttpProviderFactory.create(getPostApiModule));

            // Reads the parent's interceptor list provider, which exists because the parent
            // finishes initialize() before any add call can run.
            this.provideLingvoLiveGetPostApiProvider =
                    DoubleCheck.provider(GetPostApiModule_ProvideLingvoLiveGetPostApiFactory.create(
                    getPostApiModule,
                    this.provideGsonProvider,
                    DaggerGraph.this.provideInterceptorListProvider,
                    this.provideOkHttpProvider));

            this.providePostsApiWrapperProvider = DoubleCheck.provider(
                    GetPostApiModule_ProvidePostsApiWrapperFactory.create(
                    getPostApiModule,
                    this.provideLingvoLiveGetPostApiProvider));

            // The only injector of this child graph; it depends on the wrapper, which in turn
            // needs the raw API.
            this.fcmPushNotificationMembersInjector =
                    FcmPushNotification_MembersInjector.create(this.providePostsApiWrapperProvider);
        }

        @Override
        public void inject(FcmPushNotification fcmPushNotification) {
            fcmPushNotificationMembersInjector.injectMembers(fcmPushNotification);
        }
    }

    /**
     * Child graph for the feed and filter screens: one cached FeedFilterData per component is
     * shared by the Slovnik presenter, feed presenter, filter adapter and the three activities
     * injected through it, and it also keeps its own FeedLangData.
     */
    private final class FeedFilterComponentImpl implements FeedFilterComponent {

        private Provider<FeedFilterData> provideFeedFilterDataProvider;
        private Provider<FeedLangData> provideFeedLangDataProvider;
        private MembersInjector<SlovnikPresenterImpl> slovnikPresenterImplMembersInjector;
        private MembersInjector<FeedActivity> feedActivityMembersInjector;
        private MembersInjector<FeedFilterActivity> feedFilterActivityMembersInjector;
        private MembersInjector<FeedFilterAdapter> feedFilterAdapterMembersInjector;
        private MembersInjector<FeedPresenterImpl> feedPresenterImplMembersInjector;
        private MembersInjector<CreatePostAskActivity> createPostAskActivityMembersInjector;
        private final FeedFilterModule feedFilterModule;
        private final FeedLangDataModule feedLangDataModule;

        private FeedFilterComponentImpl(FeedFilterModule feedFilterModuleParam) {

            this.feedFilterModule = Preconditions.checkNotNull(feedFilterModuleParam);
            // Creates its own FeedLangDataModule rather than taking one, so the FeedLangData here
            // is cached apart from that of any component made by add(FeedLangDataModule).
            this.feedLangDataModule = new FeedLangDataModule();

            initialize();
        }

        private void initialize() {

            // Reads the parent's Context; must precede every injector below, since all of them
            // take FeedFilterData.
            this.provideFeedFilterDataProvider = DoubleCheck.provider(
                    FeedFilterModule_ProvideFeedFilterDataFactory.create(
                    feedFilterModule,
                    DaggerGraph.this.provideApplicationContextProvider));

            this.slovnikPresenterImplMembersInjector =
                    SlovnikPresenterImpl_MembersInjector.create(this.provideFeedFilterDataProvider);

            // The first six providers match the base activity injector's, in the same order,
            // followed by FeedFilterData; the filter and ask-post activity injectors below follow
            // the same pattern.
            this.feedActivityMembersInjector = FeedActivity_MembersInjector.create(
                    DaggerGraph.this.provideAuthDataProvider,
                    DaggerGraph.this.provideNavigatorProvider,
                    DaggerGraph.this.provideGAnalyticsProvider,
                    DaggerGraph.this.provideBranchManagerProvider,
                    DaggerGraph.this.provideApiUpgradeEventPublisherProvider,
                    DaggerGraph.this.providePurchaseDateChangeEventPublisherProvider,
                    this.provideFeedFilterDataProvider);

            this.feedFilterActivityMembersInjector = FeedFilterActivity_MembersInjector.create(
                    DaggerGraph.this.provideAuthDataProvider,
                    DaggerGraph.this.provideNavigatorProvider,
                    DaggerGraph.this.provideGAnalyticsProvider,
                    DaggerGraph.this.provideBranchManagerProvider,
                    DaggerGraph.this.provideApiUpgradeEventPublisherProvider,
                    DaggerGraph.this.providePurchaseDateChangeEventPublisherProvider,
                    this.provideFeedFilterDataProvider);

            // Assigned after the activity injectors because only the adapter and feed presenter
            // need it.
            this.provideFeedLangDataProvider = DoubleCheck.provider(
                    FeedLangDataModule_ProvideFeedLangDataFactory.create(feedLangDataModule));

            this.feedFilterAdapterMembersInjector = FeedFilterAdapter_MembersInjector.create(
                    this.provideFeedFilterDataProvider,
                    this.provideFeedLangDataProvider);

            // Takes the same two providers as the adapter injector but in the reverse order,
            // matching its own create signature.
            this.feedPresenterImplMembersInjector = FeedPresenterImpl_MembersInjector.create(
                    this.provideFeedLangDataProvider,
                    this.provideFeedFilterDataProvider);

            this.createPostAskActivityMembersInjector = CreatePostAskActivity_MembersInjector.create(
                    DaggerGraph.this.provideAuthDataProvider,
                    DaggerGraph.this.provideNavigatorProvider,
                    DaggerGraph.this.provideGAnalyticsProvider,
                    DaggerGraph.this.provideBranchManagerProvider,
                    DaggerGraph.this.provideApiUpgradeEventPublisherProvider,
                    DaggerGraph.this.providePurchaseDateChangeEventPublisherProvider,
                    this.provideFeedFilterDataProvider);
        }

        @Override
        public void inject(SlovnikPresenterImpl slovnikPresenterImpl) {
            slovnikPresenterImplMembersInjector.injectMembers(slovnikPresenterImpl);
        }

        @Override
        public void inject(FeedActivity feedActivity) {
            feedActivityMembersInjector.injectMembers(feedActivity);
        }

        @Override
        public void inject(FeedFilterActivity feedFilterActivity) {
            feedFilterActivityMembersInjector.injectMembers(feedFilterActivity);
        }

        @Override
        public void inject(FeedFilterAdapter feedFilterAdapter) {
            feedFilterAdapterMembersInjector.injectMembers(feedFilterAdapter);
        }

        @Override
        public void inject(FeedPresenterImpl feedPresenterImpl) {
            feedPresenterImplMembersInjector.injectMembers(feedPresenterImpl);
        }

        @Override
        public void inject(CreatePostAskActivity createPostAskActivity) {
            createPostAskActivityMembersInjector.injectMembers(createPostAskActivity);
        }
    }

    /**
     * Child graph for the filter fragment with one cached FeedLangData from the module the caller
     * supplies.
     */
    private final class FeedLangDataComponentImpl implements FeedLangDataComponent {

        private Provider<FeedLangData> provideFeedLangDataProvider;
        private MembersInjector<FeedFilterFragment> feedFilterFragmentMembersInjector;
        private final FeedLangDataModule feedLangDataModule;

        private FeedLangDataComponentImpl(FeedLangDataModule feedLangDataModuleParam) {

            // Rejects a null module at once, before initialize() reads it.
            this.feedLangDataModule = Preconditions.checkNotNull(feedLangDataModuleParam);
            initialize();
        }

        private void initialize() {

            this.provideFeedLangDataProvider = DoubleCheck.provider(
                    FeedLangDataModule_ProvideFeedLangDataFactory.create(feedLangDataModule));

            // HTTP engine, AuthData and analytics come from the parent in the base fragment order,
            // followed by this component's FeedLangData.
            this.feedFilterFragmentMembersInjector = FeedFilterFragment_MembersInjector.create(
                    DaggerGraph.this.provideHttpEngineProvider,
                    DaggerGraph.this.provideAuthDataProvider,
                    DaggerGraph.this.provideGAnalyticsProvider,
                    this.provideFeedLangDataProvider);
        }

        @Override
        public void inject(FeedFilterFragment feedFilterFragment) {
            feedFilterFragmentMembersInjector.injectMembers(feedFilterFragment);
        }
    }

    /**
     * Collects the module instances the graph reads; five modules have setters, and build() fills
     * in or rejects the rest.
     */
    public static final class Builder {

        /**
         * Required: build() throws if it is still null.
         */
        private LingvoLiveBaseModule lingvoLiveBaseModule;

        /**
         * No setter exists, so build() always puts in a new default instance; the same holds for
         * the other modules without a setter.
         */
        private BannerModule bannerModule;

        /**
         * Optional: the setter can replace it, otherwise build() creates a default.
         */
        private ImageLoaderModule imageLoaderModule;

        private LingvoAndroidServerApiModule lingvoAndroidServerApiModule;

        private LingvoLiveApiVersionModule lingvoLiveApiVersionModule;

        private LingvoLiveApiModule lingvoLiveApiModule;

        private HttpEngineModule httpEngineModule;

        private LingvoLiveStoreApiModule lingvoLiveStoreApiModule;

        private EngineModule engineModule;

        private RealmModule realmModule;

        private IntroductionModule introductionModule;

        private ActionModule actionModule;

        private NavigatorModule navigatorModule;

        private TutorBaseModule tutorBaseModule;

        private NotificationUpdaterModule notificationUpdaterModule;

        private GAnalyticsModule gAnalyticsModule;

        private StoreManagerModule storeManagerModule;

        private BusModule busModule;

        /**
         * Private so builder() is the only way to get a Builder.
         */
        private Builder() {
        }

        /**
         * Checks the four required modules and fills every other null module with a no-argument
         * instance. The defaults are written into the builder itself, so if build() throws
         * part-way, the modules defaulted before the failing check stay set. Example: with only
         * the base module set, the version module is defaulted and then the check for
         * LingvoLiveApiModule throws.
         */
        public Graph build() {

            if (lingvoLiveBaseModule == null) {
                // The message is the module's canonical name followed by " must be set", for
                // example com.mitavik.mobile.lingvolive.di.LingvoLiveBaseModule must be set.
                throw new IllegalStateException(LingvoLiveBaseModule.class.getCanonicalName()
                        + " must be set");
            }

            if (lingvoLiveApiVersionModule == null) {
                this.lingvoLiveApiVersionModule = new LingvoLiveApiVersionModule();
            }

            if (lingvoLiveApiModule == null) {
                throw new IllegalStateException(LingvoLiveApiModule.class.getCanonicalName()
                        + " must be set");
            }

            if (actionModule == null) {
                this.actionModule = new ActionModule();
            }

            if (engineModule == null) {
                this.engineModule = new EngineModule();
            }

            if (httpEngineModule == null) {
                this.httpEngineModule = new HttpEngineModule();
            }

            if (gAnalyticsModule == null) {
                this.gAnalyticsModule = new GAnalyticsModule();
            }

            if (navigatorModule == null) {
                this.navigatorModule = new NavigatorModule();
            }

            if (storeManagerModule == null) {
                this.storeManagerModule = new StoreManagerModule();
            }

            if (lingvoLiveStoreApiModule == null) {
                throw new IllegalStateException(LingvoLiveStoreApiModule.class.getCanonicalName()
                        + " must be set");
            }

            if (imageLoaderModule == null) {
                this.imageLoaderModule = new ImageLoaderModule();
            }

            if (lingvoAndroidServerApiModule == null) {
                throw new IllegalStateException(LingvoAndroidServerApiModule.class.
                        getCanonicalName() + " must be set");
            }

            if (introductionModule == null) {
                this.introductionModule = new IntroductionModule();
            }

            if (realmModule == null) {
                this.realmModule = new RealmModule();
            }

            if (tutorBaseModule == null) {
                this.tutorBaseModule = new TutorBaseModule();
            }

            if (notificationUpdaterModule == null) {
                this.notificationUpdaterModule = new NotificationUpdaterModule();
            }

            if (busModule == null) {
                this.busModule = new BusModule();
            }

            if (bannerModule == null) {
                this.bannerModule = new BannerModule();
            }

            // Each build() creates a new graph; building twice from one builder shares the module
            // instances but not the cached objects.
            return new DaggerGraph(this);
        }

        /**
         * The setters reject null through Preconditions.checkNotNull and return this so calls can
         * be chained.
         */
        public Builder imageLoaderModule(ImageLoaderModule imageLoaderModule) {
            this.imageLoaderModule = Preconditions.checkNotNull(imageLoaderModule);
            return this;
        }

        public Builder lingvoLiveStoreApiModule(LingvoLiveStoreApiModule lingvoLiveStoreApiModule) {
            this.lingvoLiveStoreApiModule = Preconditions.checkNotNull(lingvoLiveStoreApiModule);
            return this;
        }

        /**
         * One of the four modules that build() requires.
         */
        public Builder lingvoLiveBaseModule(LingvoLiveBaseModule lingvoLiveBaseModule) {
            this.lingvoLiveBaseModule = Preconditions.checkNotNull(lingvoLiveBaseModule);
            return this;
        }

        public Builder lingvoAndroidServerApiModule(LingvoAndroidServerApiModule
                                                    lingvoAndroidServerApiModule) {
            this.lingvoAndroidServerApiModule =
                    Preconditions.checkNotNull(lingvoAndroidServerApiModule);
            return this;
        }

        /**
         * Required as well; nothing builds the main API without it.
         */
        public Builder lingvoLiveApiModule(LingvoLiveApiModule lingvoLiveApiModule) {
            this.lingvoLiveApiModule = Preconditions.checkNotNull(lingvoLiveApiModule);
            return this;
        }
    }
}
