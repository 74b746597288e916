/*
 * Declares read-only access to a dictionary's path, name, language pair, annotation per language,
 * icon, sound archive, word count, license and enabled status.
 */
package com.mitavik.mobile.android.lingvo.engine;

/**
 * Common interface for all dictionaries.
 *
 */
public interface IDictionary {
    String Path();
    String Name();
    String GetAnnotation(LANGID LanguageID);
    CLanguagePair LanguagePair() ;
    boolean IsMitavikDictionary();
    boolean IsStaffDictionary();
    String IconPath();
    String IconCommonName();
    int GetIconIndex() ;
    boolean IsEmpty();
    String SoundArchiveName();
	int GetWordsCount();
	boolean HasLicense();
	boolean IsEnabled();
	String GetMorphologyDictionaryFileName();
	
}
