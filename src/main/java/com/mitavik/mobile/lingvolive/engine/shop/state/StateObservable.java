/*
 * Broadcasts a parameterless state-changed event to StateObservers, using HandlerObservable's
 * thread rules.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

import android.os.Handler;

import com.mitavik.mobile.lingvolive.engine.utils.Action;
import com.mitavik.mobile.lingvolive.engine.utils.HandlerObservable;

public final class StateObservable extends HandlerObservable<StateObserver> {

    public StateObservable(Handler handler) {
        super(handler);
    }

    /**
     * One shared stateless action serves every notification, so nothing is allocated per call.
     */
    private static final Action<StateObserver> ACTION_STATE_CHANGED = new Action<StateObserver>() {
        public void perform(StateObserver observer) {
            observer.onStateChanged();
        }
    };

    public void notifyStateChanged() {
        notifyObservers(ACTION_STATE_CHANGED);
    }

}
