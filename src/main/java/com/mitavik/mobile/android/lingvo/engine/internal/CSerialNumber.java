/*
 * Wraps a native serial number handle and forwards comparison, schema validity and string
 * formatting straight to static natives. Unlike the other wrappers here, these natives declare no
 * checked exception.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.ISerialNumber;

public class CSerialNumber extends CNativeObjectWrap implements ISerialNumber {

	private static class ISerialNumberNative {
		
		public static native boolean IsEqual(long jThis, long jOtherSerial);

		public static native boolean IsValidForCurrentSchema(long jThis);

		public static native String GetDisplayString(long jThis);

		public static native String GetNormalizedString(long jThis);

	}
	
	protected CSerialNumber(long jHandle) {
		super(jHandle);
	}

	//
	// ISerialNumber implementation
	//

	public boolean IsEqual(ISerialNumber iOtherSerialNumber) {
		// The argument must be a CSerialNumber. An object of another ISerialNumber class fails
		// this cast with ClassCastException, while null passes the cast and is rejected by the
		// check below.
		CSerialNumber otherSerialNumber = (CSerialNumber)iOtherSerialNumber;
		if( otherSerialNumber == null )
			throw new RuntimeException( "Expected that ISerialNumber is realized only by CSerialNumber");
		
		return ISerialNumberNative.IsEqual(Handle, otherSerialNumber.Handle);
	}

	public boolean IsValidForCurrentSchema() {
		return ISerialNumberNative.IsValidForCurrentSchema(Handle);
	}

	public String GetDisplayString() {
		return ISerialNumberNative.GetDisplayString(Handle);
	}

	public String GetNormalizedString() {
		return ISerialNumberNative.GetNormalizedString(Handle);
	}
	
	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		// True makes finalization call IObject.JavaObjectReleased on the handle.
		return true;
	}
}
