/*
 * Base callback whose onStateChanged does nothing unless a subclass overrides it.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

public class StateObserver {
    public void onStateChanged() {
    }
}
