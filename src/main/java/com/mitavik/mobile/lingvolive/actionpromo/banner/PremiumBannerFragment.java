/*
 * Shows an offer for the yearly subscription, priced from Google Play SKU details that the store
 * manager from the application graph holds, and starts its purchase. onCreate registers with the
 * store manager and asks it to sync. Each change it reports is posted to setupPrices. That method
 * either fills the yearly price and a crossed-out twelve-month price, or hides the banner and
 * closes the screen when data is missing or a subscription is already active. The presenter from
 * the component reports content, errors and Play results through the StoreView callbacks, and most
 * of those only log here. A purchase needs the view model from setData and the yearly id found by
 * setupPrices.
 */
package com.mitavik.mobile.lingvolive.actionpromo.banner;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentManagerEngineFragment;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.DaggerLingvoLiveStoreComponent;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.LingvoLiveStoreComponent;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.LingvoLiveStoreModule;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.Subscription;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.StoreManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenterImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.FullStoreFragment;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseWhenPromoIsActiveData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.RestoreWhenHasPurchasesData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.SubscriptionView;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.InfoDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.HtmlUtils;
import com.mitavik.mobile.lingvolive.utils.NetworkConnectivity;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;

import java.util.List;

/**
 * Subclasses supply only the purchase mapper, through provideMapper. Lifecycle forwarding, price
 * display and error handling all live here.
 */
public abstract class PremiumBannerFragment extends ComponentManagerEngineFragment<LingvoLiveStoreComponent, FullStorePresenterImpl>
        implements StoreManager.OnStoreDataChangeListener, StoreView, SubscriptionView.OnSubscriptionBuyListener {

    @BindView(R.id.banner)
    View banner;
    @BindView(R.id.price12Months)
    TextView price12Months;
    @BindView(R.id.priceYear)
    TextView priceYear;
    public static final String TAG = PremiumBannerFragment.class.getSimpleName();
    protected StoreManager mStoreManager;
    protected CheckConfirmedHelper mCheckConfirmedHelper;
    /**
     * LingvoLive id of the product whose Google Play id equals the yearly SKU. It stays 0 until
     * setupPrices finds a match, and the buy button sends whatever value it holds.
     */
    protected int mLLYearId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The host must extend BaseActivity, or this cast fails.
        mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
        mCheckConfirmedHelper.onCreate(savedInstanceState);
        // Built in onCreate, so it exists before showError can open it through
        // handleInAppBillingNotAvailable.
        mSubscriptionsNotAvailableDialogDelegate = new InfoDialogFragmentDelegate<>("subs_not_available_dialog", null
                , R.string.store_error_subscriptions_not_available_title, R.string.store_error_subscriptions_not_available, R.string.store_error_subscriptions_not_available_button);
        mSubscriptionsNotAvailableDialogDelegate.onCreate(savedInstanceState, activity);
        mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();
        // The listener is added before sync, so a change reported by that sync reaches onChange.
        // onDestroy removes it again.
        mStoreManager.addListener(this);
        mStoreManager.sync();
    }

    @Override
    public void onResume() {
        super.onResume();
        // The helper and the dialog delegate follow the fragment's lifecycle. onStop and onDestroy
        // forward only to the helper.
        mCheckConfirmedHelper.onResume();
        mSubscriptionsNotAvailableDialogDelegate.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
        mCheckConfirmedHelper.onStop();
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mCheckConfirmedHelper.onSaveInstanceState(outState);
        mSubscriptionsNotAvailableDialogDelegate.onSaveInstanceState(outState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mCheckConfirmedHelper.onDestroy();
        mStoreManager.removeListener(this);
    }

    @Override
    protected LingvoLiveStoreComponent createComponent() {
        // Builds the component from the application graph, with the subclass's mapper passed into
        // the store module. getComponent later supplies the presenter for purchases, retries and
        // Play results.
        return DaggerLingvoLiveStoreComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .lingvoLiveStoreModule(new LingvoLiveStoreModule(provideMapper()))
                .build();
    }

    @Override
    public void onActivityResult(int request, int result, Intent data) {
        super.onActivityResult(request, result, data);
        // Every result is passed on without checking the request code, so the presenter decides
        // which results belong to it.
        getComponent().getPresenter().handleGooglePlayServicesResult(request, result, data);
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_premium_banner;
    }

    @Override
    protected void setTypeface(View v) {
        super.setTypeface(v);
        FontUtils.setFont(FontUtils.FontType.REGULAR, v, new int[]{R.id.info, R.id.price, R.id.priceYear, R.id.price12Months, R.id.price12MonthsLabel});
        FontUtils.setFont(FontUtils.FontType.MEDIUM, v, new int[]{R.id.btnBuy});
    }


    /**
     * True only when both SKU lists are non-null and non-empty and the store manager also reports
     * saved data. A null list counts as no data rather than failing.
     */
    private boolean hasSavedData() {
        List<SkuDetailsLingvoLive> listLL = mStoreManager.getSkuDetailsLingvoLive();
        List<SkuDetailsGooglePlay> listGP = mStoreManager.getSkuDetailsGooglePlay();
        boolean hasData = listGP != null && !listGP.isEmpty() && listLL != null && !listLL.isEmpty() && mStoreManager.hasSavedData();
        Logger.d(TAG, "PROMO_FRAGMENT: hasData " + hasData);
        return hasData;
    }


    private void setupPrices() {
        final PurchaseLingvoLiveClient active = mStoreManager.getActiveSubscribtion();
        Logger.d(TAG, "PROMO_FRAGMENT: getActiveSubscribtion " + ((active != null) ? active.isActive() : "FALSE"));
        final boolean hasData = hasSavedData();
        // The banner shows only with data and no active subscription. A null active purchase
        // counts as no subscription.
        if (hasData && (active == null || !active.isActive())) {
            //показываем баннер
            LingvoLiveApplication.app().getGraph().gAnalytics().screen("Market Banner");
            UIUtils.setVisibility(banner, true);
            List<SkuDetailsGooglePlay> listGP = mStoreManager.getSkuDetailsGooglePlay();
            List<SkuDetailsLingvoLive> listLL = mStoreManager.getSkuDetailsLingvoLive();

            // Only YEAR and MONTH SKUs change the views; any other SKU is parsed and then skipped.
            for (SkuDetailsGooglePlay sku : listGP) {
                String priceStrYear = sku.getPrice();
                String currencyCode = PremiumBannerPrice.getCurrencyCode(priceStrYear);
                double priceValue = PremiumBannerPrice.getPrice(priceStrYear);
                if (sku.getSku() == Subscription.YEAR) {
                    // The first LingvoLive product mapped to the yearly Google Play id wins. With
                    // no match, mLLYearId keeps its earlier value.
                    for (SkuDetailsLingvoLive ll : listLL) {
                        if (ll.getGooglePlayId() == sku.getSku()) {
                            mLLYearId = ll.getId();
                            break;
                        }
                    }
                    // The currency code moves to the end after a space: for "$60.00",
                    // convertToText gives "60", and " $" is appended to make "60 $".
                    String yearNew = PremiumBannerPrice.convertToText(priceStrYear) + currencyCode;
                    priceYear.setText(yearNew);
                } else if (sku.getSku() == Subscription.MONTH) {
                    // показываем цену за 12 месяцев.
                    String priceStr12Months = Math.round(priceValue * 12) + currencyCode;
                    price12Months.setText(HtmlUtils.strike(priceStr12Months));
                }
            }
        } else {
            Logger.d(TAG, "PROMO_FRAGMENT: setupPrices() finishAnimated");
            // Hiding before closing keeps a stale price from showing while the close animation
            // runs.
            UIUtils.setVisibility(banner, false);
            finishAnimated();
        }
        // The show timer is reset only when data is missing. Hiding the banner for an active
        // subscription leaves the timer alone.
        if (!hasData) {
            PremuimBanner.getInstance().resetTimeShowBannerWithWait();
        }
    }

    @OnClick(R.id.btnBuy)
    void OnClickBuy() {
        PremuimBanner.getInstance().resetLastSyncOfflineAccess();
        // Buys the yearly product found by setupPrices, not as a tariff downgrade, and flagged as
        // coming from the banner screen.
        onSubscriptionPurchaseRequest(mLLYearId, false, true);
    }

    @OnClick(R.id.btnClose)
    void OnClickClose() {
        finishAnimated();
    }

    @Override
    public void onChange() {
        Logger.d(TAG, "PROMO_FRAGMENT: onChange()");
        // The refresh is posted rather than run inside the store manager's notification, so views
        // update later through the fragment's post.
        post(this::setupPrices);
    }

    /**
     * This and the navigation, confirmation, restore and loading callbacks below only log.
     * Presenter requests of these kinds change nothing on this screen.
     */
    @Override
    public void navigateLangDirections() {
        Logger.d(TAG, "PROMO_FRAGMENT: navigateLangDirections()");
    }

    @Override
    public void navigateShareFriends() {
        Logger.d(TAG, "PROMO_FRAGMENT: navigateShareFriends()");
    }

    @Override
    public void navigatePromoProfile() {
        Logger.d(TAG, "PROMO_FRAGMENT: navigatePromoProfile()");

    }

    @Override
    public void showConfirmPurchase(PurchaseWhenPromoIsActiveData data) {
        Logger.d(TAG, "PROMO_FRAGMENT: showConfirmPurchase()");
    }

    @Override
    public void showHasSubscriptionsDuringRestoreProcess(RestoreWhenHasPurchasesData data) {
        Logger.d(TAG, "PROMO_FRAGMENT: showHasSubscriptionsDuringRestoreProcess()");
    }

    @Override
    public void navigateSupportMail(RestoreWhenHasPurchasesData data) {
        Logger.d(TAG, "PROMO_FRAGMENT: navigateSupportMail()");
    }

    @Override
    public void showLoading() {
        Logger.d(TAG, "PROMO_FRAGMENT: showLoading()");
    }

    @Override
    public void hideLoading() {
        Logger.d(TAG, "PROMO_FRAGMENT: hideLoading()");
    }

    /**
     * Shown when subscriptions are unavailable and the view model has no in-app items to fall back
     * on.
     */
    private InfoDialogFragmentDelegate<?> mSubscriptionsNotAvailableDialogDelegate;

    @Override
    public void showError(StoreError error) {
        Logger.d(TAG, "PROMO_FRAGMENT: showError " + error.name());
        // While the banner is hidden, an error closes the screen instead of showing a message. If
        // there is still no data, the show timer is reset first.
        if (UIUtils.isHide(banner)) {
            if (!hasSavedData()) {
                PremuimBanner.getInstance().resetTimeShowBannerWithWait();
            }
            finishAnimated();
        } else {
            // While offline, any error is shown as the network message, whatever the presenter
            // reported.
            if (!NetworkConnectivity.isConnected(getActivity())) {
                error = StoreError.NETWORK;
            }
            switch (error) {
                case NETWORK:
                    SnackBarHelper.show(banner, getString(R.string.network_error));
                    break;
                case INTERNAL_SERVER_ERROR:
                    // Both retryable errors offer a Retry action that reloads items through the
                    // presenter.
                    SnackBarHelper.show(banner, R.string.store_error_unknown_try_later, R.string.retry, this::retryImpl);
                    break;
                case BAD_RESPONSE:
                    SnackBarHelper.show(banner, R.string.store_error_unable_to_complete, R.string.retry, this::retryImpl);
                    break;
                case GENERATE_REPORT_ERROR:
                    SnackBarHelper.show(banner, getString(R.string.store_error_generate_report));
                    break;
                case SUBSCRIPTIONS_NOT_AVAILABLE:
                    handleInAppBillingNotAvailable();
                    break;
                case REMOTE_EXCEPTION:
                case GOOGLE_PLAY_SEND_INTENT_FAILED:
                    SnackBarHelper.show(banner, getString(R.string.store_error_cant_complete_purchase));
                    break;
                case PURCHASE_MADE_ON_OTHER_LINGVOLIVE_ID:
                    SnackBarHelper.show(banner, getString(R.string.store_error_purchase_made_on_other_lingvolive_id));
                    break;
                case UNABLE_TO_BUY:
                    SnackBarHelper.show(banner, getString(R.string.store_error_unable_to_buy_subscription));
                    break;
                case MAIL_IS_NOT_CONFIRMED:
                    SnackBarHelper.show(banner, getString(R.string.store_error_mail_is_not_confirmed), 8000);
                    break;
                case SUBSCRIPTION_IS_ALREADY_BOUGHT:
                    SnackBarHelper.show(banner, getString(R.string.store_error_subscription_already_bought));
                    break;
                default:
                    SnackBarHelper.show(banner, getString(R.string.store_error_unknown_try_later));
            }
        }
    }

    /**
     * Asks the presenter to load the store items again. Its results come back through setData,
     * showContent or showError.
     */
    protected void retryImpl() {
        getComponent().getPresenter().loadItems();
    }

    private void handleInAppBillingNotAvailable() {
        // If at least one in-app item is available, a snackbar is enough; otherwise the dialog
        // explains that subscriptions are not available.
        if (hasDataToShow()) {
            SnackBarHelper.show(banner, getString(R.string.store_error_subscriptions_not_available));
        } else {
            mSubscriptionsNotAvailableDialogDelegate.showDialog(null);
        }
    }

    protected boolean hasDataToShow() {
        // False until setData has stored a view model with at least one available in-app item.
        return mStoreViewModel != null
                &&
                mStoreViewModel.getOnlyAvailableInApps() != null
                &&
                mStoreViewModel.getOnlyAvailableInApps().size() > 0;
    }

    /**
     * Set only by setData, possibly to null. It is read by showContent, hasDataToShow and
     * onSubscriptionPurchaseRequest.
     */
    private StoreViewModel mStoreViewModel;

    @Override
    public void showContent() {
        Logger.d(TAG, "PROMO_FRAGMENT: showContent()");
        setupPrices();
        // After a new purchase, the flag is cleared so a later showContent does not repeat the
        // step, the language directions store opens, and the banner closes.
        if (mStoreViewModel.isNewPurchased()) {
            Logger.d(TAG, "PROMO_FRAGMENT: isNewPurchased = true");
            mStoreViewModel.setNewPurchased(false);
            // Without an attached activity, the store is not opened, but the screen still closes.
            if (activity != null) {
                LangDirectionsStoreActivity.start(activity);
            }
            finishAnimated();
        }
    }

    @Override
    public void setData(final StoreViewModel storeViewModel) {
        mStoreViewModel = storeViewModel;
        Logger.d(TAG, "PROMO_FRAGMENT: setData()");
        if (storeViewModel != null && storeViewModel.getOnlyAvailableInApps() != null) {
            Logger.d(TAG, "PROMO_FRAGMENT: " + storeViewModel.getOnlyAvailableInApps().size());
            // Each SKU is only logged here; pricing comes from the store manager in setupPrices.
            for (SkuDetailsViewModel sku : storeViewModel.getOnlyAvailableInApps()) {
                Logger.d(TAG, "PROMO_FRAGMENT: " + sku.getPrice());
            }
        }
    }

    @Override
    public void loadData() {
        Logger.d(TAG, "PROMO_FRAGMENT: loadData()");
    }


    @Override
    public void onSubscriptionPurchaseRequest(final int lingvoLiveSubscriptionId, boolean isDowgradeOfTariff, boolean isBannerScreen) {
        // The helper receives the presenter as the operation source, along with both ids and both
        // flags. The Google Play id is looked up in the view model, so setData must have run
        // before a purchase.
        FullStoreFragment.CheckConfirmedBuyDTO checkConfirmedBuyDTO = new FullStoreFragment.CheckConfirmedBuyDTO();
        checkConfirmedBuyDTO.operationSource = getComponent().getPresenter();
        checkConfirmedBuyDTO.googlePlayId = mStoreViewModel.getGooglePlayIdForId(lingvoLiveSubscriptionId);
        checkConfirmedBuyDTO.lingvoLiveId = lingvoLiveSubscriptionId;
        checkConfirmedBuyDTO.forceBuy = isDowgradeOfTariff;
        checkConfirmedBuyDTO.isBannerScreen = isBannerScreen;
        mCheckConfirmedHelper.buySubscription(checkConfirmedBuyDTO);
    }

    /**
     * Called whenever createComponent builds the store component.
     */
    protected abstract GooglePlayToLingvoLivePurchaseMapperProvider provideMapper();

}
