/*
 * BitSet filled from a boolean array, bit i taking bits[i]; an empty array gives an empty set.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.BitSet;

public class CNativeBitSetWrap extends BitSet {
	private static final long serialVersionUID = 1L;

	public CNativeBitSetWrap() {
		super();
	}

	public CNativeBitSetWrap(boolean[] bits) {
		super();
		for (int i = bits.length - 1; i >= 0; --i) {
			set(i, bits[i]);
		}
	}
}
