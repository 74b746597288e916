/*
 * Reads the properties of one native dictionary: its path, name, annotation per language, language
 * pair, icon data, word count, sound archive and morphology file names, and several yes-or-no
 * flags. All members are read-only queries, and each is one native call with the Handle from the
 * constructor. Nothing is cached, so repeated calls ask the native side again. The LANGID argument
 * and the CSimpleLangPair result are the only values converted between Java and native forms.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

/**
 * Wraps a native dictionary handle. Each method forwards Handle to the matching native call. A
 * native failure goes to the engine's errors handler, and the method returns null, false or 0.
 */
public class CDictionary extends CNativeObjectWrap implements IDictionary {

    /**
     * One static native method per public query, each taking the raw handle first; GetAnnotation
     * alone also takes a language, as a plain int.
     */
    private static class IDictionaryNative {
        public static native String Path(long handle) throws CNativeErrorException;

        public static native String Name(long handle) throws CNativeErrorException;

        public static native String GetAnnotation(long handle, int languageId) throws CNativeErrorException;

        public static native CSimpleLangPair LanguagePair(long handle) throws CNativeErrorException;

        public static native boolean IsMitavikDictionary(long handle) throws CNativeErrorException;

        public static native boolean IsStaffDictionary(long handle) throws CNativeErrorException;

        public static native String IconPath(long handle) throws CNativeErrorException;

        public static native String IconCommonName(long handle) throws CNativeErrorException;

        public static native int GetIconIndex(long handle) throws CNativeErrorException;

        public static native boolean IsEmpty(long handle) throws CNativeErrorException;

        public static native String SoundArchiveName(long handle) throws CNativeErrorException;

        public static native int GetWordsCount(long handle) throws CNativeErrorException;

        public static native boolean HasLicense(long handle) throws CNativeErrorException;

        public static native boolean IsEnabled(long handle) throws CNativeErrorException;

        public static native String GetMorphologyDictionaryFileName(long handle) throws CNativeErrorException;
    }

    /**
     * The handle is passed unchanged to the base class, and every method here reads it back as
     * Handle.
     */
    public CDictionary(long handle) {
        super(handle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public String Path() {
        try {
            return IDictionaryNative.Path(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String Name() {
        try {
            return IDictionaryNative.Name(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String GetAnnotation(LANGID LanguageID) {
        try {
            return IDictionaryNative.GetAnnotation(Handle, LanguageID.Id);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public CLanguagePair LanguagePair() {
        try {
            return IDictionaryNative.LanguagePair(Handle).ToCLanguagePair();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean IsMitavikDictionary() {
        try {
            return IDictionaryNative.IsMitavikDictionary(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsStaffDictionary() {
        try {
            return IDictionaryNative.IsStaffDictionary(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String IconPath() {
        try {
            return IDictionaryNative.IconPath(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String IconCommonName() {
        try {
            return IDictionaryNative.IconCommonName(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public int GetIconIndex() {
        try {
            return IDictionaryNative.GetIconIndex(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public boolean IsEmpty() {
        try {
            return IDictionaryNative.IsEmpty(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String SoundArchiveName() {
        try {
            return IDictionaryNative.SoundArchiveName(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public int GetWordsCount() {
        try {
            return IDictionaryNative.GetWordsCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public boolean HasLicense() {
        try {
            return IDictionaryNative.HasLicense(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsEnabled() {
        try {
            return IDictionaryNative.IsEnabled(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String GetMorphologyDictionaryFileName() {
        try {
            return IDictionaryNative.GetMorphologyDictionaryFileName(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }
}
