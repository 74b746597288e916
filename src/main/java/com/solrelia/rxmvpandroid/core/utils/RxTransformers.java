package com.solrelia.rxmvpandroid.core.utils;

import rx.Observable;

public class RxTransformers {

    /**
     * beforeOp runs on subscribe; afterOp runs after onCompleted or onError, not on unsubscribe
     * alone.
     */
    public static <T> Observable.Transformer<T, T> applyOpBeforeAndAfter(Runnable beforeOp, Runnable afterOp) {
        return observable -> observable.doAfterTerminate(afterOp::run).doOnSubscribe(beforeOp::run);
    }

}
