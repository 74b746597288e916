/*
 * Navigation resolver whose data type is fixed to Serializable, so each action's data argument
 * must be Serializable. It adds nothing else to its base class.
 */
package com.solrelia.rxmvpandroid.core.persistence.viewstate.impl.serializable;

import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.NavigationViewState;
import com.solrelia.rxmvpandroid.core.persistence.viewstate.base.ViewNavigationResolver;

import java.io.Serializable;

public class SerializableViewNavigationResolver<V> extends ViewNavigationResolver<V, Serializable> {

    public SerializableViewNavigationResolver(NavigationViewState<V, Serializable> viewState) {
        super(viewState);
    }
}
