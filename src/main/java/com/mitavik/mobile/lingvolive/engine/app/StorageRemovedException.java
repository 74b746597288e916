/*
 * LingvoEngineException subtype with the same three constructor forms, so callers can catch this
 * case apart from other engine errors.
 */
package com.mitavik.mobile.lingvolive.engine.app;

public class StorageRemovedException extends LingvoEngineException {

    private static final long serialVersionUID = 8766656805406832331L;

    public StorageRemovedException() {
        super();
    }

    public StorageRemovedException(String detailMessage) {
        super(detailMessage);
    }

    public StorageRemovedException(Throwable throwable) {
        super(throwable);
    }
}
