/*
 * Immutable history record pairing a card entry with a dictionary name; every constructor builds a
 * fresh CCardEntry, which in turn copies the language pair.
 */
package com.mitavik.mobile.android.lingvo.engine;

import android.text.TextUtils;

import java.io.Serializable;

public final class CHistoryEntry implements Serializable {

	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public final CCardEntry CardEntry;
	public final String DictName;

	public CHistoryEntry() {
		this("", new CLanguagePair(), "");
	}

	public CHistoryEntry(final CCardEntry cardEntry, final String dictName) {
		this(cardEntry.Heading, cardEntry.Language, dictName);
	}

	public CHistoryEntry(final String heading, final CLanguagePair language,
						 final String dictName) {
		CardEntry = new CCardEntry(heading, language);
		DictName = dictName;
	}

	/**
	 * An entry is invalid when the heading or dictionary name is null or empty, or the language
	 * pair is missing or has a zero id on either side.
	 */
	public boolean IsInvalid() {
		return TextUtils.isEmpty(CardEntry.Heading)
				|| CardEntry.Language == null || CardEntry.Language.IsInvalid()
				|| TextUtils.isEmpty(DictName);
	}

	@Override
	public String toString() {
		return CardEntry.Heading;
	}
}
