/*
 * Process-wide singleton holding four maps: local file states, purchase states by direction item
 * id, and installer queue items with their installation states by item id. The file and purchase
 * maps are rebuilt from an LDirectionList by invalidateAllStates or invalidateFileStates. The
 * subscription set up in the constructor triggers this after loading local directions on IO
 * schedulers. Until the first rebuild, file and purchase lookups return UNKNOWN whatever default
 * is passed. Changes are reported to the shop's StateManager, and rebuilds and package deletions
 * also send an invalidation.
 */
package com.mitavik.mobile.lingvolive.engine.shop.state;

import com.mitavik.mobile.android.lingvo.engine.IDictionaries;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.ILicenseManager;
import com.mitavik.mobile.android.lingvo.engine.ILingvoEngine;
import com.mitavik.mobile.android.lingvo.engine.ISoundEngine;
import com.mitavik.mobile.android.lingvo.engine.ITranslator;
import com.mitavik.mobile.android.lingvo.engine.LANGID;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallQueueItem;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallationManager;
import com.mitavik.mobile.lingvolive.engine.shop.installer.InstallationStateManager.InstallationState;
import com.mitavik.mobile.lingvolive.engine.shop.state.LocalFileStateManager.LocalFileState;
import com.mitavik.mobile.lingvolive.engine.shop.state.ShopStateManager.ShopItemState;
import com.mitavik.mobile.lingvolive.engine.utils.EnginePathUtils;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionDictionary;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionItem;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.interactor.GetLocalLangDirectionsInteractor;
import com.mitavik.mobile.lingvolive.store.inAppStore.model.manager.CheckOfflineAccessInteractor;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.annimon.stream.Stream;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class StateCache {
    /**
     * Created lazily by the synchronized getInstance, so only one instance is built.
     */
    private static StateCache _instance;
    /**
     * _cacheLock guards the maps and the initialized flag. _initializeLock lets only one rebuild
     * run at a time.
     */
    private final Object _cacheLock = new Object();
    private final Object _initializeLock = new Object();
    /**
     * One map holds direction item ids, dictionary ids and morphology language ids (as decimal
     * strings).
     */
    private final Map<String, LocalFileState> _localStateMap = new HashMap<>();
    private final Map<String, ShopItemState> _shopStateMap = new HashMap<>();
    private final Map<String, InstallationState> _installationStateMap = new HashMap<>();
    /**
     * Shares its keys (InstallQueueItem ids) with _installationStateMap. setInstallerState accepts
     * only ids that are present here.
     */
    private final Map<String, InstallQueueItem> _installationItemMap = new HashMap<>();
    private final CheckOfflineAccessInteractor mHasOfflineAccessManager = new CheckOfflineAccessInteractor();
    /**
     * Set on the first rebuild and never cleared in this class. File and purchase lookups and
     * notifyStateChanged check it.
     */
    private volatile boolean _isCacheInitialized;

    /**
     * Each emission of the offline-access subscription reloads local directions on IO schedulers
     * and rebuilds all states. The emitted boolean is ignored. A load error is only logged and
     * leaves the cache as it was.
     */
    private StateCache() {
        mHasOfflineAccessManager.addSubscription(aBoolean ->
                new GetLocalLangDirectionsInteractor().get()
                        .compose(RxTransformers.applyIoSchedulers())
                        .subscribe(this::invalidateAllStates, e -> Logger.w("StateCache", "Failed to load package collection from cache")));
    }

    public static synchronized StateCache getInstance() {
        if (_instance == null) {
            _instance = new StateCache();
        }

        return _instance;
    }

    /**
     * Rebuilds both the file states and the purchase states.
     */
    public void invalidateAllStates(LDirectionList packageCollection) {
        Logger.v("StateCache", "invalidateAllStates()");
        invalidateStatesInternal(packageCollection, true);
    }


    /**
     * Rebuilds only the file states. Purchase states are kept as they are.
     */
    public void invalidateFileStates(LDirectionList packageCollection) {
        Logger.v("StateCache", "invalidateFileStates()");
        invalidateStatesInternal(packageCollection, false);
    }


    private void invalidateStatesInternal(LDirectionList packageCollection, boolean shouldCorrectPurchases) {
        synchronized (_initializeLock) {
            synchronized (_cacheLock) {
                _isCacheInitialized = true;
            }
            // File states are rebuilt before purchase states.
            new FileStateCorrector().correctFileStates(packageCollection);
            if (shouldCorrectPurchases) {
                new ShopStateCorrector().correctPurchasedStates(packageCollection);
            }
            synchronized (_cacheLock) {
                _isCacheInitialized = true;
            }
        }
        // Both notifications go out after _initializeLock is released.
        notifyStateChanged();
        notifyInvalidated();
    }

    /**
     * A missing URL yields defaultValue, but only after the first rebuild. Before it, UNKNOWN is
     * returned.
     */
    public LocalFileState getLocalFileState(String url, LocalFileState defaultValue) {
        synchronized (_cacheLock) {
            if (!_isCacheInitialized) {
                return LocalFileState.UNKNOWN;
            }

            LocalFileState state = _localStateMap.get(url);
            return state != null ? state : defaultValue;
        }
    }

    public void setLocalFileState(String url, LocalFileState state) {
        synchronized (_cacheLock) {
            // put returns the previous value. An unchanged state returns here, skipping the
            // notification.
            if (_localStateMap.put(url, state) == state) {
                return;
            }
        }
        notifyStateChanged();
    }

    /**
     * Same rules as getLocalFileState: UNKNOWN before the first rebuild, then the stored state or
     * defaultValue.
     */
    public ShopItemState getPurchasedState(String packageUri, ShopItemState defaultValue) {
        synchronized (_cacheLock) {
            if (!_isCacheInitialized) {
                return ShopItemState.UNKNOWN;
            }

            ShopItemState state = _shopStateMap.get(packageUri);
            return state != null ? state : defaultValue;
        }
    }


    /**
     * Registers the item and its state under the item id, replacing any earlier pair. It always
     * notifies, even when nothing changed.
     */
    public void addNewInstallerState(InstallQueueItem item, InstallationState state) {
        synchronized (_cacheLock) {
            _installationItemMap.put(item.getId(), item);
            _installationStateMap.put(item.getId(), state);
        }
        notifyStateChanged();
    }

    /**
     * Unlike the file and purchase lookups, this does not depend on initialization.
     */
    public InstallationState getInstallerState(String uri, InstallationState defaultValue) {
        synchronized (_cacheLock) {
            InstallationState state = _installationStateMap.get(uri);
            return state != null ? state : defaultValue;
        }
    }


    /**
     * An id with no registered item is treated as stale: any orphan state is removed and no
     * notification is sent. An unchanged state also skips the notification.
     */
    public void setInstallerState(String uri, InstallationState state) {
        synchronized (_cacheLock) {
            if (!_installationItemMap.containsKey(uri)) {
                Logger.w("StateCache", "No information is found about installation item: " + uri);
                _installationStateMap.remove(uri);
                return;
            }

            if (_installationStateMap.put(uri, state) == state) {
                return;
            }
        }
        notifyStateChanged();
    }

    /**
     * Notifies even if the id was not present.
     */
    public void deleteInstallerItem(String uri) {
        synchronized (_cacheLock) {
            _installationStateMap.remove(uri);
            _installationItemMap.remove(uri);
        }
        notifyStateChanged();
    }

    /**
     * Removes every queue item whose package id equals packageUri, together with its state. It
     * uses the iterator's remove, which is allowed during iteration. Notifies only if at least one
     * item was removed.
     */
    public void deleteInstallerPackageState(String packageUri) {
        boolean hasDeleted = false;
        synchronized (_cacheLock) {
            Iterator<Map.Entry<String, InstallQueueItem>> iterator = _installationItemMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, InstallQueueItem> e = iterator.next();
                if (e.getValue().getPackageId().equals(packageUri)) {
                    String uri = e.getKey();
                    _installationStateMap.remove(uri);
                    iterator.remove();
                    hasDeleted = true;
                }
            }
        }
        if (hasDeleted) {
            notifyStateChanged();
            notifyInvalidated();
        }
    }

    /**
     * Returns true at the first item with a matching package id, and false otherwise.
     */
    public boolean hasPackageId(String packageUri) {
        boolean hasPackageItem = false;
        synchronized (_cacheLock) {
            for (InstallQueueItem value : _installationItemMap.values()) {
                if (value.getPackageId().equals(packageUri)) {
                    return true;
                }
            }
        }
        return hasPackageItem;
    }

    public void deleteAllInstallerItems() {
        synchronized (_cacheLock) {
            _installationStateMap.clear();
            _installationItemMap.clear();
        }
        notifyStateChanged();
    }

    /**
     * Answers from the state map. When that map is empty, the item map is also cleared, so items
     * left without a state are dropped as a side effect of the query.
     */
    public boolean hasInstallerItems() {
        synchronized (_cacheLock) {
            boolean isEmpty = _installationStateMap.isEmpty();
            if (isEmpty) {
                _installationItemMap.clear();
            }

            return !isEmpty;
        }
    }

    /**
     * Does nothing before the first rebuild. The call into the state manager is made while
     * _cacheLock is held.
     */
    private void notifyStateChanged() {
        synchronized (_cacheLock) {
            if (_isCacheInitialized) {
                Lingvo.getShopManager().getStateManager().notifyStateChanged();
            }
        }
    }

    /**
     * Unlike notifyStateChanged, this is sent even before the first rebuild.
     */
    private void notifyInvalidated() {
        synchronized (_cacheLock) {
            Lingvo.getShopManager().getStateManager().onInvalidated();
        }
    }

    /**
     * The engine and its license manager are read once per corrector. Each rebuild creates a new
     * corrector, so it uses whatever engine is current at that point.
     */
    private class ShopStateCorrector {
        private final ILingvoEngine _engine;
        private final ILicenseManager _licenseManager;

        public ShopStateCorrector() {
            _engine = Lingvo.getEngineManager().getEngine();
            Logger.d("StateCache", "Engine: " + _engine);
            _licenseManager = _engine == null ? null : _engine.GetLicenseManager();
            Logger.d("StateCache", "License Manager: " + _licenseManager);
        }

        /**
         * Clears all purchase states, then writes exactly one state for each direction item in the
         * list.
         */
        public void correctPurchasedStates(LDirectionList packageCollection) {
            Logger.v("StateCache", "correctPurchasedStates()");
            _shopStateMap.clear();
            for (LDirectionItem directionItem : packageCollection.getDirectionItemList()) {
                correctPackagePurchasedState(directionItem);
            }
        }

        /**
         * Without an engine or license manager, the item is UNKNOWN. Otherwise it is PURCHASED
         * only if the license manager reports a license for its dictionary names and the
         * offline-access check passes. A license error makes it NOT_PURCHASED.
         */
        private void correctPackagePurchasedState(LDirectionItem directionItem) {
            if (_engine == null || _licenseManager == null) {
                setState(directionItem.getId(), ShopItemState.UNKNOWN);
                return;
            }

            Collection<String> dictionaryNames = new ArrayList<>();
            for (LDirectionDictionary dictionary : directionItem.getDictionaryList()) {
                dictionaryNames.add(dictionary.getName());
            }
            boolean isPurchased;
            try {
                isPurchased = _licenseManager.HasLicenseForDictionaries(dictionaryNames);
                // Short-circuit: checkOnly runs only when a license was found.
                isPurchased = isPurchased && mHasOfflineAccessManager.checkOnly();
                setState(directionItem.getId(), isPurchased ? ShopItemState.PURCHASED : ShopItemState.NOT_PURCHASED);
            } catch (ILicenseManager.LicenseErrorException e) {
                Logger.w("StateCache", "Failed to check licenses", e);
                setState(directionItem.getId(), ShopItemState.NOT_PURCHASED);
            }
        }

        private void setState(String packageUri, ShopItemState purchasedState) {
            _shopStateMap.put(packageUri, purchasedState);
        }
    }

    /**
     * Recomputes file states from what the engine and the file system report.
     */
    private class FileStateCorrector {
        private final ILingvoEngine _engine;
        private final IDictionaries _engineDictionaries;
        private final ITranslator _translator;
        private final ISoundEngine _soundEngine;

        public FileStateCorrector() {
            _engine = Lingvo.getEngineManager().getEngine();
            _engineDictionaries = _engine == null ? null : _engine.Dictionaries();
            _translator = _engine == null ? null : _engine.Translator();
            _soundEngine = _engine != null ? _engine.GetSoundEngine() : null;
        }

        public void correctFileStates(LDirectionList packageCollection) {
            Logger.v("StateCache", "correctLocalFileStates()");
            // The map is cleared before the engine check. With no engine, every lookup after
            // initialization falls back to the caller's default.
            _localStateMap.clear();
            if (_engine == null) {
                return;
            }

            Stream.of(packageCollection.getDirectionItemList()).forEach(this::correctPackageFileState);
        }

        /**
         * A direction item counts as downloaded only if every dictionary does, and an empty
         * dictionary list counts as downloaded. The non-short-circuit & still checks and records
         * each dictionary after a failure.
         */
        private void correctPackageFileState(LDirectionItem directionItem) {
            boolean isDownloaded = true;

            for (LDirectionDictionary dictionaryItem : directionItem.getDictionaryList()) {
                isDownloaded = isDownloaded & correctDictionaryFileState(dictionaryItem);
            }

            setDownloaded(directionItem.getId(), isDownloaded);
        }

        /**
         * A dictionary is downloaded when its source language's morphology files are present and
         * the engine has it enabled with an existing path. The result is also stored under the
         * dictionary id.
         */
        private boolean correctDictionaryFileState(LDirectionDictionary dictionaryItem) {
            String dictionaryId = dictionaryItem.getId();

            // Morphology is checked for the source language (getFrom).
            LANGID langId = new LANGID(dictionaryItem.getFrom());

            boolean isDictDownloaded = true;
            boolean isMorphoDownloaded = correctMorphologyFileState(langId);

            IDictionaries dictionaries = _engineDictionaries;
            if (!dictionaries.HasDictionary(dictionaryItem.getName())) {
                isDictDownloaded = false;
            } else {
                IDictionary dict = dictionaries.Dictionary(dictionaryItem.getName());
                if (!dict.IsEnabled() || !new File(dict.Path()).exists()) {
                    isDictDownloaded = false;
                }
            }


            boolean isDownloaded = isDictDownloaded && isMorphoDownloaded;
            setDownloaded(dictionaryId, isDownloaded);
            return isDownloaded;
        }

        /**
         * Within one rebuild, the first dictionary of a language checks the files and stores the
         * result under the language id string. Later dictionaries of that language reuse the
         * stored result. Unsupported languages return true and store nothing.
         */
        private boolean correctMorphologyFileState(LANGID key) {
            String dictionaryKey = Integer.toString(key.Id);
            LocalFileState state = getState(dictionaryKey);

            boolean isDownloaded;
            if (state != null) {
                isDownloaded = state == LocalFileState.DOWNLOADED;
            } else {
                // Languages without morphology support need no files and get no state
                if (InstallationManager.isNotSupportedMorphology(key.Id)) {
                    return true;
                }

                String dictionaryName  = _translator.GetMorphologyDictionaryFileName(key);
                isDownloaded = hasMorphologyFiles(dictionaryName);

                setDownloaded(dictionaryKey, isDownloaded);
            }

            return isDownloaded;
        }

        /**
         * Both the .amm and the .amd file must exist in MORPHOLOGY_DIR. The .amd file is checked
         * only if the .amm file exists.
         */
        private boolean hasMorphologyFiles(String dictionaryName) {
            File amm = new File(EnginePathUtils.MORPHOLOGY_DIR + dictionaryName + ".amm");
            if (!amm.exists()) {
                return false;
            }

            return new File(EnginePathUtils.MORPHOLOGY_DIR + dictionaryName + ".amd").exists();
        }

        private LocalFileState getState(String dictionaryKey) {
            return _localStateMap.get(dictionaryKey);
        }

        /**
         * Overwrites any earlier state for the key with DOWNLOADED or NOT_DOWNLOADED.
         */
        private void setDownloaded(String key, boolean isDownloaded) {
            LocalFileState state = isDownloaded ? LocalFileState.DOWNLOADED : LocalFileState.NOT_DOWNLOADED;
            _localStateMap.put(key, state);
        }
    }

}
