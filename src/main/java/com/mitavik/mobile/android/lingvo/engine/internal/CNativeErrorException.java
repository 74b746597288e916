package com.mitavik.mobile.android.lingvo.engine.internal;

/**
 * This Exception should be thrown by native calls through JNI interfaces.
 * 
 */
public class CNativeErrorException extends Exception {

	/**
	 * Carries the native error text, which the wrappers hand to the errors handler.
	 */
	public CNativeErrorException(String message) {
		super(message);
	}
}
