/*
 * Declares the registry of dictionaries, keyed by name and grouped by language pair, with a
 * current pair and a current group. Configuration is loaded and saved by explicit calls,
 * dictionaries are added by scanning folders, and SetCallback registers the receiver of change
 * notifications. Most language and sound-file queries fill a caller-supplied ArrayList and return
 * a boolean, while GetDictionaryNames returns void.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface IDictionaries {
    
    void SetCallback(IDictionariesCallback callback);
    
    void LoadConfiguration();
    void SaveConfiguration();

	boolean SetCurrentLanguagePair(CLanguagePair languagePair) ;
	boolean SetDefaultActiveLanguagePair();
	CLanguagePair GetCurrentLanguagePair();

	/**
	 * Looks up a group for an explicit pair, whereas CurrentGroup takes no argument.
	 */
	IDictionariesGroup Group(CLanguagePair langs);
	IDictionariesGroup CurrentGroup();

	boolean GetAllLanguages(ArrayList<CLanguagePair> languages);
	boolean GetActiveLanguages(ArrayList<CLanguagePair> languages);
	boolean GetEnabledLanguages(ArrayList<CLanguagePair> languages);
	boolean GetEnabledHeadingsLanguages(ArrayList<LANGID> langIds);
	/**
	 * Fills contentsLanguages for one headings language; GetEnabledHeadingsLanguages supplies
	 * candidate values for that argument.
	 */
	boolean GetEnabledContentsLanguagesForHeadingsLanguage(LANGID headingsLanguage, ArrayList<LANGID> contentsLanguages);

	void GetDictionaryNames(ArrayList<String> names);
	boolean HasDictionary(String DictionaryName);
	IDictionary Dictionary(String DictionaryName);
	void DeleteUnusedSoundFilesFromFolder(String folder);
	void DeleteDictionaries(ArrayList<String> DictionaryNames);
	boolean GetUsedSoundFileNames(ArrayList<String> UsedSoundFileNames); 
	boolean GetDictionariesBeingUsedSoundFile(String SoundFileName, ArrayList<String> Dictionaries);
	
	/**
	 * Takes a list of folder paths to load dictionaries from, returning nothing.
	 */
	void LoadFromFolders(ArrayList<String> Folders);
	
	boolean HasLanguagePair(CLanguagePair languageDir);
	boolean HasActiveAndEnabledDictionaries(CLanguagePair languages);
	boolean HasEnabledDictionaries();
	boolean HasEnabledDictionaries(CLanguagePair languages);
	boolean HasEnabledAndLicensedDictionaries();
	boolean HasEnabledAndLicensedDictionaries(CLanguagePair languages);

	boolean IsCurrentLanguageEnabled();
	boolean IsLanguageEnabled(LANGID languageId);
	void EnableLanguage(LANGID languageId, boolean enable);
	/**
	 * Both take a starting pair and one language, matched as headings or as contents language, and
	 * return a pair rather than a status.
	 */
	CLanguagePair GetBestEnabledLanguagePairByHeadingsLanguage(CLanguagePair begin, LANGID languageId); 
	CLanguagePair GetBestEnabledLanguagePairByContentsLanguage(CLanguagePair begin, LANGID languageId); 

	boolean  CheckAccessToAllDictionaries();
	boolean  ResetExpirationDate();

	String GetIconCommonNameForNonInstalledDictionary(String dictionaryFileName);
}
