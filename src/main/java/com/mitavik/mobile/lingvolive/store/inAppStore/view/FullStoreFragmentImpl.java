/*
 * Concrete full store screen. newInstance creates it with no arguments, and provideMapper supplies
 * a new GooglePlayToLingvoLivePurchaseMapperProviderImpl each time the store component is built.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.app.Fragment;

import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.GooglePlayToLingvoLivePurchaseMapperProviderImpl;
import com.mitavik.mobile.lingvolive.store.inAppStore.mapper.provider.GooglePlayToLingvoLivePurchaseMapperProvider;

public class FullStoreFragmentImpl extends FullStoreFragment {

    public static Fragment newInstance() {
        return new FullStoreFragmentImpl();
    }

    @Override
    protected GooglePlayToLingvoLivePurchaseMapperProvider provideMapper() {
        return new GooglePlayToLingvoLivePurchaseMapperProviderImpl();
    }
}
