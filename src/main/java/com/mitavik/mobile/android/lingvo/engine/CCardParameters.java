/*
 * Options for requesting a single card: heading name, language direction, dictionary name, text
 * length limit (-1 when unset) and a full-view flag, which both constructors set to true.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

public class CCardParameters implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public int MaxCardTextLength = -1;
	public String Name;
	public CLanguagePair Direction;
	public String DictionaryName;
	public boolean IsFullView;

	private static final int NOT_FOUND = -1;

	public CCardParameters() {
		IsFullView = true;

		MaxCardTextLength = NOT_FOUND;
		Name = "";
		Direction = new CLanguagePair();
		DictionaryName = "";
	}

	public CCardParameters(final CHistoryEntry historyEntry) {
		IsFullView = true;

		MaxCardTextLength = NOT_FOUND;
		Name = historyEntry.CardEntry.Heading;
		// The direction is shared with the history entry's card, not copied.
		Direction = historyEntry.CardEntry.Language;
		DictionaryName = historyEntry.DictName;
	}

	public boolean IsValid() {
		return !(Name.length() <= 0 || !Direction.IsSupported());
	}
}
