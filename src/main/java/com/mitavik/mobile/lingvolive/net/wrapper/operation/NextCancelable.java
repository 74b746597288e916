package com.mitavik.mobile.lingvolive.net.wrapper.operation;

/**
 * For operations whose next step can be cancelled
 */
public interface NextCancelable {

    /**
     * Cancels the next operation
     */
    boolean cancelNext();
}
