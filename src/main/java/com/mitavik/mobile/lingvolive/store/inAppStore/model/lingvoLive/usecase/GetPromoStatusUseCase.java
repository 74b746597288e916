/*
 * Contract that reports, synchronously, whether a promotion is active.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase;

public interface GetPromoStatusUseCase {
    boolean isPromoActive();
}
