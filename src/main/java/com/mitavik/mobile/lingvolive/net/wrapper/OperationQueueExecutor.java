/*
 * Runs queued BasicNetworkOperations one at a time in FIFO order. start shows progress if enabled
 * and runs the head of the queue; after each success the executor either runs the next operation,
 * skips it when the finished operation's handler is NextCancelable and asks to cancel the next
 * one, or, once the queue is empty, reports success upward. Any error empties the queue and
 * reports that error upward. A pending cancel makes either callback clear everything and report
 * nothing. The expected order is add for each operation, then init, then start.
 */
package com.mitavik.mobile.lingvolive.net.wrapper;

import android.app.Activity;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.net.wrapper.handler.ResultCallbacks;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.BasicNetworkOperation;
import com.mitavik.mobile.lingvolive.net.wrapper.operation.NextCancelable;

import java.util.LinkedList;
import java.util.Queue;

public abstract class OperationQueueExecutor extends OperationExecutorBase {

    private Queue<BasicNetworkOperation> mOperations;
    /**
     * Package-visible so subclasses in this package, such as ActivationQueueExecutor, can set it
     * directly.
     */
    boolean isCancelPending;

    public OperationQueueExecutor(Activity activity) {
        super(activity);

        mOperations = new LinkedList<>();
        isCancelPending = false;
    }

    /*
    *   adding
    * */
    public void add(BasicNetworkOperation operation) {
        mOperations.add(operation);
    }

    /*
    *   cancelling
    * */
    public void setCancel(boolean isCancel) { isCancelPending = isCancel; }

    /*
    *   preparing
    * */
    public void init() {
        super.init();

        // Forgets the previous run's operation so getOperationId returns 0 until start polls a new
        // one.
        mCurrentOperation = null;
        isCancelPending = false;
    }

    /*
    *   clearing
    * */
    public void clear() {
        super.clear();

        mOperations.clear();

        // hideAll runs even if progress was never shown for this run.
        hideAll();
    }

    /*
    *   execution flow
    * */
    public void start() {
        super.start();

        // With an empty queue nothing runs and no callback ever fires.
        if(mOperations == null || mOperations.size() == 0) return;

        if(isShowProgress()) {
            show();
        }

        doNext();
    }

    /*
    *   AUXILLARY
    *    - operations management
    * */
    private void doNext() {
        // poll removes the head, so the queue holds only the operations still waiting.
        mCurrentOperation = mOperations.poll();

        prepare();

        // A cancelled operation is still prepared but never executed, so this step produces no
        // callback of its own.
        if(!mCurrentOperation.isCancelled()) execute();    // execute the operation only if it was not cancelled
    }
    private boolean hasNext() { return mOperations.size() > 0; }

    /*
    * Go on to the next operation unless the current operation's handler
    * is NextCancelable and asks to cancel the next one.
    * */
    private boolean shouldDoNext() {
        return !(
                mCurrentOperation.getResultHandler() instanceof NextCancelable &&
                ((NextCancelable)mCurrentOperation.getResultHandler()).cancelNext()
        );
    }
    private void execute() {
        mCurrentOperation.execute();
    }

    /*
     *   callbacks
     * */
    @Override
    public void onSuccess() {
        // A cancel request wins over continuing: the remaining operations are dropped, progress is
        // hidden, and the listener is not told.
        if(isCancelPending) {
            clear();

            return;
        }

        Logger.d("com.mitavik.mobile.lingvolive.net.wrapper.OperationQueueExecutor", "Processing queue. Done.");

        // Example: queue [B, C] after A succeeds, and A's handler is NextCancelable with
        // cancelNext true. shouldDoNext is false, so skipOne makes B current without running it;
        // the loop then checks B's handler, and if that one does not cancel, doNext runs C. A
        // cancelling handler therefore skips only the one operation after it, and if that was the
        // last, the loop ends and success is reported.
        while(hasNext()) {
            if(shouldDoNext()) {
                doNext();

                // Returning stops super.onSuccess, which would otherwise report completion and
                // clear the processing flag while the next operation is still running.
                return; // it is important!
            }

            skipOne();
        }

        super.onSuccess();
    }
    private void skipOne() { // skip one operation
        mCurrentOperation = mOperations.poll();
    }

    @Override
    public void onError(int errorCode, int errorResId) {
        Logger.e("com.mitavik.mobile.lingvolive.net.wrapper.OperationQueueExecutor",
                String.format("Error while processing requests. error Code = %s, error Res Id = %s", errorCode, errorResId));

        // The cancel check comes after logging, so the error is logged even when it is then
        // swallowed by clear.
        if(isCancelPending) {
            clear();

            return;
        }

        // One failure drops every remaining operation before the listener is told of the error.
        mOperations.clear();

        super.onError(errorCode, errorResId);
    }

    @Override
    public void onError(ResultCallbacks.ErrorType type) {
        Logger.e("com.mitavik.mobile.lingvolive.net.wrapper.OperationQueueExecutor",
                String.format("Error while processing requests. Error type = %s", type));

        if(isCancelPending) {
            clear();

            return;
        }

        mOperations.clear();

        super.onError(type);
    }
}
