/*
 * Declares the user-interface side of translation: it checks and closes dialogs and the card,
 * creates a card from translated text, and shows suggestion or translation lists.
 */
package com.mitavik.mobile.android.lingvo.engine;

public interface ITranslationCallback {

	boolean HasResultDialogs();
	void CloseResultDialogs();
	boolean IsCardOpen();
	void CloseCard(boolean back);
	boolean CreateCard(String translation, CLanguagePair direction, String filterText, boolean dslFormat);
	void ShowSuggestResults(String[] answerList, CLanguagePair languagePair, String optionsCommand);
	void ShowTranslationResults(CCardEntry[] cardList, CLanguagePair languagePair, String optionsCommand, boolean isTranscription);
	void SelectEditText(boolean force);
}
