/*
 * Declares the application-wide Dagger component: the @Component annotation lists the modules
 * whose bindings it combines, and the @Singleton scope means singleton-scoped bindings yield one
 * instance per component instance. Dagger builds the implementation from this interface. The
 * inject methods fill fields of objects created elsewhere, the no-argument methods expose bindings
 * directly, and the add methods create subcomponents that also see every binding here.
 * DaggerComponent calls the add methods and caches what they return.
 */
package com.mitavik.mobile.lingvolive.di;

import android.content.Context;

import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.actionpromo.di.ActionModule;
import com.mitavik.mobile.lingvolive.actionpromo.promocode.PromocodeActivationHandler;
import com.mitavik.mobile.lingvolive.analytics.GAnalytics;
import com.mitavik.mobile.lingvolive.analytics.di.GAnalyticsModule;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.data.di.PartOfSpeechModule;
import com.mitavik.mobile.lingvolive.engine.EngineHelper;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiComponent;
import com.mitavik.mobile.lingvolive.feed.api.di.GetPostApiModule;
import com.mitavik.mobile.lingvolive.feed.bus.BusModule;
import com.mitavik.mobile.lingvolive.feed.bus.PostBus;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterComponent;
import com.mitavik.mobile.lingvolive.feed.filter.di.FeedFilterModule;
import com.mitavik.mobile.lingvolive.introduction.di.IntroductionModule;
import com.mitavik.mobile.lingvolive.introduction.manager.IntroStateManager;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataComponent;
import com.mitavik.mobile.lingvolive.lang.feedlang.di.FeedLangDataModule;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.navigationbar.di.NavigatorModule;
import com.mitavik.mobile.lingvolive.net.HttpEngineModule;
import com.mitavik.mobile.lingvolive.net.IHttpEngine;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.net.image.ImageLoaderModule;
import com.mitavik.mobile.lingvolive.net.retrofit.CleanableHttpLogger;
import com.mitavik.mobile.lingvolive.net.retrofit.LingvoLiveOkInterceptor;
import com.mitavik.mobile.lingvolive.net.retrofit.main.LingvoLiveApiModule;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiModule;
import com.mitavik.mobile.lingvolive.net.retrofit.store.LingvoLiveStoreApiWrapper;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.ApiUpgradeEventProducer;
import com.mitavik.mobile.lingvolive.net.retrofit.upgrade.LingvoLiveApiVersionModule;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.notification.updater.di.NotificationUpdaterModule;
import com.mitavik.mobile.lingvolive.profile.avatar.ProfileAvatarView;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule;
import com.mitavik.mobile.lingvolive.slovnik.engine.EngineObservable;
import com.mitavik.mobile.lingvolive.slovnik.engine.di.EngineModule;
import com.mitavik.mobile.lingvolive.slovnik.logic.OfflineSearch;
import com.mitavik.mobile.lingvolive.store.DeeplinkStoreHandler;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerModule;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.repository.LingvoAndroidRepository;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.retrofit.LingvoAndroidServerApiModule;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.StoreManagerModule;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.tutor.cards.TutorCardHelper;
import com.mitavik.mobile.lingvolive.tutor.change.RealmChangeManager;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.LangDirectionsTracker;
import com.mitavik.mobile.lingvolive.tutor.groups.model.domain.TutorLangDirections;
import com.mitavik.mobile.lingvolive.tutor.groups.model.interactor.AddTutorGroup;
import com.mitavik.mobile.lingvolive.tutor.main.di.TutorBaseModule;
import com.mitavik.mobile.lingvolive.tutor.main.ui.BaseTutorActivity;
import com.mitavik.mobile.lingvolive.tutor.sync.logic.ApplyPayload;
import com.google.gson.Gson;

import dagger.Component;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import javax.inject.Named;
import javax.inject.Singleton;

@Component(modules =
        {
                LingvoLiveBaseModule.class,
                HttpEngineModule.class,
                ImageLoaderModule.class,
                LingvoLiveStoreApiModule.class,
                LingvoAndroidServerApiModule.class,
                LingvoLiveApiVersionModule.class,
                LingvoLiveApiModule.class,
                StoreManagerModule.class,
                IntroductionModule.class,
                RealmModule.class,
                ActionModule.class,
                TutorBaseModule.class,
                PartOfSpeechModule.class,
                BusModule.class,
                NotificationUpdaterModule.class,
                BannerModule.class,
                GAnalyticsModule.class,
                NavigatorModule.class,
                EngineModule.class,
        }
)
@Singleton
public interface Graph extends BaseGraph {

    // Members-injection methods: each fills the @Inject fields and methods of an instance that
    // Dagger did not construct. Injection follows the declared parameter type, so a subclass
    // passed in gets only the members that type declares or inherits.
    void inject(PromocodeActivationHandler promocodeActivationHandler);

    void inject(EngineHelper engineHelper);

    void inject(Profile profile);

    void inject(ProfileAvatarView profileAvatarView);

    void inject(DeeplinkStoreHandler deeplinkStoreHandler);

    void inject(TutorCardHelper tutorCardHelper);

    void inject(AddTutorGroup addTutorGroup);

    void inject(BaseTutorActivity baseTutorActivity);

    void inject(ApplyPayload applyPayload);

    // Provision methods let code outside Dagger pull bindings from this graph directly, without
    // declaring an injection target.
    Gson gson();

    Context context();

    IHttpEngine httpEngine();

    IImageLoader imageLoader();

    // Two bindings of one type are told apart by @Named qualifiers; the string must match the one
    // on the providing method exactly, or no binding is found.
    @Named("api")
    LingvoLiveOkInterceptor lingvoLiveOkApiInterceptor();

    @Named("store")
    LingvoLiveOkInterceptor lingvoLiveOkStoreInterceptor();

    ApiUpgradeEventProducer apiUpdateEventProducer();

    LingvoAndroidRepository lingvoAndroidRepository();

    AuthData authData();

    Profile profile();

    IntroStateManager introStateManager();

    GAnalytics gAnalytics();

    // Whether repeated calls return one Realm or a new one each time depends on the scope of its
    // provider.
    Realm realm();

    RealmConfiguration realmConfiguration();

    RealmChangeManager realmChangeManager();

    TutorLangDirections tutorLangDirections();

    LangDirectionsTracker langDirectionsTracker();

    BranchManager branchManager();

    LingvoLiveStoreApiWrapper apiWrapper();

    // Same type as apiWrapper but a separate binding, chosen by this qualifier.
    @Named("log_to_file_wrapper")
    LingvoLiveStoreApiWrapper apiLogWrapper();

    // Dagger matches parameterized types exactly, so this needs a binding for
    // CleanableHttpLogger<String> itself, not for a raw or differently parameterized type.
    CleanableHttpLogger<String> apiLogger();

    StoreManager storeManager();

    PostBus postBus();

    NotificationUpdater notificationUpdater();

    BannerManager bannerManager();

    EngineObservable engine();

    OfflineSearch offlineSearch();

    // Subcomponent factory methods: each call builds a new subcomponent from the passed module
    // plus this graph's bindings. DaggerComponent calls them only when it has no cached entry for
    // that subcomponent.
    FeedLangDataComponent add(FeedLangDataModule feedLangDataModule);

    GetPostApiComponent add(GetPostApiModule getPostApiModule);

    FeedFilterComponent add(FeedFilterModule feedFilterModule);
}
