/*
 * Purchase states a shop item can take, as stored by StateCache.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

public interface ShopStateManager {
    static enum ShopItemState {
        UNKNOWN,
        FREE,
        NOT_PURCHASED,
        PURCHASED,
        PURCHASING
    }
}
