/*
 * Declares the single no-argument signal that ApiUpgradeManager turns into a true value on its
 * stream.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

public interface ApiUpgradeEventProducer {
    void onUpgrade();
}
