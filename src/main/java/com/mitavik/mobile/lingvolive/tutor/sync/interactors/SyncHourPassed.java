/*
 * Emits true when the stored sync time lies at least one hour away from now, in either direction.
 */
package com.mitavik.mobile.lingvolive.tutor.sync.interactors;

import android.text.format.DateUtils;

import java.util.Date;

import rx.Observable;

public class SyncHourPassed {
    public Observable<Boolean> get() {
        return new SyncTimestampManager().getTimestamp()
                .map(timestamp -> Math.abs(timestamp - new Date().getTime()) >= DateUtils.HOUR_IN_MILLIS);
    }
}
