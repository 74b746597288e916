/*
 * Immutable pair of an activity's simple class name and the tab it was opened under, used as the
 * element of the navigation history.
 */
package com.mitavik.mobile.lingvolive.navigationbar.navigation;

import android.support.annotation.NonNull;

public class NavigatorKey {
	private final String mActivityName;
	private final Tab mTab;

	public NavigatorKey(@NonNull String activityName, @NonNull Tab tab) {
		mActivityName = activityName;
		mTab = tab;
	}

	@NonNull
	public String getActivityName() {
		return mActivityName;
	}

	@NonNull
	public String getTabName() {
		return mTab.getTabName();
	}

	@NonNull
	public Tab getTab() {
		return mTab;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;

		NavigatorKey key = (NavigatorKey) o;

		// Equal when the names match and the tabs are the same enum constant; hashCode combines
		// the same two fields, so it stays consistent with equals.
		return !(mActivityName != null ? !mActivityName.equals(key.mActivityName) : key.mActivityName != null) && !(mTab != key.mTab);
	}

	@Override
	public int hashCode() {
		int result = mActivityName != null ? mActivityName.hashCode() : 0;
		result = 31 * result + (mTab != null ? mTab.hashCode() : 0);
		return result;
	}
}
