/*
 * Base class for history listeners; onHistoryChanged does nothing by default.
 */
package com.mitavik.mobile.lingvolive.engine.app;

public abstract class HistoryObserver {

	public void onHistoryChanged() {
		// do nothing
	}
}
