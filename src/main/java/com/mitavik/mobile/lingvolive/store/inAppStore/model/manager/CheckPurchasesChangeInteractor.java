package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.lingvoLive.entity.PurchaseLingvoLiveClient;

import java.util.List;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Интерактор для получения нотификаций об изменении покупок.
 * Необходимо вызвать {@link #addSubscription(Action1)} для получения реакции на изменения.
 * Для освобождения ресурсов необходимо вызвать {@link #destroy()}
 */
public class CheckPurchasesChangeInteractor implements StoreManager.OnStoreDataChangeListener {
    private StoreManager mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();

    /**
     * PublishSubject does not replay. A listener added later gets only changes after it
     * subscribes, not the current purchases.
     */
    Subject<List<PurchaseLingvoLiveClient>, List<PurchaseLingvoLiveClient>> purchasesChangedSubject = PublishSubject.create();
    CompositeSubscription compositeSubscription = new CompositeSubscription();

    /**
     * При создании подписывается на управлятель магазина, для получения нотификаций.
     * @see StoreManager#addListener(StoreManager.OnStoreDataChangeListener)
     */
    public CheckPurchasesChangeInteractor() {
        mStoreManager.addListener(this);
    }

    @Override
    public void onChange() {
        // Emits the whole current list from the store, not a diff.
        purchasesChangedSubject.onNext(mStoreManager.getPurchasesLingvoLive());
    }

    /**
     * Подписаться для получения нотификаций об изменении покупок
     * @param listener лисенер для обработки изменений
     */
    public void addSubscription(Action1<List<PurchaseLingvoLiveClient>> listener) {
        // observeOn puts listener calls on the main thread, whatever thread reported the change.
        Subscription subscription = purchasesChangedSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
        compositeSubscription.add(subscription);
    }

    /**
     * Освбоиждает ресурсы
     */
    public void destroy() {
        mStoreManager.removeListener(this);
        // The listener is removed first so no more items are pushed. Once unsubscribed, the
        // composite also unsubscribes anything added to it later.
        compositeSubscription.unsubscribe();
    }
}
