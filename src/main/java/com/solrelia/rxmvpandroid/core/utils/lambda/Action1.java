/*
 * Serializable callback that takes one value and returns nothing.
 */
package com.solrelia.rxmvpandroid.core.utils.lambda;

import java.io.Serializable;

public interface Action1<V> extends Serializable {
    void apply(V value);
}
