/*
 * Guards one list of observers for subclasses, which read it only through getObservers. Each
 * access locks the list itself, so register, unregister and the snapshot copy never overlap.
 */
package com.mitavik.mobile.lingvolive.engine.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the registered observers of type {@code T}. Registering may happen on any thread; an
 * observer registered twice is kept once.
 */
public class Observable<T> {

    private final List<T> _observers = new ArrayList<>();

    public void registerObserver(T observer) {
        synchronized (_observers) {
            // contains compares by equals, so an equal but distinct observer counts as already
            // registered, and the list keeps the order of first registration.
            if (!_observers.contains(observer)) {
                _observers.add(observer);
            }
        }
    }

    public void unregisterObserver(T observer) {
        synchronized (_observers) {
            // Removing an observer that was never registered leaves the list unchanged.
            _observers.remove(observer);
        }
    }

    /**
     * A copy of the observers at the time of the call, so that notifying may run while others
     * register or unregister.
     */
    protected List<T> getObservers() {
        synchronized (_observers) {
            return new ArrayList<>(_observers);
        }
    }
}
