/*
 * Holds one shared boolean stream: onUpgrade pushes true into it, and toObservable hands it to
 * subscribers, so each new subscriber first gets the latest value.
 */
package com.mitavik.mobile.lingvolive.net.retrofit.upgrade;

import rx.Observable;
import rx.subjects.BehaviorSubject;
import rx.subjects.SerializedSubject;

public class ApiUpgradeManager implements ApiUpgradeEventProducer, ApiUpgradeEventPublisher {
    private SerializedSubject<Boolean, Boolean> mSubject;
    public ApiUpgradeManager() {
        // BehaviorSubject replays its latest value to each new subscriber, false until onUpgrade
        // runs; the SerializedSubject wrapper lets onNext be called from several threads.
        mSubject = new SerializedSubject<>(BehaviorSubject.create(false));
    }

    @Override
    public void onUpgrade() {
        mSubject.onNext(true);
    }

    @Override
    public Observable<Boolean> toObservable() {
        return mSubject.asObservable();
    }
}
