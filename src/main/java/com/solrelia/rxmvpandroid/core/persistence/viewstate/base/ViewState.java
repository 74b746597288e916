/*
 * State that can be applied to a view of type V.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

public interface ViewState<V> {

    void apply(V view);
}
