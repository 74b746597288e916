package com.mitavik.mobile.android.lingvo.engine;

/**
 *<p>
 * Class ofers functions to the engine localization.
 *</p>
 */
public class CEngineLocalization {

	public interface ILocalizationAdapter {
		String GetLanguageName(final LANGID langId);
	}

	/**
	 * Function sets interface of engine localization provider.
	 * @param localizationAdapter
	 * @return previose interface of engine localization provider.
	 */
	public static ILocalizationAdapter SetAdapter(
			final ILocalizationAdapter localizationAdapter) {
		// Passing null removes the adapter. The returned previous adapter lets a caller restore
		// it.
		final ILocalizationAdapter current = CEngineLocalization.localizationAdapter;
		CEngineLocalization.localizationAdapter = localizationAdapter;
		return current;
	}

	/**
	 * Function returns a localized language name using current localization. If localization provider is not set, null is returned.
	 * @param langId
	 * @return localized language name.
	 */
	public static String GetLanguageName(final LANGID langId) {
		// Null when no adapter is set. Otherwise it is whatever the adapter returns, which may
		// also be null.
		String name = null;
		if (localizationAdapter != null) {
			name = localizationAdapter.GetLanguageName(langId);
		}
		return name;
	}

	private static ILocalizationAdapter localizationAdapter = null;

}
