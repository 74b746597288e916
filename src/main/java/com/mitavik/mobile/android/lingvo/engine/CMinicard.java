package com.mitavik.mobile.android.lingvo.engine;

import java.io.Serializable;

/**
 *<p>
 * The class contains minicard heading, its translations and heading variants, and a flag telling whether it has suggestions.
 *</p>
 */
public final class CMinicard implements Serializable {
	
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public CMinicard(final CCardEntry cardEntry,
			final CShortCard[] translations,
			final CCardEntry[] variants,
			final boolean hasSuggestions) {
		super();
		_heading = cardEntry;
		// The arrays are stored as passed, not copied, and the getters return them unchanged.
		// Edits made by either side show through, and null arrays are kept as is.
		_translations = translations;
		_variants = variants;
		_hasSuggestions = hasSuggestions;
	}

	/**  Returns card entry corresponded to current option.*/
	public CCardEntry GetHeading() {
		return _heading;
	}

	/**  Returns translations corresponded to current option.*/
	public CShortCard[] GetTranslations() {
		return _translations;
	}

	/**  Returns variants corresponded to current option.*/
	public CCardEntry[] GetVariants() {
		return _variants;
	}
	
	/**  Returns whether the result has suggestions.*/
	public boolean HasSuggestions() {
		return _hasSuggestions;
	}

	private final CCardEntry _heading;
	private final CShortCard[] _translations;
	private final CCardEntry[] _variants;
	private final boolean _hasSuggestions;
}
