package com.mitavik.mobile.lingvolive.rate.policy.base.core;

/**
 * Represents policy interface
 */
public interface Policy {

    /**
     * Checks that policy could be invoked
     *
     * @return true, if policy could be invoked, false otherwise
     */
    boolean isCorrect();

    /**
     * Restart policy to its initial state
     */
    void restart();

    /**
     * Invoke callback
     */
    void invoke();
}
