package com.mitavik.mobile.android.lingvo.engine;

/**
 * Tells whether at least one dictionary has been downloaded or none.
 */
public enum TContentManagerState {
	CMS_NoData, // No dictionary data has been downloaded from the server.
	CMS_LocalData // Some dictionary or several dictionaries have been downloaded from the server.
}
