package com.mitavik.mobile.lingvolive.realm.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.realm.di.RealmModule;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Realm Rx Helper functions.
 */

public final class RealmHelper {

    private static final String TAG = "RealmHelper";

    private RealmHelper() {
    }

    /**
     * Use this function to perform realm manipulations inside a transaction.
     *
     * @param func Function
     * @param <E>  Return type is not a RealmObject.
     * @return Result or null in case of a exception
     */
    @Nullable
    public static <E> E sandboxTransaction(@NonNull Func1<Realm, E> func) {
        // Timing starts before the Realm is opened. The duration is logged in finally, so a
        // failing func is timed too.
        long t = System.currentTimeMillis();
        Realm realm = LingvoLiveApplication.app().getGraph().realm();

        E entity;
        try {
            realm.beginTransaction();
            entity = func.call(realm);
            realm.commitTransaction();
            checkErrors(entity);
        } catch (RuntimeException | Error e) {
            realm.cancelTransaction();
            return null;
        } finally {
            realm.close();
            Logger.d(TAG, "RealmHelper sandboxTransaction : " + (System.currentTimeMillis() - t) + " ms " + func.toString());
        }

        return entity;
    }

    /**
     * Use this function to execute a simple task.
     *
     * @param func Function
     * @param <E>  Return Type is not a Realm Object.
     * @return Result or null in case of an exception.
     */
    @Nullable
    public static <E> E sandbox(@NonNull Func1<Realm, E> func) {
        long t = System.currentTimeMillis();
        Realm realm = LingvoLiveApplication.app().getGraph().realm();

        E entity;
        try {
            // No transaction is opened here, so func runs outside one unless it opens its own.
            entity = func.call(realm);
            checkErrors(entity);
        } catch (RuntimeException | Error e) {
            return null;
        } finally {
            realm.close();
            Logger.d(TAG, "RealmHelper sandbox : " + (System.currentTimeMillis() - t) + " ms " + func.toString());
        }

        return entity;
    }

    /**
     * Use this function to save Realm objects.
     *
     * @param action Saving Action
     */
    public static void sandboxSaved(@NonNull Action1<Realm> action) {
        Realm realm = LingvoLiveApplication.app().getGraph().realm();

        try {
            realm.beginTransaction();
            action.call(realm);
            realm.commitTransaction();
        } catch (RuntimeException | Error e) {
            realm.cancelTransaction();
        } finally {
            realm.close();
        }
    }

    /**
     * Use this function to wrap the result of a Realm function into an Observable.
     * Note. Function can't return a RealmObject or a RealmResults object
     *
     * @param func Observable function
     * @param <E>  Return Type is not a Realm object.
     * @return Observable or an Error
     */
    @NonNull
    public static <E> Observable<E> sandboxObservable(@NonNull Func1<Realm, E> func) {
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        try {
            // func runs right away on the calling thread, not at subscription. The Observable only
            // carries the value or the error that was already produced.
            E entity = func.call(realm);

            checkErrors(entity);

            return Observable.just(entity);
        } catch (RuntimeException | Error e) {
            return Observable.error(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Use this function to wrap the result of a Realm transaction into an Observable.
     * Note. Function can't return a RealmObject or a RealmResults object
     *
     * @param func Observable function
     * @param <E>  Return Type is not a Realm object.
     * @return Observable or an Error
     */
    @NonNull
    public static <E> Observable<E> sandboxObservableTransaction(@NonNull Func1<Realm, E> func) {
        Realm realm = LingvoLiveApplication.app().getGraph().realm();
        try {
            realm.beginTransaction();
            E entity = func.call(realm);

            checkErrors(entity);

            Observable<E> observable = Observable.just(entity);
            realm.commitTransaction();
            return observable;
        } catch (RuntimeException | Error e) {
            realm.cancelTransaction();
            return Observable.error(e);
        } finally {
            realm.close();
        }
    }

    /**
     * Rejects Realm-bound results, which can't be used after the Realm is closed.
     *
     * @param entity
     * @param <E>
     * @throws IllegalArgumentException
     */
    private static <E> void checkErrors(E entity) throws IllegalArgumentException {
        if (entity instanceof RealmObject) {
            throw new IllegalArgumentException("Function sandboxObservable() can't return RealmObject!");
        }
        if (entity instanceof RealmResults) {
            throw new IllegalArgumentException("Function sandboxObservable() can't return RealmResults!");
        }
        if (entity instanceof RealmQuery) {
            throw new IllegalArgumentException("Function sandboxObservable() can't return RealmQuery!");
        }
        // This RealmModule is the app's own class from realm.di.
        if (entity instanceof RealmModule) {
            throw new IllegalArgumentException("Function sandboxObservable() can't return RealmModule!");
        }
    }

    @NonNull
    public static <E> Observable<E> object(@NonNull Func1<Realm, E> function) {
        // Unlike the sandbox methods, the work is deferred until subscription and runs again for
        // each subscriber through OnSubscribeRealm.
        return Observable.create(new OnSubscribeRealm<E>() {
            @NonNull
            @Override
            public E get(@NonNull Realm realm) {
                return function.call(realm);
            }
        });
    }

    @NonNull
    public static <E extends RealmObject> Observable<RealmResults<E>> list(@NonNull Func1<Realm, RealmResults<E>> function) {
        // OnSubscribeRealm closes the Realm right after onNext, so subscribers must use these
        // results synchronously inside onNext.
        return Observable.create(new OnSubscribeRealm<RealmResults<E>>() {
            @NonNull
            @Override
            public RealmResults<E> get(@NonNull Realm realm) {
                return function.call(realm);
            }
        });
    }
}
