/*
 * Contract for reaching the shared dictionary engine and registering for its initialization and
 * failure events.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;

public interface EngineManager {

	void registerEngineObserver(EngineObserver observer);

	void unregisterEngineObserver(EngineObserver observer);

	ILingvoEngine getEngine();
	
	boolean wasInitialized();
}
