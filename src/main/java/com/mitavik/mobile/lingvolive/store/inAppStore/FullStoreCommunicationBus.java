/*
 * Wraps a real FullStorePresenter and registers itself as that presenter's StoreView, so every
 * view call the presenter makes passes through the bus. Loading, content, error and data calls are
 * recorded in a StoreViewState and forwarded only if a real view is attached. Navigation and
 * dialog calls go through a ViewStateChangeResolver built on the same state. User actions from the
 * screen are passed straight to the wrapped presenter. onCreate has to run before attachView or
 * any StoreView call, because it creates the view state and the resolver. The state survives
 * recreation through the saved-instance Bundle.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.FullStorePresenter;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.PurchaseWhenPromoIsActiveData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.RestoreWhenHasPurchasesData;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreViewModel;

/**
 * Мы создаем побочный канал между существующим {@link FullStorePresenter}-ом, заставляя его поcтупать таким-же образом.
 * Но теперь все сообщения проходят через нашу собственную шину - {@link FullStoreCommunicationBus}, которая разрешает 2 проблемы:
 * <p>
 * 1. Пока, активити не установлена или пересоздавается (например при повороте экрана), мы сохраняем и отсылаем сигнал на
 * изменение состояния(State change) вручную.
 * <p>
 * 2. Сохраняем состояние вьюхи, и вышеупомянутый сигнал, чтобы не потерять состояние/вьюху при изменениях статуса активити.
 */
public class FullStoreCommunicationBus extends FullStorePresenter implements StoreView {

    /**
     * The wrapped presenter. From onCreate until onDestroy its view is this bus, not the activity.
     */
    private final FullStorePresenter mPresenter;
    /**
     * Null until onCreate either restores it from the Bundle or creates it.
     */
    private StoreViewState mViewState;
    private ViewStateChangeResolver<StoreView> mStateChangeResolver;

    public FullStoreCommunicationBus(FullStorePresenter fullStorePresenter) {
        super();
        mPresenter = fullStorePresenter;
    }

    @Override
    public void attachView(StoreView view) {
        // After the base attach, the resolver gets the view and the saved state is applied to it.
        // This restores a recreated view from what the bus recorded while no view was attached.
        super.attachView(view);
        mStateChangeResolver.attachView(view);
        mViewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();
        // The bus and the resolver both drop the view. The recording methods below then keep state
        // without forwarding until the next attachView.
        mStateChangeResolver.detachView();
    }

    //region Базовые методы MVP
    @Override
    public void onCreate(@Nullable Bundle extras, @Nullable Bundle savedInstanceState) {
        // Uses the same key that onSaveInstanceState writes. Without a saved entry, a new state is
        // created below.
        if (savedInstanceState != null && savedInstanceState.containsKey("FullStoreCommunicationBus.VIEW_STATE")) {
            mViewState = savedInstanceState.getParcelable("FullStoreCommunicationBus.VIEW_STATE");
        }

        if (mViewState == null) {
            mViewState = createViewState();
        }

        // Built only after mViewState is settled, so the resolver works on the same state object
        // the bus records into.
        mStateChangeResolver = new ViewStateChangeResolver<>(mViewState);

        // The bus attaches as the view before the presenter's onCreate. Any view calls the
        // presenter makes during creation are therefore recorded by the bus.
        mPresenter.attachView(this);
        mPresenter.onCreate(extras, savedInstanceState);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // The presenter saves its own state first; the bus then adds its view state under the key
        // that onCreate reads.
        mPresenter.onSaveInstanceState(outState);
        outState.putParcelable("FullStoreCommunicationBus.VIEW_STATE", mViewState);
    }

    @Override
    public void onDestroy() {
        // Ends the wrapped presenter's link to the bus. The activity's view is detached separately
        // through detachView.
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    @Override
    public void showDictionariesDirections() {
        // These presenter methods forward their arguments unchanged to the wrapped presenter.
        mPresenter.showDictionariesDirections();
    }

    @Override
    public void loadItems() {
        mPresenter.loadItems();
    }

    @Override
    public void shareReferralLink() {
        mPresenter.shareReferralLink();
    }

    @Override
    public void openPromoProfile() {
        mPresenter.openPromoProfile();
    }

    @Override
    public void checkHasConfirmedMail() {
        mPresenter.checkHasConfirmedMail();
    }

    @Override
    public void buySubscription(Activity activity, String productId, int requestCode, boolean withPromo, boolean ignoreLicenseState) {
        mPresenter.buySubscription(activity, productId, requestCode, withPromo, ignoreLicenseState);
    }

    @Override
    public void restoreSubscriptions() {
        mPresenter.restoreSubscriptions();
    }

    @Override
    public void buildRestoreReportForSupport() {
        mPresenter.buildRestoreReportForSupport();
    }

    @Override
    public void handleGooglePlayServicesResult(int requestCode, int resultCode, Intent data) {
        mPresenter.handleGooglePlayServicesResult(requestCode, resultCode, data);
    }
    //endregion

    //region Delegate
    @Override
    public void navigateLangDirections() {
        // One-shot navigation and dialog events go through the resolver instead of calling the
        // view directly.
        mStateChangeResolver.resolve(StoreView::navigateLangDirections);
    }

    @Override
    public void navigateShareFriends() {
        mStateChangeResolver.resolve(StoreView::navigateShareFriends);
    }

    @Override
    public void navigatePromoProfile() {
        //not implemented
    }

    @Override
    public void showConfirmPurchase(PurchaseWhenPromoIsActiveData purchaseWhenPromoIsActiveData) {
        mStateChangeResolver.resolve(StoreView::showConfirmPurchase, purchaseWhenPromoIsActiveData);
    }

    @Override
    public void showHasSubscriptionsDuringRestoreProcess(RestoreWhenHasPurchasesData restoreWhenHasPurchasesData) {
        mStateChangeResolver.resolve(StoreView::showHasSubscriptionsDuringRestoreProcess, restoreWhenHasPurchasesData);
    }

    @Override
    public void navigateSupportMail(RestoreWhenHasPurchasesData restoreWhenHasPurchasesData) {
        mStateChangeResolver.resolve(StoreView::navigateSupportMail, restoreWhenHasPurchasesData);
    }
    //endregion

    //region Save state
    @Override
    public void showLoading() {
        // Records the state first, then forwards only if a view is attached. With no view, the
        // recorded state is applied at the next attachView.
        mViewState.setStateShowLoading();
        StoreView view = getView();
        if (view != null) view.showLoading();
    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();
        StoreView view = getView();
        if (view != null) view.hideLoading();
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();
        StoreView view = getView();
        if (view != null) view.showContent();
    }

    @Override
    public void showError(StoreView.StoreError errorType) {
        // The view is fetched first because showError also tells the view state whether a view was
        // attached when the error arrived.
        StoreView view = getView();
        boolean viewAttached = view != null;
        mViewState.setStateShowError(errorType, viewAttached);
        if (view != null) view.showError(errorType);
    }

    @Override
    public void setData(StoreViewModel data) {
        mViewState.setData(data);
        StoreView view = getView();
        if (view != null) view.setData(data);
    }

    @Override
    public void loadData() {
        // Not recorded in the view state. It is forwarded only when a view is attached and is
        // otherwise dropped.
        StoreView view = getView();
        if (view != null) view.loadData();
    }

    /**
     * Used by onCreate only when nothing was restored. Overriding it changes the state object the
     * bus records into.
     */
    public StoreViewState createViewState() {
        return new StoreViewState();
    }
//endregion
}
