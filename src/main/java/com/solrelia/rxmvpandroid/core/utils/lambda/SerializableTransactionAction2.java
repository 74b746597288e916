/*
 * An Action2 whose data type must itself be Serializable.
 */
package com.solrelia.rxmvpandroid.core.utils.lambda;

import java.io.Serializable;

public interface SerializableTransactionAction2<V, D extends Serializable> extends Action2<V, D>, Serializable {

}
