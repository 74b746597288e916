/*
 * Checked exception for engine initialization failures. EngineManagerImpl dispatches it to engine
 * observers and rethrows it wrapped; storage removal is reported through its subclass.
 */
package com.mitavik.mobile.lingvolive.engine.app;

public class LingvoEngineException extends Exception {

	private static final long serialVersionUID = -7297022043705935414L;

	public LingvoEngineException() {
		super();
	}

	public LingvoEngineException(final String detailMessage, final Throwable throwable) {
		super(detailMessage, throwable);
	}

	public LingvoEngineException(final String detailMessage) {
		super(detailMessage);
	}

	public LingvoEngineException(final Throwable throwable) {
		super(throwable);
	}
}
