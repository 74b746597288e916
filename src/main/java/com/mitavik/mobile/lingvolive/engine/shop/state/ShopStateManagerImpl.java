/*
 * Reads a package's purchase state from StateCache. It is NOT_PURCHASED when absent, and UNKNOWN
 * before the first rebuild.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

public class ShopStateManagerImpl implements ShopStateManager {
    private final StateCache _stateCache = StateCache.getInstance();

    public ShopItemState getState(String packageUri) {
        return _stateCache.getPurchasedState(packageUri, ShopItemState.NOT_PURCHASED);
    }
}
