/*
 * Maps integer codes from native code to multimedia kinds, each constant carrying its own code.
 */
package com.mitavik.mobile.android.lingvo.engine;

public enum TMultimediaType {
	MMT_Sound(0),
	MMT_Picture(1),
	MMT_Video(2),	
	MMT_Unknown(3);
	
	private final int _value;
	
	private TMultimediaType(int value) {
		_value = value;
	}

	/**
	 * Linear scan over all constants; a code with no match, such as 7, yields MMT_Unknown, the
	 * same as code 3.
	 */
	public static TMultimediaType FromNative(int value) {
		for (TMultimediaType t : TMultimediaType.values()) {
			if(t._value == value)
				return t;
		}
		
		return MMT_Unknown;
	}
}
