/*
 * Runs a subclass's get inside a Realm transaction when the Observable is subscribed, emits the
 * result, then closes the Realm and completes. Unsubscribing interrupts the thread that
 * subscribed. If an interrupt is seen after commit, no item is emitted, and the interrupt flag is
 * set again on that thread at the very end.
 */
package com.mitavik.mobile.lingvolive.realm.rx;

import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;

import io.realm.Realm;
import io.realm.exceptions.RealmException;

import rx.Observable;
import rx.Subscriber;
import rx.subscriptions.Subscriptions;

/**
 * Realm Rx Helper class.
 */

abstract class OnSubscribeRealm<T> implements Observable.OnSubscribe<T> {

    @Nullable
    private Thread thread;

    @Override
    public void call(Subscriber<? super T> subscriber) {
        thread = Thread.currentThread();

        // Unsubscribing only sets the interrupt flag; the transaction still runs on to commit or
        // cancel, and the flag is checked only after commit.
        subscriber.add(Subscriptions.create(() -> {
            if (thread != null && !thread.isInterrupted()) {
                thread.interrupt();
            }
        }));

        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        realm.beginTransaction();
        boolean interrupted = false;
        boolean completed = false;

        T obj = null;
        try {
            obj = get(realm);
            realm.commitTransaction();
            interrupted = thread.isInterrupted();
        } catch (RuntimeException e) {
            // A RuntimeException is wrapped in RealmException, while an Error goes to onError as
            // it is; both cancel the transaction first.
            realm.cancelTransaction();
            subscriber.onError(new RealmException("Error during transaction.", e));
            completed = true;
        } catch (Error e) {
            realm.cancelTransaction();
            subscriber.onError(e);
            completed = true;
        }

        // A null result or an interrupt skips onNext but still allows onCompleted; only an onError
        // call blocks completion.
        if (obj != null && !interrupted && !completed) {
            subscriber.onNext(obj);
        }

        try {
            realm.close();
        } catch (RealmException e) {
            subscriber.onError(e);
            completed = true;
        }

        thread = null;

        if (!completed) {
            subscriber.onCompleted();
        }

        if (interrupted) {
            Thread.currentThread().interrupt();
        }
    }

    public abstract T get(Realm realm);
}
