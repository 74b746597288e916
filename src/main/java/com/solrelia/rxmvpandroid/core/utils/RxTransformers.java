package com.solrelia.rxmvpandroid.core.utils;

import android.os.Handler;
import android.os.Looper;

import rx.Observable;

public class RxTransformers {

    /**
     * beforeOp runs on subscribe; afterOp runs after onCompleted or onError, not on unsubscribe
     * alone. Both run on the main thread, since they touch views and a request may subscribe and
     * end on other threads.
     */
    public static <T> Observable.Transformer<T, T> applyOpBeforeAndAfter(Runnable beforeOp, Runnable afterOp) {
        return observable -> observable.doAfterTerminate(() -> onMainThread(afterOp)).doOnSubscribe(() -> onMainThread(beforeOp));
    }

    private static void onMainThread(Runnable op) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            op.run();
        } else {
            new Handler(Looper.getMainLooper()).post(op);
        }
    }

}
