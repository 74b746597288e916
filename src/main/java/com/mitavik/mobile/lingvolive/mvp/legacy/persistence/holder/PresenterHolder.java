/*
 * Process-wide singleton that maps screen ids to presenter instances, so a presenter outlives the
 * screen objects that use it. A lookup returns the stored presenter or builds one by reflection,
 * and the wrapper tells the caller which case happened.
 */
package com.mitavik.mobile.lingvolive.mvp.legacy.persistence.holder;

import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;

import java.util.HashMap;
import java.util.Map;

public class PresenterHolder {

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully built instance.
     */
    static volatile PresenterHolder singleton = null;

    private PresenterHolder() {

    }

    private Map<String, Presenter<?>> presenterMap = new HashMap<>();

    public static PresenterHolder getInstance() {
        if (singleton == null) {
            synchronized (PresenterHolder.class) {
                if (singleton == null) {
                    singleton = new PresenterHolder();
                }
            }
        }
        return singleton;
    }

    public <T> PresenterWrapper<T> getPresenter(String identifier, Class<? extends Presenter<T>> modelClass) {
        Presenter<T> presenter = (Presenter<T>) presenterMap.get(identifier);
        if (presenter != null) return  new PresenterWrapper<>(presenter, false);
        else {
            try {
                // Needs an accessible no-argument constructor; any failure, including a null
                // class, prints the stack trace and ends in the RuntimeException below.
                presenter = modelClass.newInstance();
                presenterMap.put(identifier, presenter);
                return  new PresenterWrapper<>(presenter, true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        throw new RuntimeException();
    }

    public void remove(String identifier) {
        presenterMap.remove(identifier);
    }

    public static class PresenterWrapper<T> {

        @NonNull
        public final Presenter<T> presenter;

        /**
         * True only when this lookup built the presenter, which tells the caller to run its
         * first-time setup.
         */
        public final boolean wasCreated;

        private PresenterWrapper(@NonNull Presenter<T> presenter, boolean wasCreated) {
            this.presenter = presenter;
            this.wasCreated = wasCreated;
        }

    }

}
