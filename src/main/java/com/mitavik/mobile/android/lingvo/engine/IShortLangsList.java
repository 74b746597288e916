/*
 * Declares an indexed list of language pairs bounded by SetLimits, refreshed by Update and
 * persisted by the configuration calls; SetLanguagePair selects an entry, either by index or with
 * no argument.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface IShortLangsList {

    int Count();

    CLanguagePair LanguagePair(int index);

    boolean LoadConfiguration();
    void SaveConfiguration();

    void SetLimits(int maxCount, int maxInvertedCount);

    boolean Update();

    boolean SetLanguagePair();
    boolean SetLanguagePair(int index);

    void GetMostRecentlyUsedLanguages(ArrayList<CLanguagePair> mruLanguages);

    boolean IsFull();
    boolean HasActiveInvertedLanguagePair();
    boolean HasActiveAndEnabledDictionaries(int index);
}
