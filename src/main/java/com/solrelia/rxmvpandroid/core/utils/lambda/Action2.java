/*
 * Serializable callback that takes a view and a data value.
 */
package com.solrelia.rxmvpandroid.core.utils.lambda;

import java.io.Serializable;

public interface Action2<V, D> extends Serializable {

    void invoke(V view, D data);

}
