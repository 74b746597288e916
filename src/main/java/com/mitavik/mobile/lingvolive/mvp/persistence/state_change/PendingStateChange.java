package com.mitavik.mobile.lingvolive.mvp.persistence.state_change;

/**
 * Pending state change model.
 * It can be created and added to queue in UI thread and satisfied in UI thread after reviving
 * @param <V> view type
 */
public interface PendingStateChange<V> {

    /**
     * Called with the attached view when the queued change is replayed.
     */
    void apply(V view);

}
