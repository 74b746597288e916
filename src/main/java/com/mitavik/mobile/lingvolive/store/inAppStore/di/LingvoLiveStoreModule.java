/*
 * Wires the in-app store screen: one fragment-scoped presenter, wrapped in a communication bus,
 * plus the use cases it needs for store items and purchases from both Google Play and the
 * LingvoLive API. Bindings of the same type are told apart only by their @Named qualifiers.
 * Several bindings are layered: a base use case is built and then wrapped by a variant that also
 * receives the StoreManager. Only the presenter and the bus are scoped, so every other binding is
 * built anew for each injection.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.di;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.FullStoreCommunicationBus;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor.GetAvailableInAppsGooglePlayInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor.GetAvailableInAppsUpdateCacheGooglePlayInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor.GetLatestInAppsGooglePlayInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor.GetUserPurchasesGooglePlayInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.interactor.GetUserPurchasesUpdateCacheGooglePlayInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.inapp.GetAvailableInAppsLingvoLiveInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.inapp.GetAvailableInAppsUpdateCacheLingvoLiveInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase.GetUserPurchasesUpdateCacheLingvoLiveInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase.GetUserPurchasesUpdateCacheLingvoLiveSilentInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.purchase.UpdateUserPurchasesLingvoLiveInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenterImpl;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;

/**
 * The module has a constructor argument, so Dagger cannot create it by itself; whoever builds the
 * component must pass in an instance that already holds the mapper provider.
 */
@Module
public class LingvoLiveStoreModule {

    /**
     * This is the only state the module holds. It is read each time a
     * GooglePlayToLingvoLivePurchaseMapper is injected, through
     * provideGooglePlayToLingvoLivePurchaseMapper.
     */
    private final GooglePlayToLingvoLivePurchaseMapperProvider mGooglePlayToLingvoLivePurchaseMapperProvider;

    /**
     * The provider is stored without any check. Its provide() is not called here, only when a
     * mapper is first requested.
     */
    public LingvoLiveStoreModule(GooglePlayToLingvoLivePurchaseMapperProvider googlePlayToLingvoLivePurchaseMapperProvider) {
        mGooglePlayToLingvoLivePurchaseMapperProvider = googlePlayToLingvoLivePurchaseMapperProvider;
    }

    @PerFragment
    @Provides
    public FullStorePresenter provideStoreCommunicationBus(@Named("presenter") FullStorePresenter fullStorePresenter) {
        return new FullStoreCommunicationBus(fullStorePresenter);
    }


    /**
     * This builds the real presenter. It takes two GetPurchasesLingvoLiveUseCase bindings, plain
     * update-cache and swallow-error update-cache, and two GetAvailableInAppsGooglePlayUsecase
     * bindings, update-cache and cache-first. For each of these pairs, the qualifier alone decides
     * which implementation lands in which parameter.
     */
    @PerFragment
    @Provides
    @Named("presenter")
    public FullStorePresenter provideStorePresenter(BranchManager branchManager,
                                                    GetAvailableInAppsLingvoLiveUseCase getAvailableInAppsInteractor,
                                                    @Named("get_purchases_ll_update_cache") GetPurchasesLingvoLiveUseCase getPurchasesUpdateCacheInteractor,
                                                    @Named("get_purchases_ll_swallow_error_update_cache") GetPurchasesLingvoLiveUseCase getPurchasesSwallowErrorUpdateCacheInteractor,
                                                    @Named("get_in_apps_gp_update_cache") GetAvailableInAppsGooglePlayUsecase getInAppsUpdateCacheInteractor,
                                                    @Named("get_in_apps_gp_cache_first") GetAvailableInAppsGooglePlayUsecase getLatestInAppsUpdateCacheInteractor,
                                                    GooglePlayToLingvoLivePurchaseMapper mapper,
                                                    @Named("put_purchases_ll") UpdatePurchasesLingvoLiveUseCase updatePurchasesInteractor,
                                                    @Named("get_purchases_gp_update_cache") GetPurchasesGooglePlayUsecase getGooglePlayPurchasesUpdateCacheInteractor,
                                                    RestoreUserSubscriptionWithLogUseCase restoreUserSubscriptionWithLogInteractor) {
        // The arguments are passed in the same order as the parameters. The paired ones share a
        // type, so swapping them would still compile but would silently swap their roles inside
        // FullStorePresenterImpl.
        return new FullStorePresenterImpl(branchManager, getAvailableInAppsInteractor, getPurchasesUpdateCacheInteractor,
                getPurchasesSwallowErrorUpdateCacheInteractor, getInAppsUpdateCacheInteractor,
                getLatestInAppsUpdateCacheInteractor, mapper, updatePurchasesInteractor,
                getGooglePlayPurchasesUpdateCacheInteractor, restoreUserSubscriptionWithLogInteractor);
    }

    /**
     * The restore use case is unscoped, so each injection creates a new one. For LingvoLive put
     * and get it uses the "log_to_file" variants, whose API wrapper is the "log_to_file_wrapper"
     * one, while the presenter's own put and get use the plain wrapper. It requests the same
     * Google Play qualifiers as the presenter, but gets separate instances of them.
     */
    @Provides
    RestoreUserSubscriptionWithLogUseCase provideRestoreUserSubscriptionWithLogInteractor(Profile profile,
                                                                                          CleanableHttpLogger<String> logger,
                                                                                          @Named("get_in_apps_gp_cache_first") GetAvailableInAppsGooglePlayUsecase getLatestInAppsGooglePlayUsecase,
                                                                                          @Named("get_purchases_gp_update_cache") GetPurchasesGooglePlayUsecase getUserPurchasesGooglePlayUsecase,
                                                                                          @Named("put_purchases_ll_log_to_file") UpdatePurchasesLingvoLiveUseCase updatePurchaseLingvoLiveUseCase,
                                                                                          @Named("get_purchases_ll_log_to_file") GetPurchasesLingvoLiveUseCase getPurchaseLingvoLiveUseCase,
                                                                                          GooglePlayToLingvoLivePurchaseMapper mapper) {
        return new RestoreUserSubscriptionWithLogInteractor(profile, logger, getLatestInAppsGooglePlayUsecase,
                getUserPurchasesGooglePlayUsecase, updatePurchaseLingvoLiveUseCase, getPurchaseLingvoLiveUseCase, mapper);
    }


    /**
     * The LingvoLive in-apps use case is built in two layers. An API-backed base object is wrapped
     * by the update-cache interactor, which also gets the StoreManager. The base object has no
     * binding of its own, so it exists only inside this wrapper and is created on every call.
     */
    @Provides
    GetAvailableInAppsLingvoLiveUseCase provideGetAvailableInAppsInteractor(StoreManager manager,
                                                                            LingvoLiveStoreApiWrapper api) {
        GetAvailableInAppsLingvoLiveInteractor getAvailableInAppsInteractor = new GetAvailableInAppsLingvoLiveInteractor(api);
        return new GetAvailableInAppsUpdateCacheLingvoLiveInteractor(manager, getAvailableInAppsInteractor);
    }

    /**
     * This is the base Google Play in-apps use case, with no dependencies. The qualifier stays as
     * written: it is the name the two in-app wrappers below ask for. Because the binding is
     * unscoped, each wrapper receives its own instance.
     */
    @Provides
    @Named("get_purchases_gp")
    GetAvailableInAppsGooglePlayUsecase provideGetInAppsGooglePlayInteractor() {
        return new GetAvailableInAppsGooglePlayInteractor();
    }

    /**
     * The update-cache wrapper around the base Google Play in-apps use case, using the shared
     * StoreManager. Only the wrapper class differs from the "get_in_apps_gp_cache_first" binding
     * below.
     */
    @Provides
    @Named("get_in_apps_gp_update_cache")
    GetAvailableInAppsGooglePlayUsecase provideGetInAppsGooglePlayUpdateCacheInteractor(StoreManager storeManager,
                                                                                        @Named("get_purchases_gp") GetAvailableInAppsGooglePlayUsecase getInAppsGooglePlayUsecase) {
        return new GetAvailableInAppsUpdateCacheGooglePlayInteractor(storeManager, getInAppsGooglePlayUsecase);
    }

    /**
     * The cache-first binding has the same inputs as the update-cache one above but a different
     * wrapper class. Both the presenter and the restore use case request it.
     */
    @Provides
    @Named("get_in_apps_gp_cache_first")
    GetAvailableInAppsGooglePlayUsecase provideGetLatestInAppsGooglePlayInteractor(StoreManager storeManager,
                                                                                    @Named("get_purchases_gp") GetAvailableInAppsGooglePlayUsecase getInAppsGooglePlayUsecase) {
        return new GetLatestInAppsGooglePlayInteractor(storeManager, getInAppsGooglePlayUsecase);
    }

    /**
     * This binding and "get_purchases_ll_update_cache" receive the same StoreManager and default
     * API wrapper. The only difference is the class that is built, the Silent interactor here.
     */
    @Provides
    @Named("get_purchases_ll_swallow_error_update_cache")
    GetPurchasesLingvoLiveUseCase provideGetPurchasesLingvoLiveSilentInteractor(StoreManager manager,
                                                                                 LingvoLiveStoreApiWrapper api) {
        return new GetUserPurchasesUpdateCacheLingvoLiveSilentInteractor(manager, api);
    }

    /**
     * This is the plain update-cache purchases reader over the default API wrapper. The presenter
     * receives it.
     */
    @Provides
    @Named("get_purchases_ll_update_cache")
    GetPurchasesLingvoLiveUseCase provideGetPurchasesLingvoLiveInteractor(StoreManager manager,
                                                                           LingvoLiveStoreApiWrapper api) {
        return new GetUserPurchasesUpdateCacheLingvoLiveInteractor(manager, api);
    }

    /**
     * This is the same class as "get_purchases_ll_update_cache". It differs only in the API
     * wrapper it is given, the one qualified "log_to_file_wrapper". The restore use case receives
     * it.
     */
    @Provides
    @Named("get_purchases_ll_log_to_file")
    GetPurchasesLingvoLiveUseCase provideLogToFileGetPurchasesLingvoLiveInteractor(StoreManager manager,
                                                                                    @Named("log_to_file_wrapper") LingvoLiveStoreApiWrapper api) {
        return new GetUserPurchasesUpdateCacheLingvoLiveInteractor(manager, api);
    }

    /**
     * This purchases writer takes only an API wrapper and no StoreManager. It differs from
     * "put_purchases_ll" only in receiving the "log_to_file_wrapper" instance.
     */
    @Provides
    @Named("put_purchases_ll_log_to_file")
    UpdatePurchasesLingvoLiveUseCase provideUpdatePurchasesLogToFileLingvoLiveInteractor(@Named("log_to_file_wrapper") LingvoLiveStoreApiWrapper api) {
        return new UpdateUserPurchasesLingvoLiveInteractor(api);
    }

    /**
     * The default-wrapper purchases writer, which the presenter receives.
     */
    @Provides
    @Named("put_purchases_ll")
    UpdatePurchasesLingvoLiveUseCase provideUpdatePurchasesLingvoLiveInteractor(LingvoLiveStoreApiWrapper api) {
        return new UpdateUserPurchasesLingvoLiveInteractor(api);
    }

    /**
     * This is the unqualified base for Google Play purchases. Any injection point that asks for
     * the plain type gets it, and so does the update-cache wrapper below.
     */
    @Provides
    GetPurchasesGooglePlayUsecase provideGetPurchasesGooglePlayInteractor() {
        return new GetUserPurchasesGooglePlayInteractor();
    }

    /**
     * This wraps a new unqualified base instance together with the StoreManager. Both the
     * presenter and the restore use case ask for it, and each gets its own wrapper.
     */
    @Provides
    @Named("get_purchases_gp_update_cache")
    GetPurchasesGooglePlayUsecase provideGetPurchasesUpdateCacheGooglePlayInteractor(StoreManager storeManager,
                                                                                        GetPurchasesGooglePlayUsecase getInAppsGooglePlayUsecase) {
        return new GetUserPurchasesUpdateCacheGooglePlayInteractor(storeManager, getInAppsGooglePlayUsecase);
    }

    /**
     * Being unscoped, this calls provide() on every injection. Whether those calls share one
     * mapper depends entirely on the stored provider.
     */
    @Provides
    GooglePlayToLingvoLivePurchaseMapper provideGooglePlayToLingvoLivePurchaseMapper() {
        return mGooglePlayToLingvoLivePurchaseMapperProvider.provide();
    }
}
