/*
 * Turns StoreManager's change callbacks into an Rx stream of offline-access answers. The
 * constructor registers it; each onChange reruns the check and pushes the result into a subject
 * that addSubscription hands to listeners on the main thread. destroy unregisters it and cancels
 * every listener together.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.model.manager;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.subjects.PublishSubject;
import rx.subjects.Subject;
import rx.subscriptions.CompositeSubscription;

/**
 * Answers whether the user has offline access, as {@link StoreManager#checkOfflineAccess()} finds
 * it in the stored LingvoLive purchases, and reports the answer again whenever the store data
 * changes. Call {@link #destroy()} to release it.
 */
public class CheckOfflineAccessInteractor implements StoreManager.OnStoreDataChangeListener {
    private StoreManager mStoreManager = LingvoLiveApplication.app().getGraph().storeManager();

    /**
     * A PublishSubject gives each subscriber only answers pushed after it subscribed; call
     * checkOnly for the current one.
     */
    Subject<Boolean, Boolean> mOfflineAccessChangedSubject = PublishSubject.create();
    CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    public CheckOfflineAccessInteractor() {
        mStoreManager.addListener(this);
    }

    @Override
    public void onChange() {
        // May run on whatever thread StoreManager notifies from; delivery is moved to the main
        // thread in addSubscription.
        mOfflineAccessChangedSubject.onNext(mStoreManager.checkOfflineAccess());
    }

    /**
     * Checks the stored purchases; the server is asked again only if one of them has expired.
     */
    public boolean checkOnly() {
        return mStoreManager.checkOfflineAccess();
    }

    /**
     * Checks the stored purchases and asks the server for the current ones. The server's answer
     * comes to the subscribers.
     */
    public boolean checkAndSync() {
        return mStoreManager.checkOfflineAccess(true);
    }

    /**
     * The listener runs on the main thread with each new answer.
     */
    public Subscription addSubscription(Action1<Boolean> listener) {
        Subscription subscription = mOfflineAccessChangedSubject
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(listener);
        mCompositeSubscription.add(subscription);
        return subscription;
    }

    public void removeSubscription(Subscription subscription) {
        // In RxJava 1, remove also unsubscribes the subscription, so the listener stops receiving
        // answers.
        mCompositeSubscription.remove(subscription);
    }

    public void destroy() {
        mStoreManager.removeListener(this);
        // Once unsubscribed the composite stays so, and any subscription added to it later is
        // unsubscribed at once.
        mCompositeSubscription.unsubscribe();
    }
}
