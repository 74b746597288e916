/*
 * Serializable switches for card lookup, with lemmas enabled by default and prefix variants,
 * suggestions and language direction detection disabled.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

public class CCardsParameters implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public boolean EnableLemmasAlways = true;
	public boolean EnablePrefixVariantsForLastWord = false;
	public boolean EnableSuggestions = false;
	public boolean DetectLanguageDirection = false;

	public CCardsParameters() {
	}
}
