/*
 * Callback the subscription row calls when its btnOffline button is pressed.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription;

public interface SubscriptionBuyCallback {

    void buyOffline();

}
