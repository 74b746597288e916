/*
 * Runs the full in-app store screen. It builds the store's dependency component with a mapper
 * chosen by the concrete subclass, and it routes clicks from the list's promo and subscription
 * rows to the presenter. It shows the presenter's results as dialogs, snackbars, mail and share
 * intents, or links. Purchase, share and open-profile requests are packed into small DTOs that
 * carry the presenter as operationSource and go through mCheckConfirmedHelper. Three dialog
 * delegates are created in onCreate and are then driven from onResume and onSaveInstanceState.
 * Billing results come back through onActivityResult and are passed straight to the presenter.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;

import com.mitavik.mobile.lingvolive.ActionTwoLinkUtils;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.share.ShareHelper;
import com.mitavik.mobile.lingvolive.share.ShareUtils;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.DaggerLingvoLiveStoreComponent;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.LingvoLiveStoreComponent;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.LingvoLiveStoreModule;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenterImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.PromoPresenterContract;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.StorePresenterContract;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.adapter.StoreAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.InactivePurchasedPromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PurchasedPromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PurchasedSubscriptionView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.SubscriptionView;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.ConfirmDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.ui.dialog.delegate.InfoDialogFragmentDelegate;
import com.mitavik.mobile.lingvolive.utils.ViewUtils;

/**
 * Abstract so that each subclass picks the purchase mapper through provideMapper. The fragment
 * itself is the listener for all five row types the adapter shows.
 */
public abstract class FullStoreFragment extends BaseStoreFragment<FullStorePresenterImpl> implements InactivePurchasedPromoView.OnPurchasedInactivePromoListener, PromoView.OnPromoBuyListener, PurchasedPromoView.OnPurchasedPromoListener, PurchasedSubscriptionView.OnPurchasedSubscriptionListener, SubscriptionView.OnSubscriptionBuyListener {

    /**
     * Confirming this dialog sends the same subscription purchase again, with forceBuy set to true
     * and isBannerScreen false. Cancelling does nothing, so the purchase is dropped.
     */
    private ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<PurchaseWhenPromoIsActiveData> purchaseWhenPromoIsActiveListener = new ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<PurchaseWhenPromoIsActiveData>() {
        @Override
        public void onOkDialog(DialogFragment dialog, PurchaseWhenPromoIsActiveData data) {
            onSubscriptionPurchaseRequest(data.getLingvoLiveId(), true, false);
        }

        @Override
        public void onCancelDialog(DialogFragment dialog, PurchaseWhenPromoIsActiveData data) {

        }
    };

    /**
     * This dialog only informs the user, so its OK button needs no action.
     */
    private InfoDialogFragmentDelegate.OnConfirmWithDataDialogListener<Parcelable> subscriptionsNotAvailableListener = new InfoDialogFragmentDelegate.OnConfirmWithDataDialogListener<Parcelable>() {
        @Override
        public void onOkDialog(DialogFragment dialog, Parcelable data) {

        }
    };

    /**
     * Confirming opens a support mail with the restore log file URI carried in the dialog data.
     * Cancelling does nothing.
     */
    private ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<RestoreWhenHasPurchasesData> restoreWhenHasPurchasesListener = new ConfirmDialogFragmentDelegate.OnConfirmWithDataDialogListener<RestoreWhenHasPurchasesData>() {
        @Override
        public void onOkDialog(DialogFragment dialog, RestoreWhenHasPurchasesData data) {
            navigateSupportMail(data);
        }

        @Override
        public void onCancelDialog(DialogFragment dialog, RestoreWhenHasPurchasesData data) {

        }
    };


    /**
     * Each delegate is built in onCreate, so these fields are null before then. onResume and
     * onSaveInstanceState dereference them without a check.
     */
    InfoDialogFragmentDelegate<?> mSubscriptionsNotAvailableDialogDelegate;
    ConfirmDialogFragmentDelegate<PurchaseWhenPromoIsActiveData> mPurchaseWhenPromoIsActiveDialogDelegate;
    ConfirmDialogFragmentDelegate<RestoreWhenHasPurchasesData> mRestoreWhenHasPurchasesDialogDelegate;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each delegate receives the saved state here and writes back to it in
        // onSaveInstanceState, so the two calls pair up across fragment recreation.
        super.onCreate(savedInstanceState);

        initMailIsNotConfirmedDialogDelegate(savedInstanceState);
        initRestoreWhenHasPurchasesDialogDelegate(savedInstanceState);
        initSubscriptionsNotAvailableDialogDelegate(savedInstanceState);
    }

    /**
     * Builds the confirm dialog for buying while a promo is active, under the tag
     * purchase_info_dialog, and wires it to purchaseWhenPromoIsActiveListener.
     */
    private void initMailIsNotConfirmedDialogDelegate(Bundle savedInstanceState) {
        String tag = "purchase_info_dialog";
        mPurchaseWhenPromoIsActiveDialogDelegate = new ConfirmDialogFragmentDelegate<>(
                tag,
                purchaseWhenPromoIsActiveListener,
                R.string.store_promo_active_purchase_confirm,
                R.string.store_promo_active_purchase_cancel,
                R.string.store_promo_active_purchase_body,
                R.string.btn_cancel
        );
        mPurchaseWhenPromoIsActiveDialogDelegate.onCreate(savedInstanceState, activity);
    }

    /**
     * Builds the confirm dialog shown when a restore finds existing purchases. Its OK path mails
     * the restore log to support.
     */
    private void initRestoreWhenHasPurchasesDialogDelegate(Bundle savedInstanceState) {
        String tag = "restore_log_when_has_purchases_dialog";
        mRestoreWhenHasPurchasesDialogDelegate = new ConfirmDialogFragmentDelegate<>(
                tag,
                restoreWhenHasPurchasesListener,
                R.string.store_restore_has_purchases_confirm,
                R.string.store_restore_has_purchases_cancel,
                R.string.store_restore_has_purchases_body,
                R.string.btn_cancel
        );
        mRestoreWhenHasPurchasesDialogDelegate.onCreate(savedInstanceState, activity);
    }

    /**
     * Builds the info dialog for unavailable subscriptions. handleInAppBillingNotAvailable shows
     * it with null data, which is why its listener ignores the data.
     */
    private void initSubscriptionsNotAvailableDialogDelegate(Bundle savedInstanceState) {
        String tag = "subs_not_available_dialog";
        mSubscriptionsNotAvailableDialogDelegate = new InfoDialogFragmentDelegate<>(
                tag,
                subscriptionsNotAvailableListener,
                R.string.store_error_subscriptions_not_available_title,
                R.string.store_error_subscriptions_not_available,
                R.string.store_error_subscriptions_not_available_button
        );
        mSubscriptionsNotAvailableDialogDelegate.onCreate(savedInstanceState, activity);
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        // Reports the screen to analytics under the name Market, using the application graph.
        LingvoLiveApplication.app().getGraph().gAnalytics().screen("Market");
        return true;
    }

    @Override
    protected void retryImpl() {
        // A retry reloads the store items through the presenter.
        getComponent().getPresenter().loadItems();
    }

    @Override
    protected StoreAdapter provideStoreAdapter() {
        // The fragment is passed five times, once for each row-listener interface it implements,
        // so every row click comes back to this class.
        return new StoreAdapter(activity, this, this, this, this, this);
    }

    @Override
    protected LingvoLiveStoreComponent createComponent() {
        // The component takes the application graph plus a store module that wraps the subclass's
        // mapper, so provideMapper runs on each component creation.
        return DaggerLingvoLiveStoreComponent.builder()
                .graph(LingvoLiveApplication.app().getGraph())
                .lingvoLiveStoreModule(new LingvoLiveStoreModule(provideMapper()))
                .build();
    }

    /**
     * Supplies the mapper that LingvoLiveStoreModule is built with. Subclasses choose the
     * implementation.
     */
    protected abstract GooglePlayToLingvoLivePurchaseMapperProvider provideMapper();

    @Override
    public void onSubscriptionPurchaseRequest(int lingvoLiveId, boolean forceBuy, boolean isBannerScreen) {
        // Looks up the Google Play id for the LingvoLive id in the current model, then hands the
        // request to mCheckConfirmedHelper with the presenter as its source. For example, the
        // promo confirm dialog calls this with forceBuy true and isBannerScreen false.
        CheckConfirmedBuyDTO dto = new CheckConfirmedBuyDTO();
        dto.operationSource = getComponent().getPresenter();
        dto.googlePlayId = getModel().getGooglePlayIdForId(lingvoLiveId);
        dto.lingvoLiveId = lingvoLiveId;
        dto.forceBuy = forceBuy;
        dto.isBannerScreen = isBannerScreen;

        mCheckConfirmedHelper.buySubscription(dto);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result, whatever its request code, is forwarded to the presenter after the base
        // class has handled it.
        super.onActivityResult(requestCode, resultCode, data);
        getComponent().getPresenter().handleGooglePlayServicesResult(requestCode, resultCode, data);
    }

    @Override
    protected void setupViews(View fragmentView) {
        super.setupViews(fragmentView);
        // Turns on this fragment's options menu once the base views are set up.
        setHasOptionsMenu(true);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Hides the keyboard on each resume, using the list view to find the window.
        ViewUtils.hideKeyboard(mRecyclerView);

        // Each resume restarts the three dialog delegates and asks the presenter to check mail
        // confirmation again.
        mPurchaseWhenPromoIsActiveDialogDelegate.onResume();
        mSubscriptionsNotAvailableDialogDelegate.onResume();
        mRestoreWhenHasPurchasesDialogDelegate.onResume();
        getComponent().getPresenter().checkHasConfirmedMail();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // Every delegate writes into the same bundle that onCreate later hands back to it.
        mPurchaseWhenPromoIsActiveDialogDelegate.onSaveInstanceState(outState);
        mSubscriptionsNotAvailableDialogDelegate.onSaveInstanceState(outState);
        mRestoreWhenHasPurchasesDialogDelegate.onSaveInstanceState(outState);
    }

    // Promo ===========================================================================================================

    public static class CheckConfirmedPromoShareDTO {
        /**
         * The presenter is the only thing the helper receives for a share request.
         */
        public PromoPresenterContract operationSource;
    }

    /**
     * A promo row and a purchased promo row both build the same share DTO and call the same helper
     * method.
     */
    @Override
    public void onPromoShareReferralLinkClick(String promoName, int promoId) {
        CheckConfirmedPromoShareDTO dto = new CheckConfirmedPromoShareDTO();
        dto.operationSource = getComponent().getPresenter();

        mCheckConfirmedHelper.shareReferralLink(dto);
    }

    public static class CheckConfirmedPromoOpenProfileDTO {
        public PromoPresenterContract operationSource;
    }

    /**
     * The overflow of a promo row and of a purchased promo row both open the promo profile through
     * the helper. The overflow of an inactive purchased promo opens the promo results directly
     * instead.
     */
    @Override
    public void onPromoOverflowClick() {
        CheckConfirmedPromoOpenProfileDTO dto = new CheckConfirmedPromoOpenProfileDTO();
        dto.operationSource = getComponent().getPresenter();

        mCheckConfirmedHelper.openPromoProfile(dto);
    }

    /**
     * Three row actions end in the same presenter call: show dictionaries from a purchased promo,
     * download from an inactive purchased promo, and download from a purchased subscription.
     */
    @Override
    public void onPurchasedPromoShowDictionariesClick(String promoName) {
        getComponent().getPresenter().showDictionariesDirections();
    }

    @Override
    public void onPurchasedPromoShareReferralLinkClick(String promoName) {
        CheckConfirmedPromoShareDTO dto = new CheckConfirmedPromoShareDTO();
        dto.operationSource = getComponent().getPresenter();

        mCheckConfirmedHelper.shareReferralLink(dto);
    }

    @Override
    public void onPurchasedPromoOverflowClick() {
        CheckConfirmedPromoOpenProfileDTO dto = new CheckConfirmedPromoOpenProfileDTO();
        dto.operationSource = getComponent().getPresenter();

        mCheckConfirmedHelper.openPromoProfile(dto);
    }

    @Override
    public void onInactivePurchasedPromoDownloadDictionaries() {
        getComponent().getPresenter().showDictionariesDirections();
    }

    @Override
    public void onInactivePurchasedPromoOverflowClick() {
        showPromoResults();
    }

    @Override
    public void onPurchasedSubscriptionDownloadDictionaries() {
        getComponent().getPresenter().showDictionariesDirections();
    }

    /**
     * These two DTOs carry only the presenter as their source.
     */
    public static class CheckConfirmedBuildRestoreLogDTO {
        public StorePresenterContract operationSource;
    }

    public static class CheckConfirmedRestoreDTO {
        public StorePresenterContract operationSource;
    }

    /**
     * googlePlayId comes from the model lookup and lingvoLiveId from the row. forceBuy and
     * isBannerScreen pass straight through from the caller.
     */
    public static class CheckConfirmedBuyDTO {
        public StorePresenterContract operationSource;
        public String googlePlayId;
        public int lingvoLiveId;
        public boolean forceBuy;
        public boolean isBannerScreen;
    }


    // ************************************************************************
    // STORE VIEW METHODS
    // ************************************************************************

    // NAVIGATION =============================================================================================

    @Override
    public void navigateShareFriends() {
        // Starts the share flow from the host activity.
        ShareHelper.shareActionTwo(activity);
    }

    @Override
    public void navigatePromoProfile() {
        // The promo profile link needs the current profile id, so it opens only for a logged-in
        // user. Otherwise an error is logged and nothing opens.
        if (authData.isLogIn()) {
            ActionTwoLinkUtils.openPromoProfile(activity, Profile.getInstance().getId());
        } else {
            Logger.e(TAG, "can not open promo profile (not_authorized)");
        }
    }

    @Override
    public void showConfirmPurchase(PurchaseWhenPromoIsActiveData data) {
        // The data carries the LingvoLive id that the dialog's OK handler uses to send the
        // purchase again.
        mPurchaseWhenPromoIsActiveDialogDelegate.showDialog(data);
    }

    @Override
    public void showHasSubscriptionsDuringRestoreProcess(RestoreWhenHasPurchasesData data) {
        // The data carries the restore log URI that the OK handler's support mail uses.
        mRestoreWhenHasPurchasesDialogDelegate.showDialog(data);
    }

    @Override
    public void navigateSupportMail(RestoreWhenHasPurchasesData data) {
        // Builds the support mail from localized chooser title and message strings, with fileUri
        // passed in as the log.
        Uri fileUri = data.getFileUri();
        String mailChooserTitle = getString(R.string.store_support_mail_chooser_title);
        String supportMailMessage = getString(R.string.store_support_mail_message);
        ShareUtils.sendMailRestoreLogToSupport(activity,
                mailChooserTitle,
                supportMailMessage,
                fileUri);
    }

    @Override
    public void showContent() {
        super.showContent();
    }


    // ERROR ==================================================================================================
    @Override
    public void showError(StoreView.StoreError error) {
        // Mail not confirmed, subscriptions unavailable and purchase made on another LingvoLive id
        // each get screen-specific handling. Unlisted errors go to the base class.
        switch (error) {
            case MAIL_IS_NOT_CONFIRMED:
                handleMailIsNotConfirmed();
                break;
            case SUBSCRIPTIONS_NOT_AVAILABLE:
                handleInAppBillingNotAvailable();
                break;
            case PURCHASE_MADE_ON_OTHER_LINGVOLIVE_ID:
                handlePurchaseMadeOnOtherDevice();
                break;
            case GENERATE_REPORT_ERROR:
                handleGenerateReportError();
            default:
                super.showError(error);
                break;
        }
    }

    private void handleGenerateReportError() {
        SnackBarHelper.show(mRecyclerView, getString(R.string.store_error_generate_report));
    }

    private void handlePurchaseMadeOnOtherDevice() {
        SnackBarHelper.show(mRecyclerView, getString(R.string.store_error_purchase_made_on_other_lingvolive_id));
    }

    private void handleInAppBillingNotAvailable() {
        // When hasDataToShow is true, a snackbar over the list is shown. Otherwise the info dialog
        // is shown, with null data.
        if (hasDataToShow()) {
            SnackBarHelper.show(mRecyclerView, getString(R.string.store_error_subscriptions_not_available));
        } else {
            mSubscriptionsNotAvailableDialogDelegate.showDialog(null);
        }
    }

    private void handleMailIsNotConfirmed() {
        // Passes a duration of 8000, while the other errors use the helper's default.
        SnackBarHelper.show(mRecyclerView, getString(R.string.store_error_mail_is_not_confirmed), 8000);
    }


    private void showPromoResults() {
        // A logged-in user gets the results for their own profile id. Otherwise the overload
        // without an id is used.
        if (authData.isLogIn()) {
            ActionTwoLinkUtils.openPromoResults(activity, Profile.getInstance().getId());
        } else {
            ActionTwoLinkUtils.openPromoResults(activity);
        }
    }


}
