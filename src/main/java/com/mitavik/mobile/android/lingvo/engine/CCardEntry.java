/*
 * Serializable value pairing a heading with a language pair, compared by both fields; every
 * constructor ends in the three-argument one, which copies the passed pair so the entry owns its
 * own pair.
 */
package com.mitavik.mobile.android.lingvo.engine;

import android.text.TextUtils;

import java.io.Serializable;

public final class CCardEntry implements Serializable {
	/**
	 * serialVersionUID
	 */
	private static final long serialVersionUID = 1L;

	public String Heading;
	public CLanguagePair Language;

	public CCardEntry() {
		this("", new CLanguagePair());
	}

	public CCardEntry(final CCardEntry original) {
		this(original.Heading, original.Language);
	}

	/**
	 * The heading string is kept as given; only the pair is copied.
	 */
	public CCardEntry(String heading, CLanguagePair language) {
		super();
		Heading = heading;
		Language = new CLanguagePair(language);
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((Heading == null) ? 0 : Heading.hashCode());
		result = prime * result
				+ ((Language == null) ? 0 : Language.hashCode());
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		CCardEntry other = (CCardEntry) obj;
		// TextUtils.equals treats two null headings as equal, in line with hashCode mapping a null
		// heading to 0.
		if (!TextUtils.equals(Heading, other.Heading)) {
			return false;
		}
		if (Language == null) {
			if (other.Language != null) {
				return false;
			}
		} else if (!Language.equals(other.Language)) {
			return false;
		}
		return true;
	}
}
