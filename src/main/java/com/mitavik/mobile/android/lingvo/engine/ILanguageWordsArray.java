/*
 * Declares an indexed sequence of language-tagged words, built by Add or SetText and read back by
 * index or as text, with a main language pair and language sets taken from the words.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ILanguageWordsArray {

	void DeleteAll();

	CLingvoLanguageSet GetBestLanguages();

	CLingvoLanguageSet GetLanguagesUnion();

	/**
	 * The boolean marks whether the word is added as a delimiter.
	 */
	void Add(CLanguageWord Word, boolean Delimiter);

	void Copy(ILanguageWordsArray words);

	CLanguagePair GetMainLanguage();

	void SetMainLanguage(CLanguagePair languages);

	boolean SetText(String Text, CLanguagePair languages);

	String GetText(LANGID HyphenationLanguage);

	boolean HasSpace(int Index);

	void DeleteEmptyWords();

	int Size();

	CLanguageWord First();

	CLanguageWord GetAt(int Index);

	void SetWord(int Index, CLanguageWord Word);
	void SetWordLanguage(int Index, LANGID Language);

}
