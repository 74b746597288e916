/*
 * Serializable minicard request options wrapping fresh default card lookup parameters, with
 * translation of variants and of suggestions both off by default.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

public class CMinicardParameters implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CCardsParameters CardsParameters;
	public boolean TranslateVariants;
	public boolean TranslateSuggestions;

	public CMinicardParameters() {
		CardsParameters = new CCardsParameters();
		TranslateVariants = false;
		TranslateSuggestions = false;
	}
}
