/*
 * Wraps a native history of dictionary entries, passing the wrapped Handle to a static native
 * method in the nested holder for every interface call. Language pairs and entries cross the
 * native boundary as CSimpleLangPair and CSimpleHistoryEntry. Inputs are wrapped in those types
 * before each call, and results are turned back with ToCLanguagePair or ToCHistoryEntry. Most
 * methods report a native error through the engine's error handler and return a neutral value. The
 * Delete methods and SetIndex taking an entry instead rethrow it as a RuntimeException. Navigation
 * checks and moves act on the same handle, so a CanBack check and a following GoBack refer to one
 * native object.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CHistoryEntry;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IHistory;
import com.mitavik.mobile.android.lingvo.engine.IHistoryCallback;

import java.util.List;

public class CHistory extends CNativeObjectWrap implements IHistory {

    /**
     * JNI entry points; SetIndex and HasGroupLanguages are overloaded here, and JNI binds each
     * overload to its own native symbol by its parameter types.
     */
    private static class IHistoryNative {
        public static native void SetCallback(long handle, IHistoryCallback callback) throws CNativeErrorException;

        public static native CSimpleLangPair LanguagePair(long handle) throws CNativeErrorException;

        public static native void SetLanguagePair(long handle, CSimpleLangPair languagePair) throws CNativeErrorException;

        public static native boolean DeleteLanguage(long handle, CSimpleLangPair languagePair) throws CNativeErrorException;

        public static native boolean DeleteDirection(long handle, CSimpleLangPair languagePair) throws CNativeErrorException;

        public static native boolean DeleteGroup(long handle, CSimpleLangPair languagePair) throws CNativeErrorException;

        public static native void DeleteAll(long handle) throws CNativeErrorException;

        public static native boolean Append(long handle, CSimpleHistoryEntry entry) throws CNativeErrorException;

        public static native boolean SetCurrentWord(long handle, CSimpleHistoryEntry entry) throws CNativeErrorException;

        public static native int GetIndex(long handle) throws CNativeErrorException;

        public static native void SetIndex(long handle, int index) throws CNativeErrorException;

        public static native boolean SetIndex(long handle, CSimpleHistoryEntry entry) throws CNativeErrorException;

        public static native boolean CanBack(long handle) throws CNativeErrorException;

        public static native void GoBack(long handle) throws CNativeErrorException;

        public static native boolean CanForward(long handle) throws CNativeErrorException;

        public static native void GoForward(long handle) throws CNativeErrorException;

        public static native void GotoWordlist(long handle) throws CNativeErrorException;

        public static native boolean CanGotoPrevCard(long handle) throws CNativeErrorException;

        public static native boolean CanGotoCurrentCard(long handle) throws CNativeErrorException;

        public static native CSimpleHistoryEntry GetPreviousWord(long handle) throws CNativeErrorException;

        public static native CSimpleHistoryEntry GetCurrentWord(long handle) throws CNativeErrorException;

        public static native CSimpleHistoryEntry GetNextWord(long handle) throws CNativeErrorException;

        public static native boolean HasLanguage(long handle, CSimpleLangPair pair) throws CNativeErrorException;

        public static native boolean HasGroupLanguages(long handle) throws CNativeErrorException;

        public static native boolean HasGroupLanguages(long handle, CSimpleLangPair pair) throws CNativeErrorException;

        public static native int GetMaxEntryCountInLangsGroup(long handle) throws CNativeErrorException;

        public static native void SetMaxEntryCountInLangsGroup(long handle, int value) throws CNativeErrorException;

        public static native boolean GetLastEntriesForLanguage(long handle, CSimpleLangPair languagePair, List<CHistoryEntry> words) throws CNativeErrorException;

        public static native boolean GetLastEntriesForDirection(long handle, CSimpleLangPair languagePair, List<CHistoryEntry> words) throws CNativeErrorException;

        public static native boolean GetLastEntriesForGroupLanguages(long handle, CSimpleLangPair languagePair, List<CHistoryEntry> words) throws CNativeErrorException;

        public static native void LoadConfiguration(long handle) throws CNativeErrorException;

        public static native void SaveConfiguration(long handle) throws CNativeErrorException;
    }

    public CHistory(long handle) {
        super(handle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    /**
     * The Java callback object itself is handed to native code without any wrapper; a failure is
     * only reported, so the caller cannot tell whether the callback was installed.
     */
    @Override
    public void SetCallback(IHistoryCallback callback) {
        try {
            IHistoryNative.SetCallback(Handle, callback);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public CLanguagePair LanguagePair() {
        try {
            // The native result comes back as a CSimpleLangPair and is turned into the public
            // CLanguagePair type before returning; on failure null is returned after reporting.
            return IHistoryNative.LanguagePair(Handle).ToCLanguagePair();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public void SetLanguagePair(CLanguagePair languagePair) {
        try {
            // The public pair is wrapped in a new CSimpleLangPair on each call, because the native
            // side works only with the simple type.
            IHistoryNative.SetLanguagePair(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean DeleteLanguage(CLanguagePair languagePair) {
        // Unlike most methods here, the Delete methods bypass the error handler: a native failure
        // becomes an unchecked RuntimeException carrying the original as its cause, so it
        // propagates unless the caller catches it.
        try {
            return IHistoryNative.DeleteLanguage(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("IHistoryNative.DeleteLanguage error", e);
        }
    }

    @Override
    public boolean DeleteDirection(CLanguagePair languagePair) {
        try {
            return IHistoryNative.DeleteDirection(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("IHistoryNative.DeleteDirection error", e);
        }
    }

    @Override
    public boolean DeleteGroup(CLanguagePair languagePair) {
        try {
            return IHistoryNative.DeleteGroup(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("IHistoryNative.DeleteGroup error", e);
        }
    }

    @Override
    public void DeleteAll() {
        // DeleteAll has no result, so success shows only as the absence of an exception.
        try {
            IHistoryNative.DeleteAll(Handle);
        } catch (CNativeErrorException e) {
            throw new RuntimeException("IHistoryNative.DeleteAll error", e);
        }
    }

    @Override
    public boolean Append(CHistoryEntry word) {
        // The entry is wrapped in a CSimpleHistoryEntry before crossing to native code; false
        // means either that the native call declined it or that it failed and was reported.
        try {
            return IHistoryNative.Append(Handle, new CSimpleHistoryEntry(word));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean SetCurrentWord(CHistoryEntry word) {
        try {
            // Uses the same wrapping as Append; a native failure gives false after reporting
            // rather than an exception.
            return IHistoryNative.SetCurrentWord(Handle, new CSimpleHistoryEntry(word));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public int GetIndex() {
        try {
            // Failure gives -1 rather than the 0 used by the other int getters here, so a failed
            // read is not confused with index 0.
            return IHistoryNative.GetIndex(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return -1;
        }
    }

    @Override
    public void SetIndex(int index) {
        // This overload only reports failures and returns normally, whereas the entry overload
        // below returns a boolean and rethrows failures as a RuntimeException.
        try {
            IHistoryNative.SetIndex(Handle, index);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean SetIndex(CHistoryEntry w) {
        try {
            // Selects a position by entry rather than by number; the boolean comes straight from
            // native code, and errors escape as RuntimeException.
            return IHistoryNative.SetIndex(Handle, new CSimpleHistoryEntry(w));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("IHistoryNative.SetIndex error", e);
        }
    }

    @Override
    public boolean CanBack() {
        // A failure reports and returns false, which reads the same as having no earlier entry.
        try {
            return IHistoryNative.CanBack(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void GoBack() {
        try {
            // GoBack does not call CanBack itself; pairing the check with the move is left to the
            // caller or to native code.
            IHistoryNative.GoBack(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean CanForward() {
        try {
            // Forward counterpart of CanBack, with the same false-on-failure result.
            return IHistoryNative.CanForward(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void GoForward() {
        try {
            // Like GoBack, this does not check CanForward first.
            IHistoryNative.GoForward(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void GotoWordlist() {
        try {
            // Errors are only reported, so a failed jump leaves the caller with no signal.
            IHistoryNative.GotoWordlist(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean CanGotoPrevCard() {
        try {
            // Returns false both when moving to the previous card is not allowed and when the
            // native query fails.
            return IHistoryNative.CanGotoPrevCard(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean CanGotoCurrentCard() {
        try {
            // Same error contract as CanGotoPrevCard.
            return IHistoryNative.CanGotoCurrentCard(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public CHistoryEntry GetPreviousWord() {
        try {
            // The native CSimpleHistoryEntry is converted to the public CHistoryEntry; after a
            // reported failure null is returned instead.
            return IHistoryNative.GetPreviousWord(Handle).ToCHistoryEntry();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public CHistoryEntry GetCurrentWord() {
        try {
            // Same conversion and null-on-failure contract as GetPreviousWord.
            return IHistoryNative.GetCurrentWord(Handle).ToCHistoryEntry();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public CHistoryEntry GetNextWord() {
        try {
            // Same conversion and null-on-failure contract as GetPreviousWord.
            return IHistoryNative.GetNextWord(Handle).ToCHistoryEntry();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean HasLanguage(CLanguagePair languagePair) {
        try {
            // The pair is wrapped into a CSimpleLangPair for the query; false covers both a
            // missing language and a reported failure.
            return IHistoryNative.HasLanguage(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasGroupLanguages(CLanguagePair languagePair) {
        try {
            // Takes the pair argument; the no-argument overload at the end of the class calls the
            // other native overload on the same handle.
            return IHistoryNative.HasGroupLanguages(Handle, new CSimpleLangPair(languagePair));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public int GetMaxEntryCountInLangsGroup() {
        try {
            // Returns 0 after a reported failure, which is indistinguishable from a stored limit
            // of 0.
            return IHistoryNative.GetMaxEntryCountInLangsGroup(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public void SetMaxEntryCountInLangsGroup(int value) {
        try {
            // The value goes to native code unchanged, with no range check on the Java side.
            IHistoryNative.SetMaxEntryCountInLangsGroup(Handle, value);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean GetLastEntriesForLanguage(CLanguagePair languagePair, List<CHistoryEntry> words) {
        // The caller's list is emptied first so stale items from earlier calls don't remain; the
        // list object itself is then handed to the native call.
        words.clear();

        CSimpleLangPair langPair = new CSimpleLangPair(languagePair);
        try {
            // The boolean result comes straight from native code; after a reported failure it is
            // false.
            return IHistoryNative.GetLastEntriesForLanguage(Handle, langPair, words);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetLastEntriesForDirection(CLanguagePair languagePair, List<CHistoryEntry> words) {
        // Same clear-then-pass pattern as GetLastEntriesForLanguage, here using the direction
        // query.
        words.clear();
        CSimpleLangPair langPair = new CSimpleLangPair(languagePair);
        try {
            return IHistoryNative.GetLastEntriesForDirection(Handle, langPair, words);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetLastEntriesForGroupLanguages(CLanguagePair languagePair, List<CHistoryEntry> words) {
        // Same clear-then-pass pattern, here using the group-languages query.
        words.clear();
        CSimpleLangPair langPair = new CSimpleLangPair(languagePair);
        try {
            return IHistoryNative.GetLastEntriesForGroupLanguages(Handle, langPair, words);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetLastEntriesForCurrentLanguagePair(CHistoryEntriesForLanguagePair langEntries) {
        throw new RuntimeException("GetLastEntriesForCurrentLanguagePair is not implemented");
    }

    @Override
    public void LoadConfiguration() {
        try {
            // Loading and saving act on the native object only; a failure is reported and the
            // method returns normally.
            IHistoryNative.LoadConfiguration(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void SaveConfiguration() {
        try {
            // Like LoadConfiguration, a failed save is only reported, so callers get no indication
            // that nothing was written.
            IHistoryNative.SaveConfiguration(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean HasGroupLanguages() {
        try {
            // Calls the handle-only native overload; a failure is reported and reads as false.
            return IHistoryNative.HasGroupLanguages(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }
}
