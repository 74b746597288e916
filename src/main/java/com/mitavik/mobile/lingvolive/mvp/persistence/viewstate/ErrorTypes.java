package com.mitavik.mobile.lingvolive.mvp.persistence.viewstate;

/**
 * Error types for {@link LceViewState}
 */

public enum  ErrorTypes {
    /**
     * ONE_SHOT errors raised during pull-to-refresh are not stored in LceViewState.
     */
    ONE_SHOT, DEFAULT
}
