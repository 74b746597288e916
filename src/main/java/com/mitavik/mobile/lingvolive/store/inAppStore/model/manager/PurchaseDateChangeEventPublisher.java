package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.utils.ExtendedDate;

public interface PurchaseDateChangeEventPublisher {

    /**
     *  Забрать данные о изменении даты
     * @return Если изменений не было то возвращает null.
     */
    @Nullable
    PurchaseChangeEventData touchLatestData();


    /**
     * PromoStoreManagerImpl returns this only with a non-null newDate. previousHasPurchase tells
     * whether a longest expiry date was already known before this change.
     */
    class PurchaseChangeEventData {
        private ExtendedDate newDate;
        private boolean previousHasPurchase;

        public PurchaseChangeEventData(ExtendedDate newDate, boolean previousHasPurchase) {
            this.newDate = newDate;
            this.previousHasPurchase = previousHasPurchase;
        }

        /**
         * Получить новую дату.
         * @return новая дата
         */
        public ExtendedDate getNewDate() {
            return newDate;
        }

        /**
         * Существовла ли покупка ранее
         * @return существовла ли покупка ранее
         */
        public boolean isPreviousHasPurchase() {
            return previousHasPurchase;
        }

    }
}
