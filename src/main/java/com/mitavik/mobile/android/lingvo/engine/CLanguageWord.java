package com.mitavik.mobile.android.lingvo.engine;

/** The structure is used to hold language and textual representation of a word. */

public class CLanguageWord {
	/** Language identifier. */
	public LANGID LangId;
	/** String representation of the word. */
	public String Text;

	/**
	 * Text stays null here, so IsEquals on such a word throws; IsInvalid handles that case.
	 */
	public CLanguageWord() {
		LangId = new LANGID(0);
	}

	public CLanguageWord(final String text, final LANGID langId) {
		// Both values are copied. A null text throws.
		Text = new String(text);
		LangId = new LANGID(langId);
	}

	public boolean IsEquals(final CLanguageWord other) {
		return Text.equals(other.Text) && LangId.Id == other.LangId.Id;
	}

	public boolean IsInvalid() {
		return LangId.Id <= 0 || Text == null || Text.length() == 0;
	}
}
