/*
 * Supplies a GooglePlayToLingvoLivePurchaseMapper through one provide method, so callers obtain
 * the mapper indirectly.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider;

import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapper;

public interface GooglePlayToLingvoLivePurchaseMapperProvider {
    GooglePlayToLingvoLivePurchaseMapper provide();
}
