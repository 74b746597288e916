/*
 * Queues navigation actions for later: either an action on the view alone, or an action with data
 * whose type is a subtype of T.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.base;

import com.solrelia.rxmvpandroid.core.utils.lambda.Action1;
import com.solrelia.rxmvpandroid.core.utils.lambda.Action2;

public interface NavigationViewState<V, T> {

    void addToPending(Action1<V> action);

    <S extends T> void addToPending(Action2<V, S> action, S data);

}
