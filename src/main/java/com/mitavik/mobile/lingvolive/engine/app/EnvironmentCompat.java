/*
 * Answers storage queries across API levels. A static initializer picks one implementation by
 * SDK_INT, and the two public static methods delegate to it. Honeycomb and later ask Environment
 * for both answers, Gingerbread only for removability, and older versions report storage as
 * neither emulated nor removable.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.Environment;

class EnvironmentCompat {

	private interface EnvironmentCompatImpl {

		boolean isExternalStorageEmulated();

		boolean isExternalStorageRemovable();
	}

	/**
	 * Fallback for releases older than Gingerbread, where both queries answer false.
	 */
	private static final class EnvironmentCompatImplBase implements EnvironmentCompatImpl {

		@Override
		public boolean isExternalStorageEmulated() {
			return false;
		}

		@Override
		public boolean isExternalStorageRemovable() {
			return false;
		}
	}

	@TargetApi(9)
	private static final class EnvironmentCompatImplGingerbread implements EnvironmentCompatImpl {

		@Override
		public boolean isExternalStorageEmulated() {
			return false;
		}

		@Override
		public boolean isExternalStorageRemovable() {
			return Environment.isExternalStorageRemovable();
		}
	}

	@TargetApi(11)
	private static final class EnvironmentCompatImplHoneycomb implements EnvironmentCompatImpl {

		@Override
		public boolean isExternalStorageEmulated() {
			return Environment.isExternalStorageEmulated();
		}

		@Override
		public boolean isExternalStorageRemovable() {
			return Environment.isExternalStorageRemovable();
		}
	}

	private static EnvironmentCompatImpl IMPL;

	// Explicitly declare the private constructor.
	private EnvironmentCompat() {
		// do nothing
	}

	private static EnvironmentCompatImpl getImpl() {
		return IMPL;
	}

	/**
	 * @see android.os.Environment#isExternalStorageEmulated()
	 */
	public static boolean isExternalStorageEmulated() {
		return getImpl().isExternalStorageEmulated();
	}

	/**
	 * @see android.os.Environment#isExternalStorageRemovable()
	 */
	public static boolean isExternalStorageRemovable() {
		return getImpl().isExternalStorageRemovable();
	}

	static {
		// Checked from newest to oldest, so that API 11 or higher takes the Honeycomb branch
		// rather than the Gingerbread one.
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			IMPL = new EnvironmentCompatImplHoneycomb();

		} else if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.GINGERBREAD) {
			IMPL = new EnvironmentCompatImplGingerbread();

		} else {
			IMPL = new EnvironmentCompatImplBase();
		}
	}
}
