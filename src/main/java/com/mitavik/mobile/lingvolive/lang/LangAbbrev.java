package com.mitavik.mobile.lingvolive.lang;

import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * Constant names are already uppercase, so toUpper() returns name() as it is, and toLower() gives
 * the lowercase form, e.g. EN becomes "en".
 */
public enum LangAbbrev {
	RU,
	EN,
	UK,
	ES,
    PT,
	FR,
	DE;

	/**
	 * Return uppercase string from name enums (en.name().toUpperCase())
	 * @return an enum string with converted in upper case.
	 */
	@NonNull
	public String toUpper() {
		return name().toUpperCase();
	}

	/**
	 * Check eqls string with upper case enum name (LangAbbrev.EN.name().toUpperCase().equals(abbrev))
	 * @param abbrev target string
	 * @return A boolean whether target string same to enoum converted to upper case.
	 */
	public boolean equalsUpper(@NonNull String abbrev) {
		return TextUtils.equals(toUpper(), abbrev);
	}

	/**
	 * Return lowercase string from name enums (en.name().toLowerCase())
	 * @return an enum string with converted in lower case.
	 */
	@NonNull
	public String toLower() {
		return name().toLowerCase();
	}
}
