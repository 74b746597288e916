package com.mitavik.mobile.android.lingvo.engine;

/**
 * A set of languages backed by a bit set.
 */
public class CLingvoLanguageSet extends CNativeBitSetWrap  {
	private static final long serialVersionUID = 1L;

	public CLingvoLanguageSet() {
		super();
	}

	/**
	 * Element i of the array becomes bit i of the set.
	 */
	public CLingvoLanguageSet(boolean[] bits) {
		super(bits);
	}
}
