/*
 * Drives native translation from Java: edit-line and suggestion calls, card and minicard lookups,
 * history and reference navigation, paradigms, short translations, abbreviations and morphology
 * setup. No translation state is kept on the Java side beyond Handle, so the order of calls
 * matters only to native code. Suggestion and card results arrive either as a TTranslationResult
 * mapped from a native int by FromNative, or through caller-owned lists that are cleared first.
 * SetCallback and InitMorphologyEngine hand objects or paths to the native translator and return
 * nothing, so their outcome shows only through the errors handler.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CCardEntry;
import com.mitavik.mobile.android.lingvo.engine.CCardsParameters;
import com.mitavik.mobile.android.lingvo.engine.CHistoryEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CLanguageWord;
import com.mitavik.mobile.android.lingvo.engine.CMinicard;
import com.mitavik.mobile.android.lingvo.engine.CMinicardParameters;
import com.mitavik.mobile.android.lingvo.engine.CShortCard;
import com.mitavik.mobile.android.lingvo.engine.ILanguageWordsArray;
import com.mitavik.mobile.android.lingvo.engine.IProgressIndicator;
import com.mitavik.mobile.android.lingvo.engine.ITranslationCallback;
import com.mitavik.mobile.android.lingvo.engine.ITranslator;
import com.mitavik.mobile.android.lingvo.engine.LANGID;
import com.mitavik.mobile.android.lingvo.engine.TTranslationResult;

import java.util.ArrayList;

/**
 * Wraps the engine's native translator. Arguments are converted to CSimpleLangPair,
 * CSimpleCardEntry, CSimpleHistoryEntry or CSimpleLanguageWord before each native call; output
 * lists and the short card are filled in place by the native side. A native failure goes to the
 * engine's errors handler and the method returns null, false, TR_NotTranslated or nothing.
 */
public class CTranslator extends CNativeObjectWrap implements ITranslator {

    /**
     * Native entry points that mirror the public methods. Overloads add a force flag, a direction
     * or a language pair, and the ArrayList and CShortCard arguments are objects the native side
     * writes into.
     */
    private static class ITranslatorNative {
        public static native boolean CanTranslateEditLine(long handle) throws CNativeErrorException;

        public static native boolean CanShowSuggestEditLine(long handle) throws CNativeErrorException;

        public static native void SetCallback(long handle, ITranslationCallback callback, IProgressIndicator progressIndicator) throws CNativeErrorException;

        public static native boolean TranslateEditLine(long handle) throws CNativeErrorException;

        public static native int ShowSuggestEditLine(long handle) throws CNativeErrorException;

        public static native boolean SetBestDirectionForEditLine(long handle) throws CNativeErrorException;

        public static native boolean GetParadigmsAsHtml(long handle, String word, int languageId, ArrayList<String> paradigmLabels, ArrayList<String> paradigmHtmls) throws CNativeErrorException;

        public static native boolean HasParadigms(long handle, String word, int languageId) throws CNativeErrorException;

        public static native boolean TranslateSuggestion(long handle, CSimpleCardEntry entry) throws CNativeErrorException;

        public static native boolean GetShortCard(long handle, CSimpleHistoryEntry cardEntry, CShortCard shortCard) throws CNativeErrorException;

        public static native void GetSuggestResults(long handle, String text, CSimpleLangPair languages, ArrayList<String> answerList) throws CNativeErrorException;

        public static native boolean CanShowSuggest(long handle, String text, CSimpleLangPair languages) throws CNativeErrorException;

        public static native int ShowSuggest(long handle, String text, CSimpleLangPair languages) throws CNativeErrorException;

        public static native int ShowSuggest(long handle, String text, CSimpleLangPair languages, boolean force) throws CNativeErrorException;

        public static native int GetCards(long handle, String text, CSimpleLangPair languages, ArrayList<CCardEntry> cardList, CCardsParameters parameters) throws CNativeErrorException;

        public static native CMinicard GetMinicard(long handle, CSimpleHistoryEntry entry, CMinicardParameters parameters) throws CNativeErrorException;

        public static native String GetMinicardAsHtml(long handle, CSimpleHistoryEntry entry, CMinicardParameters parameters, String color) throws CNativeErrorException;

        public static native boolean TranslateCardEntry(long handle, CSimpleCardEntry cardEntry) throws CNativeErrorException;

        public static native void TranslateWordFromCard(long handle, CSimpleLanguageWord word, CSimpleLangPair languages) throws CNativeErrorException;

        public static native void TranslateTextFromCard(long handle, long wordsArrayHandle) throws CNativeErrorException;

        public static native void TranslateTextFromWordList(long handle) throws CNativeErrorException;

        public static native void TranslateSelectedWord(long handle) throws CNativeErrorException;

        public static native boolean TranslateHistoryEntry(long handle, CSimpleHistoryEntry entry) throws CNativeErrorException;

        public static native boolean TranslateHistoryEntryFromCard(long handle) throws CNativeErrorException;

        public static native String GetNoDictionariesMessage(long handle) throws CNativeErrorException;

        public static native String GetNoDictionariesMessage(long handle, CSimpleLangPair languages) throws CNativeErrorException;

        public static native boolean TranslateReference(long handle, String url, String currentDictionaryName) throws CNativeErrorException;

        public static native boolean TranslateReference(long handle, String url, String currentDictionaryName, CSimpleLangPair direction) throws CNativeErrorException;

        public static native String GetMorphologyDictionaryFileName(long handle, int languageId) throws CNativeErrorException;

        public static native void InitMorphologyEngine(long handle, String[] morphologyDictionaryPaths) throws CNativeErrorException;

        public static native String GetShortTranslation(long handle, CSimpleHistoryEntry entry) throws CNativeErrorException;

        public static native boolean GetShortTranslations(long handle, CSimpleCardEntry[] entries, ArrayList<String> output) throws CNativeErrorException;

        public static native String TranslateAbbreviation(long handle, String abbreviation, String dictionaryName) throws CNativeErrorException;
    }

    /**
     * The handle is passed unchanged to the base class, and every method here reads it back as
     * Handle.
     */
    public CTranslator(long handle) {
        super(handle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public boolean CanTranslateEditLine() {
        try {
            return ITranslatorNative.CanTranslateEditLine(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean CanShowSuggestEditLine() {
        try {
            return ITranslatorNative.CanShowSuggestEditLine(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void SetCallback(ITranslationCallback callback, IProgressIndicator progressIndicator) {
        try {
            // Both are handed straight to the native side; this class keeps no reference to them.
            ITranslatorNative.SetCallback(Handle, callback, progressIndicator);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean TranslateEditLine() {
        try {
            return ITranslatorNative.TranslateEditLine(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public TTranslationResult ShowSuggestEditLine() {
        try {
            return TTranslationResult.FromNative(ITranslatorNative.ShowSuggestEditLine(Handle));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return TTranslationResult.TR_NotTranslated;
        }
    }

    @Override
    public boolean SetBestDirectionForEditLine() {
        try {
            return ITranslatorNative.SetBestDirectionForEditLine(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetParadigmsAsHtml(String word, LANGID languageId, ArrayList<String> paradigmLabels, ArrayList<String> paradigmHtmls) {
        // Both lists are emptied first and then filled by the native side in parallel: the label
        // at index i names the paradigm whose HTML is at index i.
        paradigmLabels.clear();
        paradigmHtmls.clear();
        try {
            // Only languageId.Id is sent. A null languageId throws NullPointerException, which is
            // not caught here because the catch takes only CNativeErrorException.
            return ITranslatorNative.GetParadigmsAsHtml(Handle, word, languageId.Id, paradigmLabels, paradigmHtmls);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasParadigms(String word, LANGID languageId) {
        try {
            return ITranslatorNative.HasParadigms(Handle, word, languageId.Id);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean TranslateSuggestion(CCardEntry entry) {
        try {
            return ITranslatorNative.TranslateSuggestion(Handle, new CSimpleCardEntry(entry));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetShortCard(CHistoryEntry cardEntry, CShortCard shortCard) {
        try {
            // The native side writes its answer into the fields of the caller's shortCard.
            return ITranslatorNative.GetShortCard(Handle, new CSimpleHistoryEntry(cardEntry), shortCard);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void GetSuggestResults(String text, CLanguagePair languages, ArrayList<String> answerList) {
        // Clearing first means the list holds only this call's answers; on failure the caller gets
        // no error value, just the list as the native call left it.
        answerList.clear();
        try {
            ITranslatorNative.GetSuggestResults(Handle, text, new CSimpleLangPair(languages), answerList);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean CanShowSuggest(String text, CLanguagePair languages) {
        try {
            return ITranslatorNative.CanShowSuggest(Handle, text, new CSimpleLangPair(languages));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public TTranslationResult ShowSuggest(String text, CLanguagePair languages) {
        try {
            return TTranslationResult.FromNative(ITranslatorNative.ShowSuggest(Handle, text, new CSimpleLangPair(languages)));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return TTranslationResult.TR_NotTranslated;
        }
    }

    @Override
    public TTranslationResult ShowSuggest(String text, CLanguagePair languages, boolean force) {
        try {
            return TTranslationResult.FromNative(ITranslatorNative.ShowSuggest(Handle, text, new CSimpleLangPair(languages), force));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return TTranslationResult.TR_NotTranslated;
        }
    }

    @Override
    public TTranslationResult GetCards(String text, CLanguagePair languages, ArrayList<CCardEntry> cardList, CCardsParameters parameters) {
        // The list is emptied first and then filled in place by the native side, so earlier
        // contents never mix with the new cards.
        cardList.clear();
        try {
            return TTranslationResult.FromNative(ITranslatorNative.GetCards(Handle, text, new CSimpleLangPair(languages), cardList, parameters));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return TTranslationResult.TR_NotTranslated;
        }
    }

    @Override
    public CMinicard GetMinicard(CHistoryEntry entry, CMinicardParameters parameters) {
        try {
            return ITranslatorNative.GetMinicard(Handle, new CSimpleHistoryEntry(entry), parameters);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String GetMinicardAsHtml(CHistoryEntry entry, CMinicardParameters parameters, String color) {
        try {
            return ITranslatorNative.GetMinicardAsHtml(Handle, new CSimpleHistoryEntry(entry), parameters, color);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean TranslateCardEntry(CCardEntry cardEntry) {
        try {
            return ITranslatorNative.TranslateCardEntry(Handle, new CSimpleCardEntry(cardEntry));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void TranslateWordFromCard(CLanguageWord word, CLanguagePair languages) {
        try {
            ITranslatorNative.TranslateWordFromCard(Handle, new CSimpleLanguageWord(word), new CSimpleLangPair(languages));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void TranslateTextFromCard(ILanguageWordsArray words) {
        // The native call needs the words' own native handle, so only CLanguageWordsArray is
        // accepted, as in CLanguageWordsArray.Copy.
        if (!(words instanceof CLanguageWordsArray)) {
            // Thrown before the try, so it reaches the caller and skips the errors handler; a null
            // words also ends up here because instanceof is false for null.
            throw new IllegalArgumentException();
        }
        try {
            ITranslatorNative.TranslateTextFromCard(Handle, ((CLanguageWordsArray) words).Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void TranslateTextFromWordList() {
        try {
            ITranslatorNative.TranslateTextFromWordList(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void TranslateSelectedWord() {
        try {
            ITranslatorNative.TranslateSelectedWord(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean TranslateHistoryEntry(CHistoryEntry entry) {
        try {
            return ITranslatorNative.TranslateHistoryEntry(Handle, new CSimpleHistoryEntry(entry));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean TranslateHistoryEntryFromCard() {
        try {
            return ITranslatorNative.TranslateHistoryEntryFromCard(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String GetNoDictionariesMessage() {
        try {
            return ITranslatorNative.GetNoDictionariesMessage(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String GetNoDictionariesMessage(CLanguagePair languages) {
        try {
            return ITranslatorNative.GetNoDictionariesMessage(Handle, new CSimpleLangPair(languages));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean TranslateReference(String url, String currentDictionaryName) {
        try {
            return ITranslatorNative.TranslateReference(Handle, url, currentDictionaryName);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean TranslateReference(String url, String currentDictionaryName, CLanguagePair direction) {
        try {
            return ITranslatorNative.TranslateReference(Handle, url, currentDictionaryName, new CSimpleLangPair(direction));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String GetMorphologyDictionaryFileName(LANGID languageId) {
        try {
            return ITranslatorNative.GetMorphologyDictionaryFileName(Handle, languageId.Id);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public void InitMorphologyEngine(ArrayList<String> cComMorphologyDictionaryPaths) {
        // The paths reach the native side as an array, in the order of the list.
        String[] paths = new String[cComMorphologyDictionaryPaths.size()];
        // With an array of exactly size() elements, toArray fills paths itself; an empty list
        // sends an empty array.
        cComMorphologyDictionaryPaths.toArray(paths);
        try {
            ITranslatorNative.InitMorphologyEngine(Handle, paths);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public String GetShortTranslation(CHistoryEntry entry) {
        try {
            return ITranslatorNative.GetShortTranslation(Handle, new CSimpleHistoryEntry(entry));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean GetShortTranslations(ArrayList<CCardEntry> entries, ArrayList<String> output) {
        // One translation per entry, added to output in the order of entries.
        output.clear();
        // Each CCardEntry is converted before the try block, so if a CSimpleCardEntry constructor
        // throws, the exception is not routed to the errors handler. Example: two entries give a
        // two-element array, with i running 0 and 1; an empty list sends an empty array.
        CSimpleCardEntry[] simpleEntries = new CSimpleCardEntry[entries.size()];
        for (int i = 0; i < simpleEntries.length; ++i) {
            simpleEntries[i] = new CSimpleCardEntry(entries.get(i));
        }
        try {
            return ITranslatorNative.GetShortTranslations(Handle, simpleEntries, output);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String TranslateAbbreviation(String abriviation, String abriviationDictionaryName) {
        try {
            return ITranslatorNative.TranslateAbbreviation(Handle, abriviation, abriviationDictionaryName);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }
}
