/*
 * Build flavor constants; isStore defers to isGooglePlay, which compares against the googleplay
 * constant's name.
 */
package com.mitavik.mobile.lingvolive;

public enum Flavors {
	dev,
	prod,
	googleplay,
	mock;

	public static boolean isStore() {
		return isGooglePlay();
	}
	public static boolean isGooglePlay() {
		return "googleplay".equals(googleplay.name());
	}
}
