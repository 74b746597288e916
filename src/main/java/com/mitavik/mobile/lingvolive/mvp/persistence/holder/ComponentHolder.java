/*
 * Maps screen ids to component objects of any type in one process-wide instance; a put under an
 * existing id replaces the old component.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.holder;

import java.util.HashMap;
import java.util.Map;

/**
 * Holder for DI components of screens
 * <p>
 * You need for saving state of screens on screen rotation etc.
 */
public class ComponentHolder {

    static volatile ComponentHolder singleton = null;

    private ComponentHolder() {

    }

    private Map<String, Object> mComponentMap = new HashMap<>();

    public static ComponentHolder getInstance() {
        if (singleton == null) {
            synchronized (ComponentHolder.class) {
                if (singleton == null) {
                    singleton = new ComponentHolder();
                }
            }
        }
        return singleton;
    }

    public <C> void putComponent(String screenId, C component) {
        mComponentMap.put(screenId, component);
    }

    /**
     * Unchecked cast to the caller's type; an unknown id yields null, and a wrong type fails only
     * where the result is used.
     */
    public <C> C getComponent(String screenId) {
        return (C) mComponentMap.get(screenId);
    }

    public void remove(String screenId) {
        mComponentMap.remove(screenId);
    }

}
