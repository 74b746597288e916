/*
 * Wraps an int bit mask in which bit n set means the TWordBlockAttribute with ordinal n is
 * present.
 */
package com.mitavik.mobile.android.lingvo.engine;

public class CWordBlockAttributes {

	private static final long serialVersionUID = 2L;

	private int attributes;

	public CWordBlockAttributes(int attrs) {
		super();
		attributes = attrs;
	}

	public int GetAttributes() {
		return attributes;
	}
	
	public boolean HasAttribute(TWordBlockAttribute attr) {
		// Ordinal 2 tests bit value 4, so a mask of 5 holds ordinals 0 and 2.
		return (((1 << attr.ordinal()) & attributes) != 0);
	}
	
}
