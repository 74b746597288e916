package com.mitavik.mobile.lingvolive.engine.app;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Handler;
import android.os.PatternMatcher;
import android.text.TextUtils;

import com.mitavik.mobile.android.lingvo.engine.CEngineHolder;
import com.mitavik.mobile.android.lingvo.engine.CEngineLocalization;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesGroup;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.engine.LocalizationAdapter;
import com.mitavik.mobile.lingvolive.engine.licensing.LicenseObserver;
import com.mitavik.mobile.lingvolive.engine.shop.model.ShopManagerImpl;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Wires up the offline engine. onCreate builds the engine and shop managers, installs the
 * language-name adapter, watches the dictionary, morphology and sound directories, registers
 * observers, starts engine initialization and listens for storage mount changes. Dictionary and
 * morphology events are debounced on a main-thread handler before reloading, and each file change
 * then queues a shop state invalidation on one background thread. Engine, dictionary and history
 * callbacks save the engine configuration, and license changes invalidate all shop states.
 * onCreate must run first, since the handler and managers are null until then, and onTerminate
 * undoes its registrations.
 */
public class EngineApplication {

    private static final String TAG = "LingvoApplication";

    private static final boolean IS_NATIVE_LIBRARY_LOADED = CEngineHolder.IsLibraryLoaded();

    static {
        if (!IS_NATIVE_LIBRARY_LOADED) {
            Logger.e(TAG, "Failed to load native library");
        }
    }

    /**
     * One thread runs the queued invalidations one at a time in submission order, off the main
     * thread.
     */
    private final Executor _executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper in onCreate; the directory observers hand their dictionary and
     * morphology events to it for the debounced reloads.
     */
    private Handler _handler;
    private EngineManagerImpl _engineManager;
    private ShopManagerImpl _shopManager;
    /**
     * Sound changes skip the debounce: each event directly queues a file-state invalidation.
     */
    private final FileObserver _soundFileObserver = new DirectoryObserver(EnginePathUtils.SOUND_DIR) {

        @Override
        public void handleEvent(int event, String path) {
            EngineApplication.this.handleSoundChanged();
        }

    };
    private final FileObserver _dictionaryFileObserver = new DirectoryObserver(EnginePathUtils.DICTIONARIES_DIR) {

        @Override
        public void handleEvent(int event, String path) {
            EngineApplication.this.handleDictionariesChanged();
        }

    };

    private final FileObserver _morphologyFileObserver = new DirectoryObserver(EnginePathUtils.MORPHOLOGY_DIR) {

        @Override
        public void handleEvent(int event, String path) {
            EngineApplication.this.handleMorphologyChanged();
        }

    };

    /**
     * Success and failure are handled alike: both restart the directory watches and request a full
     * invalidation.
     */
    private final EngineObserver _engineObserver = new EngineObserver() {

        @Override
        protected void onLingvoEngineInitialized(ILingvoEngine engine) {
            EngineApplication.this.handleEngineStateChanged();
        }

        @Override
        protected void onLingvoEngineException(LingvoEngineException e) {
            EngineApplication.this.handleEngineStateChanged();
        }

    };

    private final DictionariesObserver _dictionariesObserver = new DictionariesObserver() {

        @Override
        public void onLanguageChanged() {
            _engineManager.saveConfiguration();
        }

        @Override
        public void onDictionaryGroupChanged(IDictionariesGroup group) {
            _engineManager.saveConfiguration();
        }

        @Override
        public void onDictionariesInstalled(List<IDictionary> dictionaries, List<String> fileNames) {
            _engineManager.saveConfiguration();
        }

    };

    private final HistoryObserver _historyObserver = new HistoryObserver() {

        @Override
        public void onHistoryChanged() {
            _engineManager.saveConfiguration();
        }

    };

    /**
     * Runs on the main thread once the 50 ms debounce expires; the invalidation is queued only
     * after the reload has returned.
     */
    private final Runnable _handleDictionariesChangedRunnable = new Runnable() {

        @Override
        public void run() {
            Logger.i(TAG, "Reloading dictionaries...");
            _engineManager.reloadDictionaries();
            invalidateStates(false);
        }

    };

    private final Runnable _handleMorphologyChangedRunnable = new Runnable() {

        @Override
        public void run() {
            Logger.i(TAG, "Reloading morphology...");
            _engineManager.reloadMorphology();
            invalidateStates(false);
        }

    };

    private final BroadcastReceiver _mediaReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            handleMediaStateChanged(intent);
        }

    };

    /**
     * Unlike the other invalidations, this runs on whatever thread delivers the license callback,
     * not on _executor.
     */
    private final LicenseObserver _licenseObserver = new LicenseObserver() {

        @Override
        public void onLicenseChanged() {
            _shopManager.invalidateAllStates();
        }

    };

    private final Runnable _invalidateAllStatesRunnable = new Runnable() {

        @Override
        public void run() {
            _shopManager.invalidateAllStates();
        }

    };
    private final Runnable _invalidateFileStatesRunnable = new Runnable() {

        @Override
        public void run() {
            _shopManager.invalidateFileStates();
        }

    };

    /**
     * The handler is created before the file observers start because their events post to it. The
     * engine observers are registered before initializeEngineAsync so that even an initialization
     * that finishes quickly still reaches _engineObserver.
     */
    public void onCreate(Context context) {
        Logger.v(TAG, "onCreate()");
        _handler = new Handler(context.getMainLooper());
        _engineManager = new EngineManagerImpl(context);
        _shopManager = new ShopManagerImpl(context, context.getPackageName());

        CEngineLocalization.SetAdapter(new LocalizationAdapter(context));

        startFileObservers();

        _engineManager.registerEngineObserver(_engineObserver);
        _engineManager.registerDictionariesObserver(_dictionariesObserver);
        _engineManager.registerHistoryObserver(_historyObserver);
        _engineManager.initializeEngineAsync();
        _shopManager.getLicenseManager().registerLicenseObserver(_licenseObserver);

        IntentFilter mediaFilter = new IntentFilter();
        // Only file: URIs whose path starts with the external storage directory match, so events
        // for other volumes never reach handleMediaStateChanged.
        mediaFilter.addDataScheme("file");
        mediaFilter.addDataPath(Environment.getExternalStorageDirectory().getPath(), PatternMatcher.PATTERN_PREFIX);
        mediaFilter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaFilter.addAction(Intent.ACTION_MEDIA_EJECT);
        mediaFilter.addAction(Intent.ACTION_MEDIA_NOFS);
        mediaFilter.addAction(Intent.ACTION_MEDIA_SHARED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTABLE);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        context.registerReceiver(_mediaReceiver, mediaFilter);
    }

    /**
     * The configuration is saved while the engine is still alive, before release() tears the
     * managers down; a null engine skips the save.
     */
    public void onTerminate() {
        Logger.v(TAG, "onTerminate()");
        Lingvo.handleApplicationTerminate(LingvoLiveApplication.app());
        ILingvoEngine engine = _engineManager.getEngine();
        if (engine != null) {
            Logger.i(TAG, "Saving engine configuration");
            engine.SaveConfiguration();
        }
        LingvoLiveApplication.getContext().unregisterReceiver(_mediaReceiver);
        _engineManager.unregisterEngineObserver(_engineObserver);
        _engineManager.unregisterDictionariesObserver(_dictionariesObserver);
        _engineManager.unregisterHistoryObserver(_historyObserver);
        _engineManager.release();
        _shopManager.getLicenseManager().unregisterLicenseObserver(_licenseObserver);
        _shopManager.release();
    }

    protected void handleMediaStateChanged(Intent intent) {
        Logger.v(TAG, "handleMediaStateChanged(): " + intent);

        try {
            // Paths are compared in canonical form so symlinks or ".." segments do not cause a
            // false mismatch. On a mismatch both paths are logged and the method returns without
            // notifying the engine manager. An IOException is logged and falls through to the
            // notification.
            String path = new File(intent.getData().getPath()).getCanonicalPath();
            String storagePath = new File(EnginePathUtils.STORAGE_DIR).getCanonicalPath();

            if (!TextUtils.equals(path, storagePath)) {
                Logger.w(TAG, "Storage path: " + storagePath);
                Logger.w(TAG, "Media path: " + path);
                return;
            }
            if (Intent.ACTION_MEDIA_MOUNTED.equals(intent.getAction())) {
                // A fresh mount restarts the watches, and startWatching recreates any watched
                // directory that is missing.
                startFileObservers();
            }
        } catch (IOException e) {
            Logger.v(TAG, "Failed to get canonical path", e);
        }
        _engineManager.notifyMediaStateChange(intent);
    }

    /**
     * Each new event cancels the pending reload and reschedules it 50 ms later, so events arriving
     * 10 ms apart produce one reload about 50 ms after the last.
     */
    void handleDictionariesChanged() {
        _handler.removeCallbacks(_handleDictionariesChangedRunnable);
        _handler.postDelayed(_handleDictionariesChangedRunnable, 50);
    }

    void handleMorphologyChanged() {
        _handler.removeCallbacks(_handleMorphologyChangedRunnable);
        _handler.postDelayed(_handleMorphologyChangedRunnable, 50);
    }

    void handleSoundChanged() {
        invalidateStates(false);
    }

    /**
     * Called for both successful and failed initialization; it asks for all states to be
     * refreshed, not just file states.
     */
    void handleEngineStateChanged() {
        startFileObservers();
        invalidateStates(true);
    }

    private void invalidateStates(boolean all) {
        // true selects invalidateAllStates and false selects invalidateFileStates; both run on the
        // single-thread executor.
        _executor.execute(all ? _invalidateAllStatesRunnable : _invalidateFileStatesRunnable);
    }

    public EngineManagerImpl getEngineManager() {
        return _engineManager;
    }

    public ShopManagerImpl getShopManager() {
        return _shopManager;
    }

    void startFileObservers() {
        _dictionaryFileObserver.startWatching();
        _morphologyFileObserver.startWatching();
        _soundFileObserver.startWatching();
    }

    /**
     * Watches one directory for the listed events and forwards each one to handleEvent. It creates
     * the directory before watching and recreates it if it is deleted.
     */
    private static abstract class DirectoryObserver extends FileObserver {

        // ATTRIB | CLOSE_WRITE | MOVED_FROM | MOVED_TO | DELETE | DELETE_SELF | MOVE_SELF
        private static int EVENT_DIRECTORY_CHANGED = 3788;

        private final File _directory;

        public DirectoryObserver(String path) {
            super(path, EVENT_DIRECTORY_CHANGED);
            _directory = new File(path);
        }

        @Override
        public void startWatching() {
            if (!_directory.exists()) {
                Logger.w(TAG, "Directory for observing does not exist: " + _directory);
                _directory.mkdirs();
            }
            super.startWatching();
        }

        /**
         * On DELETE_SELF the directory is recreated and watching restarted, because a deleted
         * directory stops delivering events. If mkdirs cannot recreate it, the process exits with
         * status 0. Otherwise the event is still forwarded afterwards.
         */
        @Override
        public final void onEvent(int event, String path) {
            if (event == FileObserver.DELETE_SELF) {
                _directory.mkdirs();
                if (!_directory.exists()) {
                    System.exit(0);
                    return;
                }
                startWatching();
            }

            handleEvent(event, path);
        }

        protected abstract void handleEvent(int event, String path);

    }

}
