package com.mitavik.mobile.android.lingvo.engine;

import android.content.Context;
import android.util.Log;

import com.mitavik.mobile.android.lingvo.engine.internal.CLingvoEngine;

/**
 *<p>
 * Static class that provides method to get interface to the Engine. Engine should be explicitly initialized by call CEngineHolder.Initialize(...).
 *</p>
 */

public class CEngineHolder {
	private static final boolean _isLibraryLoaded;
	private static final String TAG = "CEngineHolder";

	static {
		// Runs once at class load. Link and security errors are logged rather than thrown, so
		// Initialize can simply return false.
		boolean loaded = false;
		try {
			System.loadLibrary("LingvoEngineDyn");
			loaded = true;
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG, "Failed to load LingvoEngineDyn", e);
		} catch (SecurityException e) {
			Log.e(TAG, "Failed to load LingvoEngineDyn", e);
		}
		_isLibraryLoaded = loaded;
	}

	/**
	 * The method checks whether engine library have been loaded.
	 * 
	 * @return <i>true</i> - engine library have been loaded, and engine can be
	 *         initialized, <i>false</i> - otherwise
	 */
	public static boolean IsLibraryLoaded() {
		return _isLibraryLoaded;
	}

	/**
	 * Returns object through that can be received all engine methods.
	 * 
	 * @return valid ILingvoEngine interface for engine that have been
	 *         initialized, or null for engine that have not been initialized.
	 */
	public static ILingvoEngine GetLingvoEngine() {
		return engine;
	}

	/**
	 * Returns <i>true</i> if CEngineHolder initialized, <i>false</i> -
	 * otherwise.
	 **/
	public static boolean IsEngineInitialized() {
		return engine != null;
	}

	/**
	 * Sets engine errors handler
	 * 
	 * @param errorsHandler
	 *            new errors handler instance, can be null
	 * @return an errors handler that been set before
	 */
	public static IEngineErrorsHandler SetErrorsHandler(
			IEngineErrorsHandler errorsHandler) {
		return CLingvoEngine.SetErrorsHandler(errorsHandler);
	}

	public static IEngineErrorsHandler GetErrorsHandler() {
		return CLingvoEngine.GetErrorsHandler();
	}

	/**
	 *Initializes the Engine library.
	 *<p>Library can be used only after this method returns TRUE.</p>
	 *@param appContext Application context.
	 *@param distributionsDirectory The distributions directory.
	 *@param packagesDirectory The packages directory.
	 *@return Returns <i>true</i> in case of success, <i>false</i> in case of failure.
	*/
	public static synchronized boolean Initialize(Context appContext,
			String distributionsDirectory, String packagesDirectory) {
		boolean res = false;
		// Without the native library nothing can be initialized.
		if (!_isLibraryLoaded) {
			return res;
		}

		// A repeated call succeeds without initializing again, even if the directories differ.
		if (engine != null) {
			res = true;
		} else {
			// Only the application context reaches the engine, not appContext as given.
			res = CLingvoEngine.Initialize(appContext.getApplicationContext(),
					distributionsDirectory, packagesDirectory);
			if (res) {
				engine = CLingvoEngine.GetEngineObject();
				// If no engine object comes back, the call fails and engine stays null.
				res = engine != null;
			}
		}

		return res;
	}

	/** Deinitializes the engine library */
	public static synchronized void Deinitialize() {
		if (engine != null) {
			// Cleared before the native teardown, so callers reading the field without the lock
			// stop receiving the object first.
			engine = null;
			CLingvoEngine.Deinitialize();
		}
	}

	/**
	 * Volatile because GetLingvoEngine and IsEngineInitialized read it without taking the lock.
	 */
	private static volatile ILingvoEngine engine = null;

}
