package com.mitavik.mobile.lingvolive.mvp.view;

import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.PendingStateChange;
import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.PendingStateChangeImpl;
import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.PendingStateChangeWithDataImpl;
import com.mitavik.mobile.lingvolive.utils.ProcOne;
import com.mitavik.mobile.lingvolive.utils.ProcTwo;
import com.annimon.stream.Stream;

import java.util.ArrayList;
import java.util.List;

/**
 * Represents a state of entire application screen (activity or fragment)
 * Container to model, store and retain screen state across device rotations, screen recreation.
 * Each sub-item of state is consisted of model data and operation to apply it to view
 *
 * @param <V> - View that forms a virtual copy of which is this view
 */
public abstract class ViewState<V> implements Parcelable {
    /**
     * Changes waiting for the next apply; emptied after each run so none replays twice.
     */
    private List<PendingStateChange<V>> mPendingStateChangesList = new ArrayList<>();

    public ViewState() {
    }

    public void addPendingStateChange(PendingStateChange<V> pendingStateChange) {
        mPendingStateChangesList.add(pendingStateChange);
    }

    public <D extends Parcelable> void addToPending(@NonNull ProcTwo<V, D> operation, D stateData) {
        PendingStateChangeWithDataImpl<V, D> item = new PendingStateChangeWithDataImpl<>();
        item.setData(stateData);
        // The item keeps the data, so the change can run later with it; D is Parcelable like the
        // state itself.
        item.setOperation(operation::invoke);
        addPendingStateChange(item);
    }

    public void addToPending(@NonNull ProcOne<V> operation) {
        PendingStateChangeImpl<V> item = new PendingStateChangeImpl<>();
        item.setOperation(operation::invoke);
        addPendingStateChange(item);
    }

    /**
     * Order matters: applyImpl queues its changes first. Then every queued change runs against the
     * view in the order it was added.
     */
    public void apply(V view) {
        applyImpl(view);
        runPendingOperations(view);
    }

    /**
     * Ensure that all operations to be applied to view later are stored in {@link #mPendingStateChangesList}
     */
    public abstract void applyImpl(V view);

    private void runPendingOperations(V view) {
        Stream.of(mPendingStateChangesList).forEach(changes -> changes.apply(view));
        mPendingStateChangesList.clear();
    }
}
