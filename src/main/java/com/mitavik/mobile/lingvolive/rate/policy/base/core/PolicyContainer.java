package com.mitavik.mobile.lingvolive.rate.policy.base.core;

import com.mitavik.mobile.lingvolive.rate.Triggers;

/**
 * Policy container
 */
public interface PolicyContainer {

    /**
     * Check that triggers match policy
     *
     * @return true if all triggers match policy, false otherwise
     */
    boolean isCorrect();

    /**
     * Restart all triggers in policy container
     */
    void restartAll();

    /**
     * Invokes policy callback by concrete triggers reason
     *
     * @param trigger triggers reason
     */
    void invokeConcrete(Triggers trigger);
}
