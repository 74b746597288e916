/*
 * Presenter for the in-app store screen, built on RxJava 1 and a Google Play billing helper. It
 * merges Google Play SKU details, the LingvoLive server catalogue and the user's LingvoLive
 * purchases into a StoreViewModel, then hands that model to the attached StoreView. A
 * BehaviorSubject holding whether the billing helper is ready drives loading: onCreate must start
 * the helper's setup, and the setup callback subscribes loadItemsImpl to that subject. Buying,
 * restoring and the support-report flow each read the same readiness value, sync Google Play
 * purchases to the LingvoLive server, and refresh the purchase cache. Errors from Retrofit, the
 * billing helper and JSON parsing are all turned into StoreView.StoreError banners.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.actionpromo.branch.BranchManager;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.mvp.view.PerFragment;
import com.mitavik.mobile.lingvolive.net.retrofit.RetrofitErrorHelper;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.StoreDataToStoreViewModelMapper;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.RestoreUserSubscriptionWithLogUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.cache.GetCachedStoreViewModelInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.GooglePlayBillingImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.manager.IabResult;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetAvailableInAppsGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.usecase.GetPurchasesGooglePlayUsecase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.interactor.promo.GetPromoStatusInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetAvailableInAppsLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.GetPurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase.UpdatePurchasesLingvoLiveUseCase;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.CheckOfflineAccessInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.CheckPurchasesChangeInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabException;
import com.mitavik.mobile.lingvolive.store.inAppStore.util.IabUtils;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseWhenPromoIsActiveData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.RestoreWhenHasPurchasesData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.annimon.stream.Collectors;
import com.annimon.stream.Stream;
import com.google.gson.stream.MalformedJsonException;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import retrofit2.adapter.rxjava.HttpException;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.subjects.BehaviorSubject;
import rx.subjects.PublishSubject;
import rx.subscriptions.CompositeSubscription;

import static com.mitavik.mobile.lingvolive.utils.RxTransformers.applyOpBeforeAndAfter;
import static com.mitavik.mobile.lingvolive.utils.RxTransformers.applySchedulers;
import static java.util.Collections.emptyList;
import static java.util.Collections.singletonList;
import static rx.Observable.just;
import static rx.Observable.zip;

/**
 * Scoped per fragment, so one presenter, one billing helper and one readiness subject are shared
 * by every call the fragment makes during its lifetime.
 */
@PerFragment
public class FullStorePresenterImpl extends FullStorePresenter {
    /**
     * Log tag used by every Logger call in this presenter.
     */
    static final String TAG = "FullStorePresenterImpl";

    /**
     * Only used in checkHasConfirmedMail, as one of the conditions for showing the
     * unconfirmed-mail error.
     */
    BranchManager branchManager;

    /**
     * Информация о доступных покупках с сервера.
     */
    GetAvailableInAppsLingvoLiveUseCase mAvailableInAppsLingvoLiveInteractor;
    /**
     * Информация о покупках пользователя с сервера. Обновляет кэш покупок.
     */
    GetPurchasesLingvoLiveUseCase mUserPurchasesUpdateCacheLingvoLiveInteractor;
    /**
     * Информация о покупках пользователя с сервера. Обновляет кэш покупок без уведомления подписчиков
     * об обновлении.
     */
    GetPurchasesLingvoLiveUseCase mUserPurchasesUpdateCacheLingvoLiveSilentInteractor;
    /**
     * Информация о доступных покупках с сервера Google Play.
     */
    GetAvailableInAppsGooglePlayUsecase mAvailableInAppsGooglePlayInteractor;
    /**
     * Актуальная информация о доступных подписках Google Play.
     */
    GetAvailableInAppsGooglePlayUsecase mGetLatestInAppsGooglePlayInteractor;
    /**
     * Turns Google Play purchases plus their SKU details into the purchase list that
     * mUpdatePurchasesInteractor sends to the server; used after a purchase and during restore.
     */
    GooglePlayToLingvoLivePurchaseMapper mGooglePlayToLingvoLivePurchaseMapper;
    /**
     * Отправка информации о покупках на сервер LingvoLive.
     */
    UpdatePurchasesLingvoLiveUseCase mUpdatePurchasesInteractor;

    /**
     * Информация о покупках пользователя с сервера Google Play.
     */
    GetPurchasesGooglePlayUsecase mUserPurchasesGooglePlayInteractor;

    /**
     * Produces the restore report consumed by buildRestoreReportForSupport, given the billing
     * helper and the current readiness flag.
     */
    RestoreUserSubscriptionWithLogUseCase mRestoreUserSubscriptionWithLogInteractor;

    GetCachedStoreViewModelInteractor mCachedStoreViewModelInteractor;
    /**
     * Проверка изменение покупок пользователя.
     */
    CheckPurchasesChangeInteractor mPurchasesChangeInteractor;
    /**
     * Проверка того, что пользователю выдан доступ к оффлайн-установке словарей.
     */
    CheckOfflineAccessInteractor mCheckOfflineAccessInteractor;
    /**
     * Created in init rather than injected; only its isPromoActive answer is read, in
     * checkHasConfirmedMail.
     */
    private GetPromoStatusInteractor mCheckPromoStatusInteractor;


    //<editor-fold desc="RxJava">

    private CompositeSubscription mSubscriptions;

    /**
     * Holds subscriptions to mIaBHelperAvailabilityProvider; it is cleared when the billing
     * service disconnects, so those listeners stop reacting until setup subscribes again.
     */
    CompositeSubscription mIabHelperAvailabilitySubscriptions;
    /**
     * Отправляет значение готовности помощника IAB.
     */
    BehaviorSubject<Boolean> mIaBHelperAvailabilityProvider;
    /**
     * Shared stop signal for the restore flows: each flow fires it on its first readiness value,
     * which ends the takeUntil tracking of that flow and of any other restore flow still
     * listening.
     */
    private PublishSubject<Boolean> mStopTrackingAvailabilitySubject;
    //</editor-fold>

    //<editor-fold desc="Модель для отображения">
    protected StoreViewModel mStoreViewModel;
    //</editor-fold>

    //<editor-fold desc="Хранение данных">
    private List<String> mAvailableSubscriptions;
    /**
     * Created once in init; setup starts in onCreate, purchases launch through it, and it is
     * disposed in onDestroy.
     */
    private GooglePlayBillingImpl mGooglePlayBilling;
    //</editor-fold>

    //<editor-fold desc="Регистрация слушателей исполнения in-app операций">
    private GooglePlayBillingImpl.OnIabSetupFinishedListener mIabServiceConnectionListener;
    /**
     * Built by provideBuySubscriptionResultListener and passed to every launchPurchaseFlow call.
     */
    GooglePlayBillingImpl.OnIabPurchaseFinishedListener mBuySubscriptionResultListener;
    //</editor-fold>

    private volatile boolean mIsRestorationInProgress = false;

    /**
     * Posted before a loading operation; it checks the view each run because the fragment may have
     * detached by then.
     */
    protected Runnable mShowLoading = () -> {
        StoreView view = getView();
        if (view != null) {
            view.showLoading();
        }
    };

    /**
     * Counterpart of mShowLoading, applied after the same operations; it also skips the call when
     * no view is attached.
     */
    protected Runnable mHideLoading = () -> {
        StoreView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    };

    /**
     * Carries the purchase list fetched in buySubscription, plus flags derived from it, from the
     * map step to the subscriber that decides whether to launch the Google Play flow.
     */
    private static class PurchaseProcessDTO {
        public int lingvoLiveId;
        /**
         * True when any cached purchase has the same product id as the item being bought.
         */
        public boolean hasThisSubscription;
        /**
         * True when any purchase has product id 7; in that case the buy flow asks the user to
         * confirm before continuing.
         */
        public boolean hasActivePromo;
        public List<PurchaseLingvoLiveClient> purchases;
    }

    /**
     * Two use cases of the same type are injected for cached purchases and two for Google Play SKU
     * details; the order of parameters decides which one is the normal or silent, general or
     * latest variant.
     */
    @Inject
    public FullStorePresenterImpl(
            BranchManager branchManager,
            GetAvailableInAppsLingvoLiveUseCase availableInAppsLingvoLiveInteractor,
            GetPurchasesLingvoLiveUseCase userPurchasesUpdateCacheLingvoLiveInteractor,
            GetPurchasesLingvoLiveUseCase userPurchasesUpdateCacheLingvoLiveSilentInteractor,
            GetAvailableInAppsGooglePlayUsecase availableInAppsGooglePlayInteractor,
            GetAvailableInAppsGooglePlayUsecase getLatestInAppsGooglePlayInteractor,
            GooglePlayToLingvoLivePurchaseMapper googlePlayToLingvoLivePurchaseMapper,
            UpdatePurchasesLingvoLiveUseCase updatePurchasesInteractor,
            GetPurchasesGooglePlayUsecase userPurchasesGooglePlayInteractor,
            RestoreUserSubscriptionWithLogUseCase restoreUserSubscriptionWithLogInteractor
    ) {
        this.branchManager = branchManager;
        mAvailableInAppsLingvoLiveInteractor = availableInAppsLingvoLiveInteractor;
        mUserPurchasesUpdateCacheLingvoLiveInteractor = userPurchasesUpdateCacheLingvoLiveInteractor;
        mUserPurchasesUpdateCacheLingvoLiveSilentInteractor = userPurchasesUpdateCacheLingvoLiveSilentInteractor;
        mAvailableInAppsGooglePlayInteractor = availableInAppsGooglePlayInteractor;
        mGetLatestInAppsGooglePlayInteractor = getLatestInAppsGooglePlayInteractor;
        mGooglePlayToLingvoLivePurchaseMapper = googlePlayToLingvoLivePurchaseMapper;
        mUpdatePurchasesInteractor = updatePurchasesInteractor;
        mUserPurchasesGooglePlayInteractor = userPurchasesGooglePlayInteractor;
        mRestoreUserSubscriptionWithLogInteractor = restoreUserSubscriptionWithLogInteractor;

        // Вьюмоделька дефолтная и пустая.
        mStoreViewModel = new StoreViewModel(Collections.emptyList());

        // Must run last, after the fields it uses are set; it builds the listeners, subjects,
        // billing helper and subscription containers that every other method assumes exist.
        init();
    }

    /**
     * Builds the callback Google Play calls when a purchase flow ends; on success it registers the
     * purchase with the server before the UI shows it as bought.
     */
    private GooglePlayBillingImpl.OnIabPurchaseFinishedListener provideBuySubscriptionResultListener() {
        return (result, purchase) -> {
            // Only a response of 0 goes on to sync the purchase; any other code is passed to
            // handleIaBError after hiding the loading indicator.
            if (result.getResponse() == 0) {
                // The single purchase is zipped with fresh SKU details, mapped, uploaded with put,
                // and then the purchase list is fetched again, so the UI shows the server's view
                // and not the local purchase alone.
                Subscription subscription = zip(just(singletonList(purchase)),
                        mGetLatestInAppsGooglePlayInteractor.get(mGooglePlayBilling, "subscriptions", mAvailableSubscriptions),
                        (playPurchases, playSkuDetails) ->
                                mGooglePlayToLingvoLivePurchaseMapper.map(playPurchases, playSkuDetails))
                        .flatMap(purchases -> mUpdatePurchasesInteractor.put(purchases))
                        .flatMap(purchaseLingvoLiveClients ->
                                mUserPurchasesUpdateCacheLingvoLiveInteractor.get())
                        .compose(applySchedulers())
                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                        .subscribe(purchaseLingvoLiveClients -> {
                            // Пользователь только что купил подписку. Выставляем соответствующий флаг.
                            mStoreViewModel.setNewPurchased(true);
                            // Marking the model as newly purchased has to happen before
                            // updateUiWithPurchases, which pushes the same model instance to the
                            // view.
                            updateUiWithPurchases(purchaseLingvoLiveClients);
                        },
                                throwable -> handleException(throwable),
                                () -> Logger.i(TAG, "onComplete")
                        );
                // Kept in mSubscriptions so onDestroy can cancel the upload if the screen goes
                // away mid-request.
                mSubscriptions.add(subscription);
            } else {
                // If no view is attached, both hiding the spinner and the error banner are
                // skipped.
                StoreView view = getView();
                if (view != null) {
                    view.hideLoading();
                    handleIaBError(result);
                }
            }
        };
    }

    /**
     * Pushes a value only when it differs from the subject's current one, so subscribers such as
     * loadItemsImpl are not run twice for the same state. For example, current false and a new
     * false emits nothing, while a new true emits true.
     */
    final void emitIfDifferentItem(BehaviorSubject<Boolean> behaviorSubject, boolean setValue) {
        @Nullable
        Boolean value = behaviorSubject.getValue();
        // A null value means nothing has been emitted yet; the subject here starts with false, so
        // in practice this is a plain comparison.
        if (value == null || value != setValue) {
            behaviorSubject.onNext(setValue);
        }
    }

    /**
     * Sets up all internal state: the purchase callback, the readiness subject, the
     * setup/disconnect listener, the SKU list from every Subscription enum value, the billing
     * helper, local interactors and the two subscription containers.
     */
    private void init() {
        mBuySubscriptionResultListener = provideBuySubscriptionResultListener();

        mStopTrackingAvailabilitySubject = PublishSubject.create();
        // Starts as false, so any subscriber gets an immediate false until setup reports success.
        mIaBHelperAvailabilityProvider = BehaviorSubject.create(false);
        mIabServiceConnectionListener = new GooglePlayBillingImpl.OnIabSetupFinishedListener() {
            @Override
            public void onIabSetupFinished(final IabResult result) {
                // The setup result is handled on the main thread, because it updates the view and
                // the shared subject that UI code also reads.
                new Handler(Looper.getMainLooper())
                        .post(new Runnable() {
                            @Override
                            public void run() {
                                boolean success = result.isSuccess();
                                // A successful setup turns false into true and notifies the
                                // restore flows that may be waiting; a failed setup leaves false
                                // and emits nothing.
                                emitIfDifferentItem(mIaBHelperAvailabilityProvider, success);
                                // Subscribing to a BehaviorSubject delivers its current value at
                                // once, so loading starts right here with the setup result, and it
                                // runs again on each later emission, including the re-emission
                                // from loadItems.
                                Subscription subscription = mIaBHelperAvailabilityProvider.subscribe(
                                        allowSubscriptions -> {
                                            loadItemsImpl(allowSubscriptions);
                                        },
                                        o -> {
                                            Logger.w(TAG, (Throwable) o);
                                        }
                                );

                                // Stored in the availability container so a service disconnect can
                                // drop this loader.
                                mIabHelperAvailabilitySubscriptions.add(subscription);

                                // On failure the store still loads without Google Play data,
                                // because loadItemsImpl(false) has already run; the user also sees
                                // the billing error.
                                if (!success) {
                                    // Проинициализировать помощник не удалось.
                                    Logger.e(TAG, "Problem setting up in-app billing: " + result);
                                    handleIaBError(result);
                                }
                            }
                        });
            }

            @Override
            public void onIabServiceDisconnected() {
                // Dropping the subscriptions first stops loadItemsImpl from reacting to the false
                // emitted next.
                mIabHelperAvailabilitySubscriptions.clear();
                emitIfDifferentItem(mIaBHelperAvailabilityProvider, false);
            }
        };
        // The SKU list is every value of the Subscription enum, mapped to its sku, and is reused
        // for all SKU detail queries.
        mAvailableSubscriptions = Stream.of(com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription.values())
                .map(com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription::sku)
                .collect(Collectors.toList());
        // The billing helper is not set up here; onCreate starts that.
        mGooglePlayBilling = new GooglePlayBillingImpl();
        mCachedStoreViewModelInteractor = new GetCachedStoreViewModelInteractor();
        mPurchasesChangeInteractor = new CheckPurchasesChangeInteractor();
        mCheckOfflineAccessInteractor = new CheckOfflineAccessInteractor();
        mCheckPromoStatusInteractor = new GetPromoStatusInteractor();
        mSubscriptions = new CompositeSubscription();
        mIabHelperAvailabilitySubscriptions = new CompositeSubscription();
    }

    /**
     * Re-emitting the current readiness value, even if unchanged, makes the subscriber added in
     * the setup callback run loadItemsImpl again; before setup has finished, that subscriber does
     * not exist yet.
     */
    @Override
    public void loadItems() {
        // Повторно отправляем текущее состояние помощника — подписчик запустит загрузку.
        mIaBHelperAvailabilityProvider.onNext(mIaBHelperAvailabilityProvider.getValue());
    }

    /**
     * Loads the full store screen by zipping three sources: Google Play SKU details (an empty list
     * when billing is not ready), the server catalogue and the user's purchases fetched silently.
     * zip waits for all three, so a failure in any of them goes to onError and no model is
     * produced.
     */
    final void loadItemsImpl(boolean mAllowSubscriptions) {
        // The zip function also refreshes the shared description cache from Google Play data
        // before the mapper builds a new StoreViewModel.
        Subscription subscription = Observable.zip(getGooglePlaySkuDetailsObservable(mAllowSubscriptions),
                mAvailableInAppsLingvoLiveInteractor.get(),
                mUserPurchasesUpdateCacheLingvoLiveSilentInteractor.get(),
                (googleList, lingvoLiveList, userPurchases) -> {
                    // Обновление описаний в кэше.
                    InAppDescriptionObservable.updateDescription(googleList);
                    // Маппинг
                    return (new StoreDataToStoreViewModelMapper()).map(googleList, lingvoLiveList, userPurchases, true);
                })
                .compose(applySchedulers())
                .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .subscribe(new Subscriber<StoreViewModel>() {
                    // mStoreViewModel is checked and not the emitted model, because updateUi only
                    // stores the new model while a view is attached.
                    @Override
                    public void onCompleted() {
                        // Считаем, что данные справочника - жизненно важны для работы.
                        if (!mStoreViewModel.hasAvailableInApps()
                                && !mStoreViewModel.hasOfflineAccess()) {
                            showDataNotLoadedError();
                        }
                    }

                    // Any failure of the three sources ends up here and is routed by type in
                    // handleException.
                    @Override
                    public void onError(Throwable e) {
                        Logger.i(TAG, "onError");
                        handleException(e);
                    }

                    @Override
                    public void onNext(StoreViewModel storeViewModel) {
                        // Replaces the current model with the freshly mapped one when a view is
                        // attached.
                        updateUi(storeViewModel);
                    }
                });
        // Tracked in mSubscriptions so onDestroy can cancel a load still in progress.
        mSubscriptions.add(subscription);
    }

    @Override
    public void shareReferralLink() {
        StoreView view = getView();
        if (view != null) {
            view.navigateShareFriends();
        }
    }

    @Override
    public void openPromoProfile() {
        StoreView view = getView();
        if (view != null) {
            view.navigatePromoProfile();
        }
    }

    /**
     * The unconfirmed-mail banner appears only when every nested condition holds: a view is
     * attached, the user is logged in, the email is unconfirmed, offline access has not been
     * granted, a promo is active, a referral link is active, and the token belongs to a new user.
     * If any one fails, nothing is shown.
     */
    @Override
    public void checkHasConfirmedMail() {
        StoreView view = getView();
        if (view != null) {
            if (AuthData.getInstance().isLogIn()) {
                if (!Profile.getInstance().getIsEmailConfirmed()) {
                    if (!mCheckOfflineAccessInteractor.checkOnly()) {
                        if (mCheckPromoStatusInteractor.isPromoActive()) {
                            if (branchManager.hasActiveReferralLink()) {
                                if (AuthData.getInstance().isTokenForNewUser()) {
                                    view.showError(StoreView.StoreError.MAIL_IS_NOT_CONFIRMED);
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Before launching Google Play, the user's purchases are refetched from the server, so the
     * decision to buy uses fresh data and not a stale cache.
     */
    @Override
    public void buySubscription(final Activity activity, final String sku, final int lingvoLiveId, final boolean confirmBuySubscriptionWhenActivePromo, final boolean isBanner) {

        Subscription subscription = mUserPurchasesUpdateCacheLingvoLiveInteractor.get()
                .compose(applySchedulers())
                .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                .map(purchaseLingvoLiveClients -> {
                    PurchaseProcessDTO dto = new PurchaseProcessDTO();
                    dto.lingvoLiveId = lingvoLiveId;
                    dto.purchases = purchaseLingvoLiveClients;
                    // Ownership is compared by the LingvoLive product id, not by the Google Play
                    // sku; both are passed in by the caller.
                    dto.hasThisSubscription = Stream.of(purchaseLingvoLiveClients).anyMatch(client -> client.getProductId() == lingvoLiveId);
                    // Продукт 7 — промо-дни.
                    dto.hasActivePromo = Stream.of(purchaseLingvoLiveClients).anyMatch(client -> client.getProductId() == 7);
                    return dto;
                })
                .subscribe(process -> {
                    StoreView view = getView();
                    boolean addMetrika = false;
                    // Decision table: with active promo days, the purchase starts only when the
                    // caller has passed confirmation, otherwise a confirmation dialog is shown.
                    // Without promo days, the purchase starts unless this product is already
                    // owned, which shows SUBSCRIPTION_IS_ALREADY_BOUGHT. For example, an active
                    // promo with confirm=false only shows the dialog.
                    if (process.hasActivePromo) {
                        // Есть активные промо-дни, покупка - только по согласию.
                        if (confirmBuySubscriptionWhenActivePromo) {
                            addMetrika = true;
                        } else {
                            // Покупка не подтверждена.
                            if (view != null) {
                                view.showConfirmPurchase(new PurchaseWhenPromoIsActiveData(process.lingvoLiveId));
                            }
                        }

                    } else {
                        // Нет активных промо-дней.
                        if (process.hasThisSubscription) {
                            if (view != null) {
                                view.showError(StoreView.StoreError.SUBSCRIPTION_IS_ALREADY_BOUGHT);
                            }
                        } else {
                            addMetrika = true;
                        }
                    }

                    // The analytics event is sent just before the flow starts; its label tells
                    // banner-started purchases from those started on the main store page.
                    if (addMetrika) {
                        LingvoLiveApplication.app().getGraph().gAnalytics().action("Purchases",
                                "Initiate " + sku, isBanner ? "Market Banner" : "Market Main");

                        // Request code 13707 must match the one checked in
                        // handleGooglePlayServicesResult, otherwise the result from Google Play is
                        // never passed back to the helper. Failures that executeSafe reports as an
                        // IabResult go to handleIaBError.
                        IabUtils.executeSafe(() ->
                                        mGooglePlayBilling.launchPurchaseFlow(activity, sku, "subs", 13707, mBuySubscriptionResultListener, null),
                                iabResult -> handleIaBError(iabResult)
                        );
                    }
                }, throwable -> {
                    handleException(throwable);
                });
        mSubscriptions.add(subscription);
    }

    /**
     * Builds a restore report file and either shows the user the purchases found on the server or
     * opens a support email with the report attached. Only one run is allowed at a time.
     */
    @Override
    public void buildRestoreReportForSupport() {

        // Не запускаем повторное восстановление, пока не завершилось текущее.
        if (mIsRestorationInProgress) {
            return;
        }

        // Cleared only by the inner restore stream's error or completion handlers.
        mIsRestorationInProgress = true;

        // Reads one readiness value: the BehaviorSubject delivers its current value at once, and
        // doOnNext fires the stop subject, so takeUntil ends tracking after that value.
        Subscription subscription = mIaBHelperAvailabilityProvider
                .takeUntil(mStopTrackingAvailabilitySubject)
                .doOnNext(value -> mStopTrackingAvailabilitySubject.onNext(true))
                .subscribe(
                        central -> {

                            // The readiness flag is passed on as is, so the report is built even
                            // when billing is not ready; the use case decides what to include in
                            // that case.
                            Subscription subscription1 =
                                    mRestoreUserSubscriptionWithLogInteractor
                                            .restoreSubscriptions(
                                                    mGooglePlayBilling,
                                                    central
                                            )
                                            .compose(applySchedulers())
                                            .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                                            .subscribe(
                                                    restoreReport -> {
                                                        try {
                                                            StoreView view = getView();
                                                            if (view == null) {
                                                                return;
                                                            }

                                                            // May throw IOException, which the catch below turns
                                                            // into GENERATE_REPORT_ERROR instead of failing the
                                                            // stream.
                                                            File reportFile = restoreReport.generateReport();
                                                            Uri fileUri = Uri.fromFile(reportFile);
                                                            // The file URI is rewritten to the app's
                                                            // content-provider authority, keeping only the file
                                                            // name, so that a mail app can read the attachment
                                                            // through that provider.
                                                            String lastPathSegmentDashPath =
                                                                    "content://com.mitavik.mobile.lingvolive" +
                                                                            ".mailattach.provider/" +
                                                                            fileUri.getLastPathSegment();
                                                            Uri fileUri2 = Uri.parse(lastPathSegmentDashPath);

                                                            /**
                                                             * Определяем, есть ли у пользователя покупки на сервере.
                                                             * Если да - то отчет в саппорт не отправляется.
                                                             */
                                                            List<PurchaseLingvoLiveClient>
                                                                    purchasesLL = restoreReport
                                                                    .getPurchasesLL();

                                                            final boolean userNeedSupport;

                                                            // A non-null server list also refreshes the store
                                                            // UI. An empty list still means support is needed,
                                                            // and a null list skips the UI update but sends the
                                                            // user to support.
                                                            if (purchasesLL != null) {
                                                                updateUiWithPurchases(purchasesLL);
                                                                // Example: two purchases on the server gives
                                                                // userNeedSupport=false and the "has subscriptions"
                                                                // screen. Zero purchases gives true and the support
                                                                // email.
                                                                userNeedSupport = purchasesLL.size()
                                                                        <= 0;
                                                                /**
                                                                 * Пусть будет так, что если на сервере
                                                                 * есть покупки, то значит пользователь
                                                                 * их уже увидел и проблемы больше нет.
                                                                 */
                                                                if (!userNeedSupport) {
                                                                    /**
                                                                     * Отобразить информацию
                                                                     * для пользователя.
                                                                     * Если у него уже есть покупки
                                                                     */
                                                                    view.showHasSubscriptionsDuringRestoreProcess(new RestoreWhenHasPurchasesData(fileUri2));
                                                                }
                                                            } else {
                                                                // No server data at all is treated as needing
                                                                // support.
                                                                userNeedSupport = true;
                                                            }

                                                            if (userNeedSupport) {
                                                                /**
                                                                 * Перейти к отправке письма в саппорт
                                                                 * с приложенным отчетом.
                                                                 */
                                                                view.navigateSupportMail(new RestoreWhenHasPurchasesData(fileUri2));
                                                            }
                                                        } catch (IOException e) {
                                                            StoreView view = getView();
                                                            if (view != null) {
                                                                view.showError(StoreView.StoreError.GENERATE_REPORT_ERROR);
                                                            }
                                                        }
                                                    },
                                                    throwable -> {
                                                        // Resetting the flag on error lets the user try
                                                        // again; the error banner is shown only while a view
                                                        // is attached.
                                                        mIsRestorationInProgress = false;
                                                        if (getView() != null) {
                                                            handleException(throwable);
                                                        }
                                                    },
                                                    () -> {
                                                        // Completion also resets the flag, including runs
                                                        // where the view was gone and the report step
                                                        // returned early.
                                                        mIsRestorationInProgress = false;
                                                    }
                                            );

                            mSubscriptions.add(subscription1);
                        },
                        o -> Logger.w(TAG, (Throwable) o)
                );

        // Kept with the readiness subscriptions, so a billing disconnect also cancels a restore
        // that is still waiting for a value.
        mIabHelperAvailabilitySubscriptions.add(subscription);
    }

    @Override
    public void restoreSubscriptions() {
        // Reads the current readiness value once, with the same takeUntil and stop-subject pattern
        // as buildRestoreReportForSupport, then either reports that billing is unavailable or
        // starts two independent refreshes.
        Subscription subscription = mIaBHelperAvailabilityProvider
                .takeUntil(mStopTrackingAvailabilitySubject)
                .doOnNext(value -> mStopTrackingAvailabilitySubject.onNext(true))
                .subscribe(
                        central -> {
                            // False means setup has not succeeded or the service has disconnected,
                            // so Google Play purchases cannot be queried.
                            if (!central) {
                                /**
                                 * Восстанавливать покупки нельзя.
                                 * Ошибка - помощник центрального
                                 * сервиса не запустился.
                                 */
                                StoreView view = getView();
                                if (view != null) {
                                    view.showError(StoreView.StoreError.SUBSCRIPTIONS_NOT_AVAILABLE);
                                }
                            } else {
                                // First refresh: only reloads the server's purchase list so the UI
                                // updates quickly; its errors are dropped, because the second
                                // stream reports failures.
                                Subscription subscription1 =
                                        mUserPurchasesUpdateCacheLingvoLiveInteractor.get()
                                                .compose(applySchedulers())
                                                .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                                                .subscribe(purchaseLingvoLiveClients -> {
                                                            updateUiWithPurchases(purchaseLingvoLiveClients);
                                                        },
                                                        throwable -> {
                                                            // Ошибку игнорируем.
                                                        }
                                                );
                                // Second refresh: reads the user's Google Play purchases and the
                                // latest SKU details, maps them, uploads them to the server, then
                                // fetches the server list again. This is how purchases made on
                                // Google Play but unknown to the server are restored.
                                mSubscriptions.add(subscription1);

                                // Центральный сервис доступен, можно получить покупки пользователя.
                                Subscription subscription2 = zip(mUserPurchasesGooglePlayInteractor.get(mGooglePlayBilling, false),
                                        mGetLatestInAppsGooglePlayInteractor.get(mGooglePlayBilling, "subscriptions", mAvailableSubscriptions),
                                        (playPurchases, playSkuDetails) ->
                                                mGooglePlayToLingvoLivePurchaseMapper.map(playPurchases, playSkuDetails))
                                        .flatMap(purchases -> mUpdatePurchasesInteractor.put(purchases))
                                        .flatMap(purchaseLingvoLiveClients ->
                                                mUserPurchasesUpdateCacheLingvoLiveInteractor.get())
                                        .compose(applySchedulers())
                                        .compose(applyOpBeforeAndAfter(mShowLoading, mHideLoading))
                                        .subscribe(purchaseLingvoLiveClients -> {
                                                    // The last call to arrive wins, because both
                                                    // refreshes write through updateUiWithPurchases into
                                                    // the same model.
                                                    updateUiWithPurchases(purchaseLingvoLiveClients);
                                                },
                                                throwable -> {
                                                    // Сообщить о проблеме
                                                    handleException(throwable);
                                                }
                                        );
                                mSubscriptions.add(subscription2);
                            }
                        },
                        o -> Logger.w(TAG, (Throwable) o)
                );

        mIabHelperAvailabilitySubscriptions.add(subscription);
    }

    /**
     * Routes a stream error to a banner. Retrofit errors are checked first, then billing errors
     * wrapped in IabException, then malformed JSON, and any other error shows GENERAL. Nothing is
     * shown when no view is attached.
     */
    private void handleException(Throwable e) {
        StoreView view = getView();
        if (view == null) {
            return;
        }
        Logger.d(TAG, "PROMO_FRAGMENT: handleException " + e.getMessage());
        // Retrofit is checked before the other types, so a network failure is never reported as a
        // generic error.
        if (RetrofitErrorHelper.isRetrofit(e)) {
            handleRetrofitError(e);
        } else if (e instanceof IabException) {
            IabException iabException = (IabException) e;
            handleIaBError(iabException.getResult());
        } else if (e instanceof MalformedJsonException) {
            view.showError(StoreView.StoreError.BAD_RESPONSE);
        } else {
            view.showError(StoreView.StoreError.GENERAL);
        }
    }

    /**
     * Maps a Retrofit failure to an error. A lost connection and a propagated auth error are
     * checked before HTTP status codes, and a non-HTTP Retrofit error falls back to GENERAL.
     */
    protected final void handleRetrofitError(Throwable e) {
        StoreView view = getView();
        if (view == null) {
            return;
        }
        // Connection loss is checked first, so it shows NETWORK even if the same error could also
        // match an HTTP case.
        if (RetrofitErrorHelper.isConnectionLost(e)) {
            view.showError(StoreView.StoreError.NETWORK);
        } else if (RetrofitErrorHelper.isPropagatedAuth(e)) {
            // Показать соответствующий баннер об ошибке авторизации.
            view.showError(StoreView.StoreError.AUTH);
        } else {
            if (RetrofitErrorHelper.isHttp(e)) {
                // The cast is safe only because isHttp returned true for this error.
                switch (((HttpException) e).code()) {
                    // A 401 logs the user out of every session type and shows no banner here.
                    case 401: {
                        // Пользователь не авторизован - разлогиниваем.
                        AuthData.getInstance().logOut(AuthData.LogoutType.All);
                        break;
                    }
                    case 400: {
                        // Покупка сделана на другой аккаунт LingvoLive.
                        view.showError(StoreView.StoreError.PURCHASE_MADE_ON_OTHER_LINGVOLIVE_ID);
                        break;
                    }
                    case 500: {
                        // Внутренняя ошибка сервера.
                        view.showError(StoreView.StoreError.INTERNAL_SERVER_ERROR);
                        break;
                    }
                    default: {
                        // Не известная ошибка.
                        view.showError(StoreView.StoreError.GENERAL);
                        break;
                    }
                }
            } else {
                // Не известная ошибка.
                view.showError(StoreView.StoreError.GENERAL);
            }
        }
    }

    /**
     * Replaces the whole model, but only while a view is attached; with no view the old model is
     * kept, so later reads of mStoreViewModel still see the previous data.
     */
    protected final void updateUi(StoreViewModel storeViewModel) {
        StoreView view = getView();
        if (view != null) {
            // Stored before setData so callbacks such as onCompleted in loadItemsImpl see the same
            // model the view shows.
            mStoreViewModel = storeViewModel;
            view.setData(storeViewModel);
            view.showContent();
        }
    }

    /**
     * Merges a new purchase list into the current model in place and marks it fresh, even with no
     * view attached, so the next view to attach gets up-to-date purchases.
     */
    protected final void updateUiWithPurchases(List<PurchaseLingvoLiveClient> purchases) {
        // Mutates the shared model instead of building a new one, keeping catalogue data loaded
        // earlier by loadItemsImpl.
        mStoreViewModel.updatePurchases(purchases);
        mStoreViewModel.setIsFresh(true);
        StoreView view = getView();
        if (view != null) {
            // The same rule as in loadItemsImpl: without catalogue items and without offline
            // access, an error banner replaces the content.
            if (!mStoreViewModel.hasAvailableInApps()
                    && !mStoreViewModel.hasOfflineAccess()) {
                showDataNotLoadedError();
            } else {
                view.setData(mStoreViewModel);
                view.showContent();
            }
        }
    }

    @Override
    public void showDictionariesDirections() {
        StoreView view = getView();
        if (view != null) {
            view.navigateLangDirections();
        }
    }

    /**
     * Maps a billing helper result code to a StoreError banner; codes not listed fall to the
     * message check in default.
     */
    final void handleIaBError(IabResult result) {
        StoreView view = getView();
        if (view == null) {
            return;
        }
        Logger.d(TAG, "PROMO_FRAGMENT: handleIaBError " + result.getResponse());
        // Several codes share one banner, and -1005 and -1000 are deliberately silent.
        switch (result.getResponse()) {
            case -1001:
                // Проблема в процессе общения с удаленным сервисом, который отвечает за покупки.
                view.showError(StoreView.StoreError.REMOTE_EXCEPTION);
                break;
            case -1002:
                // Проблема в обработке ответа от удаленного сервиса, который отвечает за покупки.
                view.showError(StoreView.StoreError.BAD_RESPONSE);
                break;
            case -1004:
                // Ошибка попытки Google Play отобразить экран покупки.
                view.showError(StoreView.StoreError.GOOGLE_PLAY_SEND_INTENT_FAILED);
                break;
            case -1011:
            case -1010:
            case 3:
                // Биллинг не доступен, не удалось совершить покупку.
                view.showError(StoreView.StoreError.SUBSCRIPTIONS_NOT_AVAILABLE);
                break;
            case 6:
                // Нет интернета, на случай, если не общаемся с сервером LingvoLive, а с Google Play.
                view.showError(StoreView.StoreError.NETWORK);
                break;
            case 7:
                // Подписка уже куплена.
                view.showError(StoreView.StoreError.SUBSCRIPTION_IS_ALREADY_BOUGHT);
                break;
            case -1005:
            case -1000:
                // Ошибку не показываем.
                break;
            default:
                // Compared with equals on the message, so only that exact text gives
                // UNABLE_TO_BUY; any other text gives GENERAL.
                if (result.getMessage().equals("UNABLE_TO_BUY_ITEM")) {
                    view.showError(StoreView.StoreError.UNABLE_TO_BUY);
                } else {
                    // Что-то не хорошее произошло, показать иконку помощи.
                    view.showError(StoreView.StoreError.GENERAL);
                }
                break;
        }
    }

    /**
     * Forwards activity results to the billing helper so it can finish a purchase flow and call
     * mBuySubscriptionResultListener.
     */
    @Override
    public void handleGooglePlayServicesResult(final int requestCode, final int resultCode, final Intent data) {
        // Only request code 13707, the one used in buySubscription, is handled; results for other
        // requests are ignored here.
        if (requestCode == 13707) {
            IabUtils.executeSafe(() ->
                            mGooglePlayBilling.handleActivityResult(requestCode, resultCode, data),
                    iabResult -> {
                        handleIaBError(iabResult);
                    }
            );
        }
    }

    /**
     * Starts billing setup once per helper and subscribes to purchase-change notifications, which
     * push new purchase lists into the view model.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState, @Nullable Bundle persistentState) {
        // Запускаем настройку помощника, если он ещё не настроен.
        if (!mGooglePlayBilling.isSetup()) {
            // Setup ends asynchronously in mIabServiceConnectionListener, which is what starts the
            // first store load.
            IabUtils.executeSafe(() ->
                            mGooglePlayBilling.startSetup(mIabServiceConnectionListener),
                    iabResult -> {
                        handleIaBError(iabResult);
                    }
            );
        }
        // Each call registers another callback; onDestroy releases them through
        // mPurchasesChangeInteractor.destroy.
        mPurchasesChangeInteractor.addSubscription(purchases -> updateUiWithPurchases(purchases));
    }

    /**
     * No state is saved; the presenter rebuilds its data from the billing helper and the server.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {

    }

    /**
     * Действия, которые происходят в случае если не получается получить данные справочника.
     * Считаем, что данные по справочнику первостепенно важны.
     */
    private void showDataNotLoadedError() {
        // The same banner as a malformed server response, since missing catalogue data makes the
        // store unusable.
        StoreView view = getView();
        if (view != null) {
            view.showError(StoreView.StoreError.BAD_RESPONSE);
        }
    }

    /**
     * Picks the Google Play source for loadItemsImpl. When billing is not ready an empty list is
     * emitted at once, so zip still gets all three inputs and the store can show server data.
     */
    private Observable<List<SkuDetailsGooglePlay>> getGooglePlaySkuDetailsObservable(boolean mAllowSubscriptions) {
        if (mAllowSubscriptions) {
            // Помощник доступен - запрашиваем данные о подписках.
            return mAvailableInAppsGooglePlayInteractor.get(mGooglePlayBilling, "subs", mAvailableSubscriptions);
        } else {
            // Помощник недоступен - данных о подписках нет.
            return just(emptyList());
        }
    }


    /**
     * Releases the billing helper, cancels load and purchase streams in mSubscriptions, and stops
     * both local interactors.
     */
    @Override
    public void onDestroy() {
        // The helper is disposed first, before the subscriptions that might still be using it are
        // cancelled.
        mGooglePlayBilling.dispose();
        mSubscriptions.clear();
        mCheckOfflineAccessInteractor.destroy();
        mPurchasesChangeInteractor.destroy();
    }
}
