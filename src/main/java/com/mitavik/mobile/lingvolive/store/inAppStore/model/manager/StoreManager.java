package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.PurchaseGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.googlePlay.entity.SkuDetailsGooglePlay;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.SkuDetailsLingvoLive;

import java.util.List;

import rx.Observable;

/**
 * Интерфейс для хранения информации о покупках.
 *
 * Данные, хранящиеся в этом классе доступны из разных интеракторов.
 * Интеракторы могут быть подписаны на изменение данных.
 * @see OnStoreDataChangeListener
 */
public interface StoreManager {

    /**
     * Переопределить для сохранения данных о деталях Lingvo Live покупок
     * @param skuDetailsLingvoLive данные о покупках Lingvo Live
     */
    void putSkuDetailsLingvoLive(List<SkuDetailsLingvoLive> skuDetailsLingvoLive);

    /**
     * Переопределить для получения данных о деталях Lingvo Live покупок
     * @return данные о покупках Lingvo Live
     */
    List<SkuDetailsLingvoLive> getSkuDetailsLingvoLive();

    /**
     * Переопределить для сохранения данных о деталях Google Play покупок
     * @param skuDetails данные о покупках Google Play
     */
    void putSkuDetailsGooglePlay(List<SkuDetailsGooglePlay> skuDetails);

    /**
     * Переопределить для получения данных о деталях Google Play покупок
     * @return данные о покупках Google Play
     */
    List<SkuDetailsGooglePlay> getSkuDetailsGooglePlay();

    /**
     * Переопределить для сохранения Lingvo Live покупок
     * @param purchasesLingvoLive Lingvo Live покупки
     */
    void putPurchasesLingvoLive(List<PurchaseLingvoLiveClient> purchasesLingvoLive);

    /**
     * Переопределить для получения Lingvo Live покупок
     * @return списко покупок Lingo Live
     */
    List<PurchaseLingvoLiveClient> getPurchasesLingvoLive();

    /**
     * Переопределить для сохранения Google Play покупок
     * @param purchases покупки Google Play
     */
    void putPurchasesGooglePlay(List<PurchaseGooglePlay> purchases);

    /**
     * Переопределить для получения Google Play покупок
     * @return покупки Google Play
     */
    List<PurchaseGooglePlay> getPurchasesGooglePlay();

    /**
     * Проверить доступ по сохраненным данным.
     * @return true/false - есть покупки/нет покупок
     */
    boolean checkOfflineAccess();

    /**
     * Вариант {@link #checkOfflineAccess()} с дополнительным флагом.
     *
     * @param saveAttempt флаг сохранения
     * @return true/false - есть покупки/нет покупок
     */
    boolean checkOfflineAccess(boolean saveAttempt);

    /**
     * Сообщить менеджеру, что сохраненные данные не актуальны.
     */
    void sync();


    /**
     * @return true - если есть сохраненные данные.
     */
    boolean hasSavedData();

    /**
     * @return есть ли сохраненные покупки Lingvo Live
     */
    boolean hasSavedPurchasesLingvoLive();

    /**
     * Добавить подписчика на изменение данных
     * @param listener подписчик
     */
    void addListener(OnStoreDataChangeListener listener);

    /**
     * Удалить подписчика на изменение данных
     * @param listener подписчик
     */
    void removeListener(OnStoreDataChangeListener listener);

    /**
     * Лисенер реагирующий на изменение данных магазина
     * @see #addListener(OnStoreDataChangeListener)
     */
    public interface OnStoreDataChangeListener{
        /**
         * Оповещает об изменении
         */
        void onChange();
    }

    /**
     * Текущие выбранные шедулеры
     * @return текущие шедулеры
     */
    Observable.Transformer getSchedulers();

    /**
     * Получить текущую подписку
     * @return активная подписка
     */
    PurchaseLingvoLiveClient getActiveSubscribtion();
}
