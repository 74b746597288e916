/*
 * Deferred view change that runs a stored one-argument operation on the view passed to apply;
 * setOperation must be called first.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.state_change;

import com.mitavik.mobile.lingvolive.utils.ProcOne;

public class PendingStateChangeImpl<V> implements PendingStateChange<V> {

    private ProcOne<V> op;

    public void setOperation(ProcOne<V> op) {
        this.op = op;
    }

    @Override
    public void apply(V view) {
        op.invoke(view);
    }

}
