/*
 * Declares the root engine object, which hands out its dictionaries, translator, history, word
 * list, short language list, sound and license services, and creates new card documents and word
 * arrays.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ILingvoEngine {

	public abstract ILicenseManager GetLicenseManager();

	public abstract void LoadConfiguration();

	public abstract void SaveConfiguration();

	ISoundEngine GetSoundEngine();

	ICardDocument SharedCardDocument();

	ILanguageWordsArray CreateLanguageWords();

	ICardDocument CreateCardDocument();

    IDictionariesWordList WindowWordList();

    IDictionaries Dictionaries();

    ITranslator Translator();

    IHistory History();

    IShortLangsList ShortLangsList();

	void Reset();


}
