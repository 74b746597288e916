/*
 * Declares an ordered set of dictionaries for one language pair, where each entry carries an
 * active flag and a priority exposed through IDictionaryState by index. Dictionaries are addressed
 * by name or by position, and can be activated, moved and removed one at a time or in bulk.
 * Statistics summarises the counts, and the name queries fill a caller list and return an int.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.List;

public interface IDictionariesGroup {
    CLanguagePair LanguagePair();

    int Count();

    boolean IsEmpty();

    boolean IsEnabled();
    boolean HasDictionaries();
    boolean HasDictionary(String DictionaryName);

    IDictionaryState GetState(int Index);

    boolean SetDictionaryActive(String DictionaryName, boolean Active);
    boolean SetDictionaryActive(List<String> DictionaryName, boolean Active);
    boolean SetAllDictionariesActive(boolean Active);

    boolean IsDictionaryActive(String DictionaryName);

    /**
     * Reordering works either by two positions or by naming the two dictionaries.
     */
    void MoveDictionary(int FromPos, int ToPos);
    void MoveDictionary(String Left, String Right);

    boolean RemoveDictionary(String Dictionary);
    boolean RemoveDictionaries(List<String> Dictionaries);
    boolean RemoveAllDictionaries();

    boolean Enable(boolean Enable);
    boolean IsDictionaryEnable(String Dictionary);

    IGroupStatistics Statistics();

    /**
     * The flag chooses ascending or descending priority order.
     */
    void SortByPriority(boolean AAscending);

    int GetAllDictionaryNames(List<String> DictionaryNames) ;

    int GetEnabledDictionaryNames(List<String> DictionaryNames) ;

    boolean SetTheOnlyDictionaryActive(String DictionaryName);

	boolean HasEnabledDictionaries();

	boolean HasEnabledAndLicensedDictionaries();

	boolean HasActiveAndEnabledDictionaries();
}
