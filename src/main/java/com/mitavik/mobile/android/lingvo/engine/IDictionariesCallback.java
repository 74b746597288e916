/*
 * Declares notifications from the dictionaries registry: installation results, a new active group,
 * and a change of the current language pair.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface IDictionariesCallback {

    void ShowInstallationResults(ArrayList<IDictionary> Dictionaries,
            ArrayList<String> DictionaryNames);

    void OnDictionariesGroupChange(IDictionariesGroup NewGroup);

    void OnCurrentLanguageChange();
}
