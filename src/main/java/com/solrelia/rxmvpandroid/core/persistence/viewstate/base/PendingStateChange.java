/*
 * A deferred change that is applied to a view of type V.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

public interface PendingStateChange<V> {

    void apply(V view);
}
