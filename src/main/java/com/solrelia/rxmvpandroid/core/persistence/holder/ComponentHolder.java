/*
 * Process-wide registry that keeps components in a map keyed by string id, reached through a
 * singleton created on first use.
 */
package com.solrelia.rxmvpandroid.core.persistence.holder;

import java.util.HashMap;
import java.util.Map;

public class ComponentHolder {

    static volatile ComponentHolder singleton = null;

    /**
     * Double-checked locking: the volatile field lets threads that see a non-null instance without
     * locking also see it fully built.
     */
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

    private Map<String, Object> mComponentMap = new HashMap<>();

    private ComponentHolder() {
    }


    /**
     * Putting a component under an id already in use replaces the stored one.
     */
    public <C> void putComponent(String componentId, C component) {
        mComponentMap.put(componentId, component);
    }

    public <C> C getComponent(String componentId) {
        // The cast to the caller's expected type is unchecked, and an unknown id returns null.
        return (C) mComponentMap.get(componentId);
    }

    public void remove(String componentId) {
        mComponentMap.remove(componentId);
    }
}
