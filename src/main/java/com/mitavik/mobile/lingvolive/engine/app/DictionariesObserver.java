package com.mitavik.mobile.lingvolive.engine.app;

import com.mitavik.mobile.android.lingvo.engine.IDictionariesGroup;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;

import java.util.List;

/**
 * Base callback class for dictionary events; every body is empty, so a subclass overrides only the
 * events it needs, as EngineApplication's subclass does to save the configuration.
 */
public abstract class DictionariesObserver {
    public void onLanguageChanged() {
    }

    public void onDictionaryGroupChanged(IDictionariesGroup group) {
    }

    public void onDictionariesInstalled(List<IDictionary> dictionaries, List<String> fileNames) {
    }
}
