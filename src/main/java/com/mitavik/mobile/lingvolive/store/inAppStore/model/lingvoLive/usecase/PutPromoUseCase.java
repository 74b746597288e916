/*
 * Interface with no methods, so implementing it requires nothing.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.usecase;

public interface PutPromoUseCase {
}
