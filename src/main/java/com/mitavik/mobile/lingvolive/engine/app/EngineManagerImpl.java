/*
 * Owns the dictionary engine's lifecycle. Initialization runs on a single background executor: it
 * checks external storage, creates the engine through LingvoEngineInitializer, and sets
 * EngineEventDispatcher as the dictionaries, translator and history callback before announcing the
 * engine. Failures are reported to engine observers and rethrown, and the async entry point logs
 * them. Configuration saves are debounced on a main-looper Handler, while release saves at once
 * and then tears the engine down.
 */
package com.mitavik.mobile.lingvolive.engine.app;

import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class EngineManagerImpl implements EngineManager {

	private final Context _context;
	private final LingvoEngineInitializer _engineInitializer;
	private final EngineEventDispatcher _eventDispatcher;

	/**
	 * A single worker runs initialization attempts one after another; initializeEngine is also
	 * synchronized.
	 */
	private final ExecutorService _executor = Executors.newSingleThreadExecutor();
	private final Handler _handler;

	/**
	 * One shared instance, so that removeCallbacks in saveConfiguration can find and cancel the
	 * save that is still pending.
	 */
	private final Runnable _saveConfigurationRunnable = new Runnable() {

		@Override
		public void run() {
			doSaveConfiguration();
		}
	};

	/**
	 * Set in the finally block of initializeEngine, so it becomes true after a failed attempt too;
	 * volatile because the executor thread writes it and other threads read it.
	 */
	private volatile boolean _isInitializedOnce = false;

	public EngineManagerImpl(final Context context) {
		_context = context.getApplicationContext();
		_engineInitializer = new LingvoEngineInitializer(_context);
		_eventDispatcher = new EngineEventDispatcher(_context);
		_handler = new Handler(_context.getMainLooper());
	}

	public void registerEngineObserver(final EngineObserver observer) {
		_eventDispatcher.registerEngineObserver(observer);
	}

	public void unregisterEngineObserver(final EngineObserver observer) {
		_eventDispatcher.unregisterEngineObserver(observer);
	}

	public void registerDictionariesObserver(final DictionariesObserver observer) {
		_eventDispatcher.registerDictionariesObserver(observer);
	}

	public void unregisterDictionariesObserver(final DictionariesObserver observer) {
		_eventDispatcher.unregisterDictionariesObserver(observer);
	}
	
	public void registerHistoryObserver(final HistoryObserver observer) {
		_eventDispatcher.registerHistoryObserver(observer);
	}
	
	public void unregisterHistoryObserver(final HistoryObserver observer) {
		_eventDispatcher.unregisterHistoryObserver(observer);
	}

	public ILingvoEngine getEngine() {
		return _engineInitializer.getEngine();
	}

	public void reloadDictionaries() {
		Logger.w("EngineManagerImpl", "reloadDictionaries " + _engineInitializer.reloadDictionaries());
	}

	public void reloadMorphology() {
		_engineInitializer.reloadMorphology();
	}

	public void saveConfiguration() {
		Logger.v("EngineManagerImpl", "saveConfiguration()");

		// Debounce: each call cancels the pending save and schedules a new one 2000 ms later, so
		// calls at 0, 500 and 1000 ms produce a single save at about 3000 ms.
		_handler.removeCallbacks(_saveConfigurationRunnable);
		// postDelayed returns false when the looper is exiting; the save then runs at once on the
		// calling thread.
		if (!_handler.postDelayed(_saveConfigurationRunnable, 2000)) {
			Logger.w("EngineManagerImpl", "Failed to enqueue configuration saving");
			_saveConfigurationRunnable.run();
		}
	}

	void initializeEngineAsync() {
		_executor.execute(() -> {
            try {
                initializeEngine();
            } catch (LingvoEngineException e) {
                Logger.i("EngineManagerImpl", "initializeEngineAsync()", e);
            }
        });
	}

	void release() {
		// Saves before deinitializing, so the engine still exists to write its configuration.
		doSaveConfiguration();
		_engineInitializer.deinitializeEngine();
	}

	private void doSaveConfiguration() {
		Logger.v("EngineManagerImpl", "doSaveConfiguration()");

		// With no engine nothing is saved; any exception from the engine is logged and not
		// propagated.
		final ILingvoEngine engine = getEngine();
		if (engine != null) {
			try {
				engine.SaveConfiguration();
			} catch (final Exception e) {
				Logger.w("EngineManagerImpl", "Failed to save configuration", e);
			}
		}
	}

	void notifyMediaStateChange(final Intent intent) {
		// The intent is not read. Before the first attempt nothing happens; after a failed
		// attempt, such as a StorageRemovedException, the next media state change retries
		// initialization.
		if (_isInitializedOnce) {
			initializeEngineAsync();
		}
	}

	private synchronized ILingvoEngine initializeEngine() throws LingvoEngineException, StorageRemovedException, IllegalThreadStateException {
		if (Thread.currentThread() == Looper.getMainLooper().getThread()) {
			throw new IllegalThreadStateException("Method cannot be called on the main thread");
		}

		ILingvoEngine engine;
		final LingvoEngineInitializer initializer = _engineInitializer;
		try {
			checkStorageIsMounted();

			engine = initializer.getEngine();
			// Only a missing engine is created; an existing one is returned without setting
			// callbacks or dispatching again.
			if (engine == null) {
				engine = initializer.initializeEngine();
				engine.Dictionaries().SetCallback(_eventDispatcher);
				engine.Translator().SetCallback(_eventDispatcher, null);
				engine.History().SetCallback(_eventDispatcher);
				_eventDispatcher.dispatchEngineInitialized(engine);

			}
		} catch (final StorageRemovedException e) {
			// On storage loss the engine is also deinitialized, so the next attempt builds a fresh
			// one.
			initializer.deinitializeEngine();
			_eventDispatcher.dispatchEngineException(e);
			throw new StorageRemovedException(e);

		} catch (final LingvoEngineException e) {
			_eventDispatcher.dispatchEngineException(e);
			throw new LingvoEngineException(e);

		} finally {
			_isInitializedOnce = true;
		}

		return engine;
	}

	@Override
	public boolean wasInitialized() {
		return _isInitializedOnce;
	}

	private void checkStorageIsMounted() throws StorageRemovedException {
		// Emulated storage is always accepted. Otherwise MEDIA_MOUNTED passes, MEDIA_REMOVED
		// passes only on non-removable storage, and any other state, for example MEDIA_UNMOUNTED,
		// throws.
		if (EnvironmentCompat.isExternalStorageEmulated()) {
			Logger.i("EngineManagerImpl", "External storage is emulated");
			return;
		}

		final String storageState = Environment.getExternalStorageState();
		Logger.i("EngineManagerImpl", "Checking external storage: " + Environment.getExternalStorageDirectory());
		if (Environment.MEDIA_MOUNTED.equals(storageState)) {
			// do nothing
		} else if (Environment.MEDIA_REMOVED.equals(storageState) && !EnvironmentCompat.isExternalStorageRemovable()) {
			Logger.i("EngineManagerImpl", "External storage is not removable but its state is 'removed'");
		} else {
			throw new StorageRemovedException("External storage state is: " + storageState);
		}
	}
}
