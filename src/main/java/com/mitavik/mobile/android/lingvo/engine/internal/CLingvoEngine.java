/*
 * Wraps the native dictionary engine for Java callers. Static Initialize starts the native side
 * and, on success, builds the shared sound engine. GetEngineObject then wraps the native engine
 * handle. Each instance method passes that Handle to a static native in ILingvoEngineNative and
 * wraps any returned handle in a new internal wrapper. Native failures arrive as
 * CNativeErrorException and most are routed to the static errors handler, after which the method
 * returns null, false or nothing, so SetErrorsHandler has to run before any call that can fail.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import android.content.Context;

import com.mitavik.mobile.android.lingvo.engine.ICardDocument;
import com.mitavik.mobile.android.lingvo.engine.IDictionaries;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesWordList;
import com.mitavik.mobile.android.lingvo.engine.IEngineErrorsHandler;
import com.mitavik.mobile.android.lingvo.engine.IHistory;
import com.mitavik.mobile.android.lingvo.engine.ILanguageWordsArray;
import com.mitavik.mobile.android.lingvo.engine.ILicenseManager;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.android.lingvo.engine.IShortLangsList;
import com.mitavik.mobile.android.lingvo.engine.ISoundEngine;
import com.mitavik.mobile.android.lingvo.engine.ITranslator;

/**
 * Provides functions for work with dictionaries and the engine.
 *
 */
public class CLingvoEngine extends CNativeObjectWrap implements ILingvoEngine {
	
	/**
	 * These are static natives, and the instance ones take the engine handle as an argument. Each
	 * returns either a status or a raw handle that the caller wraps in a new object.
	 */
	private static class ILingvoEngineNative{
		//static
		public static native boolean Initialize(Context context, String dataPath, String configPath) throws CNativeErrorException;
		public static native void Deinitialize() throws CNativeErrorException;
		public static native long GetEngineObject()throws CNativeErrorException;
		// instance
		public static native void Reset(long jHandle) throws CNativeErrorException;

		public static native void LoadConfiguration(long jHandle) throws CNativeErrorException;

		public static native void SaveConfiguration(long jHandle) throws CNativeErrorException;

		public static native long Dictionaries(long jHandle) throws CNativeErrorException;

		public static native long Translator(long jHandle) throws CNativeErrorException;

		public static native long WindowWordList(long jHandle) throws CNativeErrorException;

		public static native long History(long jHandle) throws CNativeErrorException;

		public static native long ShortLangsList(long jHandle) throws CNativeErrorException;

		public static native long SharedCardDocument(long jHandle) throws CNativeErrorException;

		public static native long CreateCardDocument(long jHandle) throws CNativeErrorException;

		public static native long CreateLanguageWords(long jHandle) throws CNativeErrorException;		
	}
	
	/**
	 * This handler is shared by every engine wrapper and, through GetErrorsHandler, by the other
	 * wrappers in this package. The catch blocks call it without checking it for null.
	 */
	private static IEngineErrorsHandler		 errorsHandler;
	/**
	 * Created only by a successful Initialize and cleared by Deinitialize, so it is null before
	 * the first and after the second.
	 */
	private static CSoundEngine				 soundEngine;
	
	private CLingvoEngine(long jHandle) {
		super(jHandle);
	}
	
	public static boolean Initialize( Context context, String dataPath, String configPath ) {
		try {
			boolean result = ILingvoEngineNative.Initialize( context, dataPath, configPath );
			if( result ) {
				// dataPath is used as a directory prefix, because CSoundEngine appends "sound.wav"
				// to it directly: "/data/app/" gives "/data/app/sound.wav".
				soundEngine = new CSoundEngine(dataPath);
			}
			return result;
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return false;
	}
	
	public static void Deinitialize() {
		try {
			ILingvoEngineNative.Deinitialize();
			// Reached only when the native call returns normally; if it fails, the previous sound
			// engine stays in place.
			soundEngine = null; 
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
	}

	public static IEngineErrorsHandler SetErrorsHandler(
			IEngineErrorsHandler errorsHandler) {
		IEngineErrorsHandler oldHandler = CLingvoEngine.errorsHandler;
		CLingvoEngine.errorsHandler = errorsHandler;
		// Returns the previous handler, which is null on the first call.
		return oldHandler;
	}

	public static IEngineErrorsHandler GetErrorsHandler() {
		return errorsHandler;
	}
	
	public static CLingvoEngine GetEngineObject() {
		try {
			// Each call builds a new wrapper around the returned handle. Because
			// IsNativeInterfaceInheritedFromIObject returns false, finalizing the wrapper does not
			// call IObject.JavaObjectReleased.
			return new CLingvoEngine(ILingvoEngineNative.GetEngineObject());
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}
	
	
	//
	// ILingvoEngine implemetation
	//

	public void Reset() {
		try {
			ILingvoEngineNative.Reset( Handle );
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
	}

	public void LoadConfiguration() {
		try {
			ILingvoEngineNative.LoadConfiguration( Handle );
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
	}

	public void SaveConfiguration() {
		try {
			ILingvoEngineNative.SaveConfiguration( Handle );
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
	}

	/**
	 * This accessor and the ones below follow one pattern: a fresh wrapper around the returned
	 * handle on each call, or null after the error has been reported.
	 */
	public IDictionaries Dictionaries() {
		try {
			return new CDictionaries(ILingvoEngineNative.Dictionaries(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public ITranslator Translator() {
		try {
			return new CTranslator(ILingvoEngineNative.Translator(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public IDictionariesWordList WindowWordList() {
		try {
			return new CDictionariesWordList(ILingvoEngineNative.WindowWordList(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public IHistory History() {
		try {
			return new CHistory(ILingvoEngineNative.History(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public IShortLangsList ShortLangsList() {
		try {
			return new CShortLangsList(ILingvoEngineNative.ShortLangsList(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public ICardDocument SharedCardDocument() {
		try {
			// Unlike the other accessors, a native failure here is rethrown as an unchecked
			// RuntimeException that carries the cause. The errors handler is not called, and this
			// method never returns null.
			return new CCardDocument(ILingvoEngineNative.SharedCardDocument(Handle));
		} catch (CNativeErrorException e) {
			throw new RuntimeException("ILingvoEngineNative.SharedCardDocument error", e);
		}
	}

	public ICardDocument CreateCardDocument() {
		try {
			return new CCardDocument(ILingvoEngineNative.CreateCardDocument(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}

	public ILanguageWordsArray CreateLanguageWords() {
		try {
			return new CLanguageWordsArray(ILingvoEngineNative.CreateLanguageWords(Handle));
		} catch (CNativeErrorException e) {
			errorsHandler.HandleErrorMessage( e.getMessage() );
		}
		return null;
	}
	
	public ISoundEngine GetSoundEngine(){
		// The field is static, so every engine wrapper returns the same sound engine, and it is
		// null until Initialize succeeds.
		return soundEngine;
	}

	public ILicenseManager GetLicenseManager(){
		// Constructs a new license manager on each call; nothing is cached.
		return new CLicenseManager();
	}

	/**
	 * False makes the base class skip IObject.JavaObjectReleased when this wrapper is finalized.
	 */
	@Override
	protected boolean IsNativeInterfaceInheritedFromIObject() {
		return false;
	}
}
