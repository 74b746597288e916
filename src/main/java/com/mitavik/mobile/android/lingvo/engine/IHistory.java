/*
 * Declares a navigable history of looked-up entries kept per language pair, with a current index
 * that GoBack and GoForward move. Entries are read and deleted by language, direction or language
 * group, or all at once, and new ones are written with Append. Configuration is loaded and saved
 * by explicit calls, the entry cap per language group is settable, and SetCallback registers the
 * receiver of change notifications.
 */
package com.mitavik.mobile.android.lingvo.engine;

import java.util.ArrayList;
import java.util.List;

public interface IHistory {
    /**
     * Bundles a list of entries with an int index so that GetLastEntriesForCurrentLanguagePair can
     * hand back both in one argument.
     */
    static class CHistoryEntriesForLanguagePair
    {
        public ArrayList<CHistoryEntry> entries;
        public int index;
    }
    
    public abstract void SetCallback(IHistoryCallback Callback);

    public abstract CLanguagePair LanguagePair();

    public abstract void SetLanguagePair(CLanguagePair Languages);

    public abstract void GotoWordlist();

    public abstract boolean HasLanguage(CLanguagePair Languages);

    public abstract boolean HasGroupLanguages();

    public abstract boolean HasGroupLanguages(CLanguagePair Languages);

    public abstract CHistoryEntry GetCurrentWord();

    public abstract boolean SetCurrentWord(CHistoryEntry Word);

    public abstract int GetIndex();

    /**
     * The GetLastEntries methods fill the caller's list and return a boolean status.
     */
    public abstract boolean GetLastEntriesForLanguage(
            CLanguagePair CLanguagesPair, List<CHistoryEntry> Entries
            );

    public abstract boolean GetLastEntriesForDirection(
            CLanguagePair LanguagesPair, List<CHistoryEntry> Entries);

    public abstract CHistoryEntry GetPreviousWord();

    public abstract CHistoryEntry GetNextWord();

    public abstract boolean GetLastEntriesForGroupLanguages(
            CLanguagePair LanguagesPair, List<CHistoryEntry> Entries);

    public abstract boolean GetLastEntriesForCurrentLanguagePair(
            CHistoryEntriesForLanguagePair Entries);

    public abstract boolean Append(CHistoryEntry Word);

    /**
     * SetIndex is overloaded: by entry, which returns a boolean, or by raw int position, which
     * returns nothing.
     */
    public abstract boolean SetIndex(CHistoryEntry Word);

    public abstract void SetIndex(int Index);

    public abstract void DeleteAll();

    public abstract boolean DeleteLanguage(CLanguagePair LanguagesPair);

    public abstract boolean DeleteDirection(CLanguagePair LanguagesPair);
    public abstract boolean DeleteGroup(CLanguagePair LanguagesPair);

    /**
     * The four Can checks return booleans that a caller can test before calling GoForward or
     * GoBack.
     */
    public abstract boolean CanGotoPrevCard();

    public abstract boolean CanGotoCurrentCard();

    public abstract boolean CanForward();

    public abstract boolean CanBack();

    public abstract void GoForward();

    public abstract void GoBack();

    public abstract void LoadConfiguration();

    public abstract void SaveConfiguration();

    public abstract void SetMaxEntryCountInLangsGroup(int Count);

    public abstract int GetMaxEntryCountInLangsGroup();

}
