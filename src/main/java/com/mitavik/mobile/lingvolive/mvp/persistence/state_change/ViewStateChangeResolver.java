package com.mitavik.mobile.lingvolive.mvp.persistence.state_change;

import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.mvp.view.ViewState;
import com.mitavik.mobile.lingvolive.utils.ProcOne;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;

/**
 * Resolver that decides to add operation to pending queue when view detached
 * or execute operation when view attached
 * @param <V> view type
 */
public class ViewStateChangeResolver<V> {

    /**
     * Null while detached; this decides between queueing and running at once.
     */
    private V view;
    private final ViewState<V> viewState;

    public ViewStateChangeResolver(ViewState<V> viewState) {
        this.viewState = viewState;
    }

    public void attachView(V view) {
        this.view = view;
    }

    public void detachView() {
        this.view = null;
    }

    /**
     * With no view, op and data go to the view state's pending queue. Otherwise op runs
     * immediately on the caller's thread.
     */
    public <D extends Parcelable> void resolve(ProcTwo<V, D> op, D data) {
        if (view == null) {
            viewState.addToPending(op, data);
        } else {
            op.invoke(view, data);
        }
    }

    public void resolve(ProcOne<V> op) {
        if (view == null) {
            viewState.addToPending(op);
        } else {
            op.invoke(view);
        }
    }

}
