/*
 * Declares one change notification, registered through IHistory.SetCallback.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface IHistoryCallback {

	public void OnHistoryChange();

}
