package com.mitavik.mobile.android.lingvo.engine;

/**
 * The codes currently equal the ordinals 0 to 7, but FromNative matches on the explicit code.
 */
public enum TTranslationResult {
	TR_NotTranslated(0), // Initial value.
	TR_NoDictionaries(1), // There are no installed dictionaries.
	TR_NoInstalledDictionaries(2), // There are no installed dictionaries for required direction.
	TR_NoLicensedDictionaries(3), // Translation direction is not licensed.
	TR_NoActiveDictionaries(4), // The translation direction is disabled.
	TR_Translated(5), // Word translation.
	TR_Suggested(6), // Word suggestion.
	TR_SeveralTranslations(7); // List of translations for endings that has been set by user.

	private final int _value;

	private TTranslationResult(int value) {
		_value = value;
	}

	/**
	 * Unlike TMultimediaType.FromNative, an unrecognised code throws IllegalArgumentException and
	 * there is no fallback value.
	 */
	public static TTranslationResult FromNative(int value) {
		for (TTranslationResult t : TTranslationResult.values()) {
			if (t._value == value)
				return t;
		}

		throw new IllegalArgumentException();
	}
}
