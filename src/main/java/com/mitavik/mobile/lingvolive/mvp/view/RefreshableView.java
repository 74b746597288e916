/*
 * Lets callers switch a view's pull-to-refresh gesture on or off.
 */
package com.mitavik.mobile.lingvolive.mvp.view;

public interface RefreshableView {
	void disablePullToRefresh();
	void enablePullToRefresh();
}
