package com.mitavik.mobile.lingvolive.rate.policy.base.core;

/**
 * Lock that blocks policy execution while active
 */
public interface Lock {

    /**
     * Set lock to active state - don't invoke policy
     */
    void set();

    /**
     * Reset lock to inactive state
     */
    void reset();

    /**
     * Check if lock in active state
     * @return true - lock in active state, false otherwise
     */
    boolean isActive();
}
