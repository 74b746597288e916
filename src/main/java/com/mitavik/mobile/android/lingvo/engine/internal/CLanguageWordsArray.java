/*
 * Java view of a native words-array object, identified only by the Handle kept in
 * CNativeObjectWrap, while the words themselves live on the native side. Every method forwards to
 * a static native in the nested ILanguageWordsArrayNative, passing the handle first. Words and
 * pairs cross as new CSimpleLanguageWord and CSimpleLangPair objects, and they come back through
 * ToCLanguageWord or ToCLanguagePair. Language sets return as boolean arrays wrapped in
 * CLingvoLanguageSet. Most methods send a CNativeErrorException to the engine's errors handler and
 * return a neutral value. SetWordLanguage and SetText instead rethrow it unchecked.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.CLanguageWord;
import com.mitavik.mobile.android.lingvo.engine.CLingvoLanguageSet;
import com.mitavik.mobile.android.lingvo.engine.ILanguageWordsArray;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

/**
 * Класс, хранящий в себе набор слов разных языков.
 */
@SuppressWarnings("ClassHasNoToStringMethod")
public class CLanguageWordsArray extends CNativeObjectWrap implements ILanguageWordsArray {

    /**
     * Wraps an already existing native handle and hands it to the superclass; no native array is
     * created here.
     */
    public CLanguageWordsArray(long handle) {
        super(handle);
    }

    @Override
    public int Size() {
        try {
            // Returns 0 after a reported native error, so a loop bounded by Size() simply runs
            // zero times.
            return ILanguageWordsArrayNative.Size(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return 0;
        }
    }

    /**
     * Index goes to native code without any Java-side bounds check; after a reported native error
     * the result is null, not an exception.
     */
    @Override
    public CLanguageWord GetAt(int Index) {
        try {
            return ILanguageWordsArrayNative.GetAt(Handle, Index).ToCLanguageWord();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public void Copy(ILanguageWordsArray Array) {
        // Copy reads the other array's Handle, so it accepts only this implementation. Any other
        // ILanguageWordsArray, and null as well, fails the instanceof test and throws
        // IllegalArgumentException before any native call.
        if (!(Array instanceof CLanguageWordsArray)) {
            throw new IllegalArgumentException();
        }
        try {
            ILanguageWordsArrayNative.Copy(Handle, ((CLanguageWordsArray) Array).Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    @Override
    public void Add(CLanguageWord Word, boolean bStoreCopy) {
        try {
            ILanguageWordsArrayNative.Add(Handle, new CSimpleLanguageWord(Word), bStoreCopy);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    @Override
    public void DeleteAll() {
        try {
            ILanguageWordsArrayNative.DeleteAll(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    @Override
    public void DeleteEmptyWords() {
        try {
            ILanguageWordsArrayNative.DeleteEmptyWords(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    @Override
    public void SetWord(int Index, CLanguageWord Word) {
        try {
            ILanguageWordsArrayNative.SetWord(Handle, Index, new CSimpleLanguageWord(Word));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    /**
     * Unlike most methods here, a native error is rethrown as an unchecked RuntimeException
     * wrapping the cause, so the caller must expect it and the errors handler is not called. The
     * language crosses as its int Id.
     */
    @Override
    public void SetWordLanguage(int Index, LANGID Language) {
        try {
            ILanguageWordsArrayNative.SetWordLanguage(Handle, Index, Language.Id);
        } catch (CNativeErrorException e) {
            throw new RuntimeException("ILanguageWordsArrayNative.SetWordLanguage error", e);
        }
    }

    /**
     * Like SetWordLanguage, this rethrows native errors as RuntimeException instead of returning
     * false, so a false result always comes from the native side itself.
     */
    @Override
    public boolean SetText(String Text, CLanguagePair Pair) {
        try {
            return ILanguageWordsArrayNative.SetText(Handle, Text, new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("ILanguageWordsArrayNative.SetText error", e);
        }
    }

    /**
     * The language is passed as its int Id; a reported native error yields null rather than an
     * empty string.
     */
    @Override
    public String GetText(LANGID Language) {
        try {
            return ILanguageWordsArrayNative.GetText(Handle, Language.Id);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public CLanguagePair GetMainLanguage() {
        try {
            return ILanguageWordsArrayNative.GetMainLanguage(Handle).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public void SetMainLanguage(CLanguagePair Pair) {
        try {
            ILanguageWordsArrayNative.SetMainLanguage(Handle, new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
        }
    }

    /**
     * The native side returns a boolean array, which is wrapped in a new CLingvoLanguageSet; a
     * reported error yields null, not an empty set.
     */
    @Override
    public CLingvoLanguageSet GetBestLanguages() {
        try {
            return new CLingvoLanguageSet(ILanguageWordsArrayNative.GetBestLanguages(Handle));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Same shape as GetBestLanguages, using the native union query over the array's words.
     */
    @Override
    public CLingvoLanguageSet GetLanguagesUnion() {
        try {
            return new CLingvoLanguageSet(ILanguageWordsArrayNative.GetLanguagesUnion(Handle));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Index is forwarded unchecked; false is returned both for a native false and after a reported
     * error.
     */
    @Override
    public boolean HasSpace(int Index) {
        try {
            return ILanguageWordsArrayNative.HasSpace(Handle, Index);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * The native word is converted through ToCLanguageWord; a reported native error yields null.
     */
    @Override
    public CLanguageWord First() {
        try {
            return ILanguageWordsArrayNative.First(Handle).ToCLanguageWord();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Returns true, in line with the nested native class below extending IObject.
     */
    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return true;
    }

    /**
     * Holds the static native entry points that take the array's handle. Names and signatures bind
     * to native symbols under JNI, so they must not be renamed.
     */
    private static class ILanguageWordsArrayNative extends IObject {
        public static native int Size(long Handle) throws CNativeErrorException;

        public static native CSimpleLanguageWord GetAt(long Handle, int Index) throws CNativeErrorException;

        public static native void Copy(long Handle, long wordsArrayHandle) throws CNativeErrorException;

        public static native void Add(long Handle, CSimpleLanguageWord languageWord, boolean bOriginal) throws CNativeErrorException;

        public static native void DeleteAll(long Handle) throws CNativeErrorException;

        public static native void DeleteEmptyWords(long Handle) throws CNativeErrorException;

        public static native void SetWord(long Handle, int Index, CSimpleLanguageWord LanguageWord) throws CNativeErrorException;

        public static native void SetWordLanguage(long Handle, int Index, int LanguageId) throws CNativeErrorException;

        public static native boolean SetText(long Handle, String Text, CSimpleLangPair LangPair) throws CNativeErrorException;

        public static native String GetText(long Handle, int LanguageId) throws CNativeErrorException;

        public static native CSimpleLangPair GetMainLanguage(long Handle) throws CNativeErrorException;

        public static native void SetMainLanguage(long Handle, CSimpleLangPair LanguagePair) throws CNativeErrorException;

        public static native boolean[] GetBestLanguages(long Handle) throws CNativeErrorException;

        public static native boolean[] GetLanguagesUnion(long Handle) throws CNativeErrorException;

        public static native boolean HasSpace(long Handle, int Index) throws CNativeErrorException;

        public static native CSimpleLanguageWord First(long Handle) throws CNativeErrorException;

    }
}
