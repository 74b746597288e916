/*
 * Defines the abstract store presenter that subclasses complete by loading store items and opening
 * dictionary direction listings.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreView;

public abstract class BaseStorePresenter<V extends StoreView> extends Presenter<V> {

    public abstract void loadItems();

    public abstract void showDictionariesDirections();
}
