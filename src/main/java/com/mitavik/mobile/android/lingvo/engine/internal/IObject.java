/*
 * Declares one static native entry point, with no Java body, through which the Java side reports a
 * released wrapper handle; native failures surface as CNativeErrorException.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

/**
 * Java side of the native IObject interface, the reference-counted base of several native
 * interfaces. The native holder classes of such interfaces extend it; CNativeObjectWrap calls
 * JavaObjectReleased when a wrapper whose native interface inherits IObject lets go of its handle.
 */
class IObject {
	public static native void JavaObjectReleased(long Handle) throws CNativeErrorException;
}
