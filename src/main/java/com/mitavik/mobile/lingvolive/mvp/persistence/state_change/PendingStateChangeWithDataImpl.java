/*
 * Deferred view change that keeps a Parcelable payload and a two-argument operation; apply calls
 * the operation with the given view and that payload, so the operation must be set first.
 */
package com.mitavik.mobile.lingvolive.mvp.persistence.state_change;

import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.utils.ProcTwo;

public class PendingStateChangeWithDataImpl<V, D extends Parcelable> implements PendingStateChange<V> {

    private D data;
    private ProcTwo<V, D> op;

    public void setData(D data) {
        this.data = data;
    }

    public void setOperation(ProcTwo<V, D> op) {
        this.op = op;
    }

    @Override
    public void apply(V view) {
        op.invoke(view, data);
    }

}
