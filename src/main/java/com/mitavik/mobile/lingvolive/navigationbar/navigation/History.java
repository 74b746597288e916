/*
 * Keeps the activity/tab keys in opening order, oldest first, which Navigator reads and edits as
 * screens open and close. Every lookup relies on NavigatorKey equality, so a match needs both the
 * activity name and the tab.
 */
package com.mitavik.mobile.lingvolive.navigationbar.navigation;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.util.Iterator;
import java.util.LinkedList;

final class History {

	private final LinkedList<NavigatorKey> mHistory = new LinkedList<>();

	void add(@NonNull NavigatorKey value) {
		mHistory.add(value);
	}

	/**
	 * LinkedList.remove drops only the first, oldest, equal key.
	 */
	void remove(@NonNull NavigatorKey value) {
		mHistory.remove(value);
	}

	/**
	 * Walks from newest to oldest and removes only the most recent key whose activity simple name
	 * and tab name both match.
	 */
	void remove(@NonNull Activity activity, @NonNull Tab tab) {
		String activityName = activity.getClass().getSimpleName();
		Iterator<NavigatorKey> iterator = getDescendingIterator();
		while (iterator.hasNext()) {
			NavigatorKey next = iterator.next();
			if (TextUtils.equals(next.getActivityName(), activityName) && TextUtils.equals(next.getTabName(), tab.getTabName())) {
				iterator.remove();
				break;
			}
		}
	}

	boolean contains(@NonNull String activityName, @NonNull Tab tab) {
		return mHistory.contains(new NavigatorKey(activityName, tab));
	}

	@NonNull
	Iterator<NavigatorKey> getDescendingIterator() {
		return mHistory.descendingIterator();
	}

	@NonNull
	Iterator<NavigatorKey> getIterator() {
		return mHistory.iterator();
	}
}
