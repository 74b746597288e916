/*
 * Base class for engine observers; both callbacks default to no-ops, so subclasses override only
 * the ones they need.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;

public abstract class EngineObserver {

	protected void onLingvoEngineInitialized(final ILingvoEngine engine) {
		// do nothing
	}

	protected void onLingvoEngineException(final LingvoEngineException exception) {
		// do nothing
	}
}
