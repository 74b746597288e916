/*
 * Declares the translation service, which works on the edit line, on words and text from cards or
 * the word list, on history and card entries, and on references. It also supplies suggestions,
 * minicards, short translations, paradigms, abbreviations and morphology setup. SetCallback
 * supplies the UI callback and progress indicator, and many queries fill caller-supplied
 * ArrayLists.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;

public interface ITranslator {

	boolean CanTranslateEditLine();
	boolean CanShowSuggestEditLine();

	void SetCallback(ITranslationCallback callback, IProgressIndicator progressIndicator);
	boolean TranslateEditLine();
	TTranslationResult ShowSuggestEditLine();
	boolean SetBestDirectionForEditLine();
	/**
	 * Fills paradigmLabels and paradigmHtmls for one word in one language and returns a boolean
	 * status.
	 */
	boolean GetParadigmsAsHtml(String word, LANGID languageId, ArrayList<String> paradigmLabels, ArrayList<String> paradigmHtmls);
	boolean HasParadigms(String word, LANGID languageId);
	boolean TranslateSuggestion(CCardEntry entry);
	boolean GetShortCard(CHistoryEntry cardEntry, CShortCard shortCard);
	void GetSuggestResults(String text, CLanguagePair languages, ArrayList<String> answerList);
	boolean CanShowSuggest(String text, CLanguagePair languages);
	TTranslationResult ShowSuggest(String text, CLanguagePair languages);
	/**
	 * Adds an explicit force flag to the two-argument ShowSuggest.
	 */
	TTranslationResult ShowSuggest(String text, CLanguagePair languages, boolean force);
	/**
	 * Fills cardList for the text and returns a TTranslationResult rather than a boolean.
	 */
	TTranslationResult GetCards(String text, CLanguagePair languages, ArrayList<CCardEntry> cardList, CCardsParameters parameters);
	CMinicard GetMinicard(CHistoryEntry entry, CMinicardParameters parameters);
	String GetMinicardAsHtml(CHistoryEntry entry, CMinicardParameters parameters, String color);
	boolean TranslateCardEntry(CCardEntry cardEntry);
	void TranslateWordFromCard(CLanguageWord word, CLanguagePair languages);
	void TranslateTextFromCard(ILanguageWordsArray words);
	void TranslateTextFromWordList();
	void TranslateSelectedWord();
	boolean TranslateHistoryEntry(CHistoryEntry entry);
	boolean TranslateHistoryEntryFromCard();
	String GetNoDictionariesMessage();
	String GetNoDictionariesMessage(CLanguagePair languages);
	boolean TranslateReference(String url, String currentDictionaryName);
	/**
	 * Adds an explicit direction argument to the two-argument TranslateReference.
	 */
	boolean TranslateReference(String url, String currentDictionaryName, CLanguagePair direction);
	String GetMorphologyDictionaryFileName(LANGID languageId);
	/**
	 * Takes the morphology dictionary paths, while GetMorphologyDictionaryFileName gives the file
	 * name for one language.
	 */
	void InitMorphologyEngine(ArrayList<String> cComMorphologyDictionaryPaths);
	String GetShortTranslation(CHistoryEntry entry);
	/**
	 * A batch form of GetShortTranslation that takes a list of card entries, fills output and
	 * returns a boolean.
	 */
	boolean GetShortTranslations(ArrayList<CCardEntry> entries, ArrayList<String> output);
	String TranslateAbbreviation(String abriviation, String abriviationDictionaryName);
}
