/*
 * Combines the base store presenter, bound to StoreView, with the promo and purchase contracts,
 * and declares nothing of its own.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;

public abstract class FullStorePresenter
    extends BaseStorePresenter<StoreView>
    implements PromoPresenterContract, StorePresenterContract {

}
