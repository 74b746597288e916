/*
 * Wraps a native dictionary collection, reached through a numeric Handle, behind the IDictionaries
 * interface. Each public method converts its Java arguments to the simpler forms the native side
 * takes: CLanguagePair becomes CSimpleLangPair, LANGID becomes its int Id, and lists become
 * arrays. It then calls the matching static native method with Handle as the first argument. Most
 * methods pass a CNativeErrorException message to the engine's error handler and return false,
 * null or nothing. The sound-file methods and HasDictionary instead rethrow it as a
 * RuntimeException. List getters ask the native side for a count first, then have it fill an array
 * of that size.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IDictionaries;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesCallback;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesGroup;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

import java.util.ArrayList;

/**
 * Keeps no state of its own beyond the Handle given to the superclass constructor, so several
 * wrappers built on the same handle all act on the same native collection.
 */
public class CDictionaries extends CNativeObjectWrap implements IDictionaries {
	/**
	 * Hands the callback object to the native side as is. A failure is only reported to the error
	 * handler, so the caller gets no sign of whether the callback was registered.
	 */
	@Override
	public void SetCallback(final IDictionariesCallback Callback) {
		try {
			IDictionariesNative.SetCallback(Handle, Callback);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	/**
	 * Like SaveConfiguration below, this takes nothing but the handle. A native failure is
	 * reported and swallowed, so the caller carries on as though the load succeeded.
	 */
	@Override
	public void LoadConfiguration() {
		try {
			IDictionariesNative.LoadConfiguration(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	@Override
	public void SaveConfiguration() {
		try {
			IDictionariesNative.SaveConfiguration(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	/**
	 * The native side takes a String[], so the list is copied into an array of exactly its size.
	 * Passing a correctly sized array makes toArray fill that same array rather than allocate a
	 * new one.
	 */
	@Override
	public void LoadFromFolders(ArrayList<String> FolderPaths) {
		// The conversion sits outside the try, so a null list throws NullPointerException before
		// any native call is made. An empty list still reaches the native side as a zero-length
		// array.
		String[] folder_paths = new String[FolderPaths.size()];
		FolderPaths.toArray(folder_paths);
		try {
			IDictionariesNative.LoadFromFolders(Handle, folder_paths);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	/**
	 * Only the raw int Id of the LANGID crosses to the native side. The Enable flag switches that
	 * language on or off in one call.
	 */
	@Override
	public void EnableLanguage(final LANGID LangId, final boolean Enable) {
		try {
			IDictionariesNative.EnableLanguage(Handle, LangId.Id, Enable);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	/**
	 * The false fallback after a native error looks the same as a disabled language. Callers
	 * cannot tell the two cases apart from the return value.
	 */
	@Override
	public boolean IsLanguageEnabled(final LANGID LangId) {
		try {
			return IDictionariesNative.IsLanguageEnabled(Handle, LangId.Id);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * The pair conversion happens inside the try, but only CNativeErrorException is caught, so any
	 * other exception from building CSimpleLangPair reaches the caller.
	 */
	@Override
	public boolean HasLanguagePair(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.HasLanguagePair(Handle, simple_lang_pair);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Two-phase read: get the count, allocate an array of that size, let the native side fill it,
	 * then convert each entry. Returns true on success, including when the count is zero. Returns
	 * false if either native call throws or the fill reports failure.
	 */
	@Override
	public boolean GetAllLanguages(ArrayList<CLanguagePair> AllLanguages) {
		// The list is cleared first, so on every return path the caller never sees stale entries
		// from an earlier call.
		AllLanguages.clear();
		int all_languages_count = 0;
		try {
			all_languages_count = IDictionariesNative.GetAllLanguagesCount(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		// A count of zero skips the fill call and returns true with an empty list, which is a
		// successful answer and not an error.
		if (all_languages_count == 0) {
			return true;
		}
		// The native fill writes into this array, so its length must match the count just read. A
		// later change in the native set between the two calls is not handled here.
		CSimpleLangPair[] all_languages = new CSimpleLangPair[all_languages_count];
		AllLanguages.ensureCapacity(all_languages_count);

		boolean result = false;
		try {
			result = IDictionariesNative.GetAllLanguages(Handle, all_languages);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		// The loop runs only while result is true. For example, with a count of 3 and a true fill,
		// three converted pairs are added. If the fill returns false, the loop body never runs,
		// the list stays empty and false is returned.
		for (int i = 0; (i < all_languages_count) && result; ++i) {
			AllLanguages.add(all_languages[i].ToCLanguagePair());
		}
		return result;
	}

	/**
	 * The returned CSimpleLangPair is converted to a CLanguagePair inside the try. On a native
	 * error the method returns null, and CurrentGroup passes that value straight on to Group.
	 */
	@Override
	public CLanguagePair GetCurrentLanguagePair() {
		try {
			CSimpleLangPair cur_lang_pair = IDictionariesNative.GetCurrentLanguagePair(Handle);
			return cur_lang_pair.ToCLanguagePair();
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Returns the native side's own success flag. A native error also yields false, so false can
	 * mean either a rejected pair or a failed call.
	 */
	@Override
	public boolean SetCurrentLanguagePair(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.SetCurrentLanguagePair(Handle, simple_lang_pair);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Asks the native side to pick its default active pair. It returns that call's flag, or false
	 * after a reported error.
	 */
	@Override
	public boolean SetDefaultActiveLanguagePair() {
		try {
			return IDictionariesNative.SetDefaultActiveLanguagePair(Handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	@Override
	public boolean IsCurrentLanguageEnabled() {
		try {
			return IDictionariesNative.IsCurrentLanguageEnabled(Handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Passes both the starting pair and a headings LANGID Id. The native result is converted
	 * before returning, and null comes back only on a caught native error.
	 */
	@Override
	public CLanguagePair GetBestEnabledLanguagePairByHeadingsLanguage(final CLanguagePair LangPair, final LANGID LangId) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.GetBestEnabledLanguagePairByHeadingsLanguage(Handle, simple_lang_pair, LangId.Id)
					.ToCLanguagePair();
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Mirrors the headings variant above, but the LANGID is passed as the contents language to the
	 * contents-language native call.
	 */
	@Override
	public CLanguagePair GetBestEnabledLanguagePairByContentsLanguage(final CLanguagePair LangPair, final LANGID LangId) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.GetBestEnabledLanguagePairByContentsLanguage(Handle, simple_lang_pair, LangId.Id)
					.ToCLanguagePair();
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Same count-then-fill pattern as GetAllLanguages, but the native side fills an int[] of
	 * language ids. Each id is wrapped in a new LANGID.
	 */
	@Override
	public boolean GetEnabledHeadingsLanguages(ArrayList<LANGID> EnabledHeadingsLanguages) {
		EnabledHeadingsLanguages.clear();
		int languages_count = 0;
		try {
			languages_count = IDictionariesNative.GetEnabledHeadingsLanguagesCount(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}

		if (languages_count == 0) {
			return true;
		}
		// The int array starts all zero. It is read only when the fill returns true, so those
		// defaults never reach the list after a failed fill.
		int[] languages = new int[languages_count];
		EnabledHeadingsLanguages.ensureCapacity(languages_count);

		boolean result = false;
		try {
			result = IDictionariesNative.GetEnabledHeadingsLanguages(Handle, languages);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		for (int i = 0; (i < languages_count) && result; ++i) {
			EnabledHeadingsLanguages.add(new LANGID(languages[i]));
		}
		return result;
	}

	/**
	 * Both the count call and the fill call take the same LangId. The count must describe the same
	 * set the fill writes, or the array size will not match.
	 */
	@Override
	public boolean GetEnabledContentsLanguagesForHeadingsLanguage(final LANGID LangId, ArrayList<LANGID> EnabledContentsLanguages) {
		EnabledContentsLanguages.clear();
		int languages_count = 0;
		try {
			languages_count = IDictionariesNative.GetEnabledContentsLanguagesForHeadingsLanguageCount(Handle, LangId.Id);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}

		if (languages_count == 0) {
			return true;
		}
		int[] languages = new int[languages_count];
		EnabledContentsLanguages.ensureCapacity(languages_count);

		boolean result = false;
		try {
			result = IDictionariesNative.GetEnabledContentsLanguagesForHeadingsLanguage(Handle, LangId.Id, languages);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		for (int i = 0; (i < languages_count) && result; ++i) {
			EnabledContentsLanguages.add(new LANGID(languages[i]));
		}
		return result;
	}

	/**
	 * Same two-phase pattern as GetAllLanguages, applied to the enabled pairs.
	 */
	@Override
	public boolean GetEnabledLanguages(ArrayList<CLanguagePair> EnabledLanguages) {
		EnabledLanguages.clear();
		int enabled_languages_count = 0;
		try {
			enabled_languages_count = IDictionariesNative.GetEnabledLanguagesCount(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}

		if (enabled_languages_count == 0) {
			return true;
		}
		CSimpleLangPair[] enabled_languages = new CSimpleLangPair[enabled_languages_count];
		EnabledLanguages.ensureCapacity(enabled_languages_count);

		boolean result = false;
		try {
			result = IDictionariesNative.GetEnabledLanguages(Handle, enabled_languages);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		for (int i = 0; (i < enabled_languages_count) && result; ++i) {
			EnabledLanguages.add(enabled_languages[i].ToCLanguagePair());
		}
		return result;
	}

	/**
	 * Same two-phase pattern again, for the active pairs, with the result flag guarding the copy
	 * loop.
	 */
	@Override
	public boolean GetActiveLanguages(ArrayList<CLanguagePair> ActiveLanguages) {
		ActiveLanguages.clear();
		int active_languages_count = 0;
		try {
			active_languages_count = IDictionariesNative.GetActiveLanguagesCount(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		if (active_languages_count == 0) {
			return true;
		}
		CSimpleLangPair[] active_languages = new CSimpleLangPair[active_languages_count];
		ActiveLanguages.ensureCapacity(active_languages_count);

		boolean result = false;
		try {
			result = IDictionariesNative.GetActiveLanguages(Handle, active_languages);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
			return false;
		}
		for (int i = 0; (i < active_languages_count) && result; ++i) {
			ActiveLanguages.add(active_languages[i].ToCLanguagePair());
		}

		return result;
	}

	/**
	 * The native call returns a long handle for the group, which is wrapped in a new
	 * CDictionariesGroup. Each call creates a fresh wrapper object, and null is returned on a
	 * native error.
	 */
	@Override
	public IDictionariesGroup Group(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			long dictionary_group_handle = IDictionariesNative.Group(Handle, simple_lang_pair);
			return new CDictionariesGroup(dictionary_group_handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Whole-collection check with no language pair. The overload further down narrows the same
	 * question to one pair.
	 */
	@Override
	public boolean HasEnabledDictionaries() {
		try {
			return IDictionariesNative.HasEnabledDictionaries(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Same shape as HasEnabledDictionaries but calls the licensed variant. A native error yields
	 * false.
	 */
	@Override
	public boolean HasEnabledAndLicensedDictionaries() {
		try {
			return IDictionariesNative.HasEnabledAndLicensedDictionaries(Handle);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Overload of the no-argument check that limits it to one language pair.
	 */
	@Override
	public boolean HasEnabledDictionaries(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.HasEnabledDictionaries(Handle, simple_lang_pair);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	@Override
	public boolean HasEnabledAndLicensedDictionaries(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.HasEnabledAndLicensedDictionaries(Handle, simple_lang_pair);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Pair-specific check using the active-and-enabled native query. Like the other boolean
	 * queries, a native error gives false.
	 */
	@Override
	public boolean HasActiveAndEnabledDictionaries(final CLanguagePair LangPair) {
		try {
			CSimpleLangPair simple_lang_pair = new CSimpleLangPair(LangPair);
			return IDictionariesNative.HasActiveAndEnabledDictionaries(Handle, simple_lang_pair);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Returns nothing, so failures show only through the error handler. If the count call throws,
	 * the count stays 0 and the method returns with an empty list.
	 */
	@Override
	public void GetDictionaryNames(ArrayList<String> DictionaryNames) {
		DictionaryNames.clear();
		int dictionaries_names_count = 0;
		try {
			dictionaries_names_count = IDictionariesNative.GetDictionaryNamesCount(Handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		if (dictionaries_names_count == 0) {
			return;
		}
		String[] dictionaries_names = new String[dictionaries_names_count];
		DictionaryNames.ensureCapacity(dictionaries_names_count);
		
		try {
			IDictionariesNative.GetDictionaryNames(Handle, dictionaries_names);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		// Copies all count entries with no result guard, since the native fill returns no flag to
		// test.
		for (int i = 0; i < dictionaries_names_count; ++i) {
			DictionaryNames.add(dictionaries_names[i]);
		}
	}

	/**
	 * Wraps the native handle returned for the named dictionary in a new CDictionary. Returns null
	 * only when the native call throws.
	 */
	@Override
	public IDictionary Dictionary(final String DictionaryName) {
		try {
			long dictionary_handle = IDictionariesNative.Dictionary(Handle, DictionaryName);
			return new CDictionary(dictionary_handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Unlike LoadFromFolders, the list-to-array copy here is inside the try. Even so, only
	 * CNativeErrorException is caught.
	 */
	@Override
	public void DeleteDictionaries(final ArrayList<String> DictionaryNames) {
		try {
			String[] dictionary_names = new String[DictionaryNames.size()];
			DictionaryNames.toArray(dictionary_names);
			IDictionariesNative.DeleteDictionaries(Handle, dictionary_names);
		} 
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
	}

	/**
	 * Returns the native side's flag, with false also used for a reported native error.
	 */
	@Override
	public boolean ResetExpirationDate() {
		try {
			return IDictionariesNative.ResetExpirationDate(Handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	@Override
	public boolean CheckAccessToAllDictionaries() {
		try {
			return IDictionariesNative.CheckAccessToAllDictionaries(Handle);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return false;
	}

	/**
	 * Returns the native string as is. Null is returned only after a caught native error.
	 */
	@Override
	public String GetIconCommonNameForNonInstalledDictionary(final String DictionaryName) {
		try {
			return IDictionariesNative.GetIconCommonNameForNonInstalledDictionary(Handle, DictionaryName);
		}
		catch (CNativeErrorException exception) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(exception.getMessage());
		}
		return null;
	}

	/**
	 * Makes two separate native calls, reading the current pair and then fetching its group. No
	 * error check sits between them, so a null pair from a failed first call goes straight into
	 * Group.
	 */
	@Override
	public IDictionariesGroup CurrentGroup() {
		return Group(GetCurrentLanguagePair());
	}

	/**
	 * Unlike the methods above, a native failure here is rethrown as an unchecked RuntimeException
	 * with the original as its cause. There is no false fallback, so callers must be ready for
	 * that exception.
	 */
	@Override
	public boolean HasDictionary(final String DictionaryName) {
		try {
			return IDictionariesNative.HasDictionary(Handle, DictionaryName);
		} 
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.HasDictionary error", exception);
		}
	}

	/**
	 * Gets the count through a private helper that throws RuntimeException on failure. Unlike the
	 * other list getters there is no zero shortcut, so a count of 0 still makes the native fill
	 * call, with an empty array.
	 */
	@Override
	public boolean GetUsedSoundFileNames(final ArrayList<String> SoundFileNames) {
		SoundFileNames.clear();
		int sound_file_names_count = GetUsedSoundFileNamesCount();
		String[] sound_files_names = new String[sound_file_names_count];
		SoundFileNames.ensureCapacity(sound_file_names_count);
		boolean result = false;
		try {
			result = IDictionariesNative.GetUsedSoundFileNames(Handle, sound_files_names);
		} 
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.GetUsedSoundFileNames error", exception);
		}
		// The result flag guards the copy. If the fill returns false, the list stays empty even
		// when the count was positive.
		for (int i = 0; (i < sound_file_names_count) && result; ++i) {
			SoundFileNames.add(sound_files_names[i]);
		}
		return result;
	}

	/**
	 * Takes a single folder path. A native failure is rethrown as RuntimeException rather than
	 * reported through the error handler.
	 */
	@Override
	public void DeleteUnusedSoundFilesFromFolder(final String FolderPath) {
		try {
			IDictionariesNative.DeleteUnusedSoundFilesFromFolder(Handle, FolderPath);
		} 
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.DeleteUnusedSoundFilesFromFolder error", exception);
		}
	}

	/**
	 * The count and the fill both use the same SoundFileName, so the array sized by the first call
	 * is the one the second call fills. Either failure surfaces as RuntimeException.
	 */
	@Override
	public boolean GetDictionariesBeingUsedSoundFile(final String SoundFileName, final ArrayList<String> DictionaryNames) {
		DictionaryNames.clear();
		int dictionary_names_count = GetDictionariesBeingUsedSoundFileCount(SoundFileName);
		String[] dictionary_names = new String[dictionary_names_count];
		DictionaryNames.ensureCapacity(dictionary_names_count);
		boolean result = false;
		try {
			result = IDictionariesNative.GetDictionariesBeingUsedSoundFile(Handle, SoundFileName, dictionary_names);
		} 
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.GetDictionariesBeingUsedSoundFile error", exception);
		}
		
		for (int i = 0; (i < dictionary_names_count) && result; ++i) {
			DictionaryNames.add(dictionary_names[i]);
		}
		return result;
	}

	/**
	 * Count helper for GetDictionariesBeingUsedSoundFile. It throws instead of reporting, so a
	 * failed count stops the caller before any array is allocated.
	 */
	private int GetDictionariesBeingUsedSoundFileCount(String SoundFileName) {
		try {
			return IDictionariesNative.GetDictionariesBeingUsedSoundFileCount(Handle, SoundFileName);
		}
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.GetDictionariesBeingUsedSoundFileCount error", exception);
		}
	}
	
	/**
	 * Count helper for GetUsedSoundFileNames, with the same rethrow-on-error behaviour as the
	 * helper above.
	 */
	private int GetUsedSoundFileNamesCount() {
		try {
			return IDictionariesNative.GetUsedSoundFileNamesCount(Handle);
		}
		catch (CNativeErrorException exception) {
			throw new RuntimeException("IDictionariesNative.GetUsedSoundFileNamesCount error", exception);
		}
	}
	
	/**
	 * The given handle is passed up unchanged, and every native call in this class uses it as its
	 * first argument.
	 */
	public CDictionaries(long Handle) {
		super(Handle);
	}

	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		return false;
	}

	/**
	 * Static native entry points, one per wrapped operation. Each takes the handle as its first
	 * argument. The methods with array parameters write into arrays the caller has already sized
	 * from the matching Count method.
	 */
	private static class IDictionariesNative {
		public static native void SetCallback(long dictionary, IDictionariesCallback Callback) 
				throws CNativeErrorException;
		public static native void LoadConfiguration(long dictionary) throws CNativeErrorException;
		public static native void SaveConfiguration(long dictionary) throws CNativeErrorException;
		public static native void LoadFromFolders(long dictionary, String[] FolderPaths) throws CNativeErrorException;
		public static native void EnableLanguage(long dictionary, int LangId, boolean Enable) throws CNativeErrorException;
		public static native boolean IsLanguageEnabled(long dictionary, int LangId) throws CNativeErrorException;
		public static native boolean HasLanguagePair(long dictionary, CSimpleLangPair LangPair) throws CNativeErrorException;
		public static native int GetAllLanguagesCount(long dictionary) throws CNativeErrorException;
		public static native boolean GetAllLanguages(long dictionary, CSimpleLangPair[] AllLanguages) throws CNativeErrorException;
		public static native CSimpleLangPair GetCurrentLanguagePair(long dictionary) throws CNativeErrorException;
		public static native boolean SetCurrentLanguagePair(long dictionary, CSimpleLangPair LangPair) throws CNativeErrorException;
		public static native boolean SetDefaultActiveLanguagePair(long dictionary) throws CNativeErrorException;
		public static native boolean IsCurrentLanguageEnabled(long dictionary) throws CNativeErrorException;
		public static native CSimpleLangPair GetBestEnabledLanguagePairByHeadingsLanguage(long dictionary, 
				CSimpleLangPair LangPair, int LangId) throws CNativeErrorException;
		public static native CSimpleLangPair GetBestEnabledLanguagePairByContentsLanguage(long dictionary, 
				CSimpleLangPair LangPair, int LangId) throws CNativeErrorException;
		public static native int GetEnabledHeadingsLanguagesCount(long dictionary) throws CNativeErrorException;
		public static native boolean GetEnabledHeadingsLanguages(long dictionary, 
				int[] EnabledHeadingsLanguages) throws CNativeErrorException;
		public static native int GetEnabledContentsLanguagesForHeadingsLanguageCount(long dictionary, 
				int LangId) throws CNativeErrorException;
		public static native boolean GetEnabledContentsLanguagesForHeadingsLanguage(long dictionary, int LangId, 
				int[] EnabledContentsLanguages) throws CNativeErrorException;
		public static native int GetEnabledLanguagesCount(long dictionary) throws CNativeErrorException;
		public static native boolean GetEnabledLanguages(long dictionary, 
				CSimpleLangPair[] EnabledLanguages) throws CNativeErrorException;
		public static native int GetActiveLanguagesCount(long dictionary) throws CNativeErrorException;
		public static native boolean GetActiveLanguages(long dictionary, 
				CSimpleLangPair[] ActiveLanguages) throws CNativeErrorException;
		public static native long Group(long dictionary, CSimpleLangPair LangPair) throws CNativeErrorException;
		public static native boolean HasEnabledDictionaries(long dictionary) throws CNativeErrorException;
		public static native boolean HasEnabledAndLicensedDictionaries(long dictionary) throws CNativeErrorException;
		public static native boolean HasEnabledDictionaries(long dictionary, CSimpleLangPair LangPair) 
				throws CNativeErrorException;
		public static native boolean HasEnabledAndLicensedDictionaries(long dictionary, CSimpleLangPair LangPair) throws CNativeErrorException;
		public static native boolean HasActiveAndEnabledDictionaries(long dictionary, CSimpleLangPair LangPair) 
				throws CNativeErrorException;
		public static native int GetDictionaryNamesCount(long dictionary) throws CNativeErrorException;
		public static native void GetDictionaryNames(long dictionary, String[] DictionaryNames) throws CNativeErrorException;
		public static native long Dictionary(long dictionary, String DictionaryName) throws CNativeErrorException;
		public static native void DeleteDictionaries(long dictionary, 
				String[] DictionaryNames) throws CNativeErrorException;
		public static native boolean ResetExpirationDate(long dictionary) throws CNativeErrorException;
		public static native boolean CheckAccessToAllDictionaries(long dictionary) throws CNativeErrorException;
		public static native String GetIconCommonNameForNonInstalledDictionary(long dictionary, 
				String DictionaryName) throws CNativeErrorException;
		public static native boolean HasDictionary(long dictionary, String DictionaryName) 
				throws CNativeErrorException;
		public static native int GetUsedSoundFileNamesCount(long dictionary) 
				throws CNativeErrorException;
		public static native boolean GetUsedSoundFileNames(long dictionary, String[] FileNames) 
				throws CNativeErrorException;
		public static native void DeleteUnusedSoundFilesFromFolder(long dictionary, String FolderPath) 
				throws CNativeErrorException;
		public static native int GetDictionariesBeingUsedSoundFileCount(long dictionary, String SoundFileName) 
				throws CNativeErrorException;
		public static native boolean GetDictionariesBeingUsedSoundFile(long dictionary, String SoundFileName, 
				String[] DictionaryName) throws CNativeErrorException;
	}
}
