/*
 * A policy container that never reports itself as ready and does nothing when asked to invoke or
 * restart.
 */
package com.mitavik.mobile.lingvolive.rate.policy.base.core;

import com.mitavik.mobile.lingvolive.rate.Triggers;

/**
 * Stub container
 */
public class StubPolicyContainer implements PolicyContainer {

    @Override
    public boolean isCorrect() {
        // Returning false means a caller checking isCorrect first never goes on to invoke
        // anything.
        return false;
    }

    @Override
    public void invokeConcrete(Triggers trigger) {
    }

    @Override
    public void restartAll() {
    }
}
