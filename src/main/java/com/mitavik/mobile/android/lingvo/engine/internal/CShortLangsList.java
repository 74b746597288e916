/*
 * Wraps a native list of language pairs that has limits for enabled and disabled items, and
 * exposes its configuration, selection and most-recently-used queries. Each method forwards Handle
 * to a static native. On CNativeErrorException it reports the message through the engine's errors
 * handler and returns a neutral value (false, 0 or null) instead of throwing. Language pairs cross
 * JNI as CSimpleLangPair and are converted to CLanguagePair before they reach callers.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IShortLangsList;

import java.util.ArrayList;

public class CShortLangsList extends CNativeObjectWrap implements IShortLangsList {

	/**
	 * The two SetLanguagePair natives are JNI overloads, one with an index and one without.
	 */
	private static class IShortLangsListNative {

		public static native boolean LoadConfiguration(long jHandle) throws CNativeErrorException;

		public static native void SaveConfiguration(long jHandle) throws CNativeErrorException;

		public static native int Count(long jHandle) throws CNativeErrorException;

		public static native CSimpleLangPair LanguagePair(long jHandle, int iIndex) throws CNativeErrorException;

		public static native boolean SetLanguagePair(long jHandle) throws CNativeErrorException;

		public static native boolean SetLanguagePair(long jHandle, int iIndex) throws CNativeErrorException;

		public static native boolean HasActiveAndEnabledDictionaries(long jHandle, int iIndex) throws CNativeErrorException;

		public static native boolean HasActiveInvertedLanguagePair(long jHandle) throws CNativeErrorException;

		public static native void SetLimits(long jHandle, int iEnabledMaxItems, int iDisabledMaxItems)
				throws CNativeErrorException;

		public static native boolean IsFull(long jHandle) throws CNativeErrorException;

		public static native boolean Update(long jHandle) throws CNativeErrorException;
		
		public static native int GetMostRecentlyUsedLanguagesCount(long jHandle) throws CNativeErrorException;
		
		public static native void GetMostRecentlyUsedLanguages(long jHandle, CSimpleLangPair[] languages) throws CNativeErrorException;
	}

	public CShortLangsList(long jHandle) {
		super(jHandle);
	}

	//
	// IShortLangsList implementation
	//
	
	public void SetLimits( int enabledLimit, int disabledLimit ) {
		try {
			IShortLangsListNative.SetLimits( Handle, enabledLimit, disabledLimit );
		} catch (CNativeErrorException e) {
			// Failures are reported but not rethrown, so a caller cannot tell from this method
			// whether the limits were applied.
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
	}
	
	/**
	 * Passes through the boolean from the native load; false also covers a reported failure.
	 */
	public boolean LoadConfiguration() {
		try {
			return IShortLangsListNative.LoadConfiguration( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}

	public void SaveConfiguration() {
		try {
			IShortLangsListNative.SaveConfiguration( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
	}

	public int Count() {
		try {
			return IShortLangsListNative.Count( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		// Returns 0 after a reported failure, the same value as for an empty list.
		return 0;
	}

	public CLanguagePair LanguagePair(int index) {
		try {
			CSimpleLangPair simpleLangPair = IShortLangsListNative.LanguagePair(Handle, index);
			// Converts the JNI struct so that callers receive a new CLanguagePair built from its
			// two ids.
			return simpleLangPair.ToCLanguagePair();
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return null;
	}

	public boolean SetLanguagePair() {
		try {
			return IShortLangsListNative.SetLanguagePair( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}

	public boolean SetLanguagePair(int index) {
		try {
			return IShortLangsListNative.SetLanguagePair( Handle, index );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}

	public boolean HasActiveAndEnabledDictionaries(int index) {
		try {
			return IShortLangsListNative.HasActiveAndEnabledDictionaries( Handle, index );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}

	public boolean HasActiveInvertedLanguagePair() {
		try {
			return IShortLangsListNative.HasActiveInvertedLanguagePair(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}

	public boolean IsFull() {
		try {
			return IShortLangsListNative.IsFull( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		// A reported failure yields false, which looks the same as a list that is not full.
		return false;
	}

	public boolean Update() {
		try {
			return IShortLangsListNative.Update( Handle );
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		return false;
	}
	
	public void GetMostRecentlyUsedLanguages( ArrayList<CLanguagePair> languageList ) {
		// The list is cleared first, so it ends up empty when the count is 0, when the count query
		// fails, or when the fill below fails.
		languageList.clear();
		
		int count = 0;
		try {
			count = IShortLangsListNative.GetMostRecentlyUsedLanguagesCount(Handle);
		} catch (CNativeErrorException e) {
			CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
		}
		
		if( count != 0 ) {
			// The separate count query sets the array size, and the native fill writes into that
			// array. For example, a count of 3 gives three slots, which are converted in order
			// into three CLanguagePair entries.
			CSimpleLangPair[] simpleLanguagesList = new CSimpleLangPair[count];
			// optimize memory reallocation
			languageList.ensureCapacity( count );
			
			try {
				IShortLangsListNative.GetMostRecentlyUsedLanguages( Handle, simpleLanguagesList );
			} catch (CNativeErrorException e) {
				CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
				// Returning here leaves the list empty, with only its capacity raised.
				return;
			}
			
			for( int i = 0; i < count; ++i )
				languageList.add( simpleLanguagesList[i].ToCLanguagePair() );
		}
	}

	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		// False makes finalization skip IObject.JavaObjectReleased for this handle.
		return false;
	}

}
