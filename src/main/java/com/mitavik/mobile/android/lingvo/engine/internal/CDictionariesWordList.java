/*
 * Gives Java code a view of one native word list. It sets or reads the search string, reads items
 * by index along with count and buffering figures, and reads or moves the selection. Every public
 * method is one native call with the Handle from the constructor, so no list contents are cached
 * in Java and each read reflects the native state at that moment. SetSearchString, SelectItem and
 * the SetBufferedItemCount overloads are the calls here that send new values to that state.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesWordList;
import com.mitavik.mobile.android.lingvo.engine.LANGID;

/**
 * Wraps the engine's native word list window: the headings of the current language pair that
 * follow the search string. Each method forwards Handle to the matching native call; a native
 * failure goes to the engine's errors handler and the method returns null, false or 0.
 */
public class CDictionariesWordList extends CNativeObjectWrap implements IDictionariesWordList {

    /**
     * One native entry point per public method; the two SetBufferedItemCount overloads differ only
     * in whether a count is sent.
     */
    private static class IDictionariesWordListNative {
        public static native boolean SetBufferedItemCount(long handle) throws CNativeErrorException;

        public static native boolean SetBufferedItemCount(long handle, int count) throws CNativeErrorException;

        public static native int Count(long handle) throws CNativeErrorException;

        public static native boolean IsEmpty(long handle) throws CNativeErrorException;

        public static native boolean IsCountKnown(long handle) throws CNativeErrorException;

        public static native String Item(long handle, int index) throws CNativeErrorException;

        public static native String SearchString(long handle) throws CNativeErrorException;

        public static native int BufferedItemCount(long handle) throws CNativeErrorException;

        public static native boolean SetSearchString(long handle, String s) throws CNativeErrorException;

        public static native CSimpleLangPair Direction(long handle) throws CNativeErrorException;

        public static native int Language(long handle) throws CNativeErrorException;

        public static native String GetSelectedWord(long handle) throws CNativeErrorException;

        public static native int GetSelectedIndex(long handle) throws CNativeErrorException;

        public static native boolean SelectItem(long handle, int Index) throws CNativeErrorException;
    }

    /**
     * The handle is passed unchanged to the base class, and every method here reads it back as
     * Handle.
     */
    public CDictionariesWordList(long handle) {
        super(handle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public boolean SetBufferedItemCount() {
        try {
            return IDictionariesWordListNative.SetBufferedItemCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean SetBufferedItemCount(int count) {
        try {
            return IDictionariesWordListNative.SetBufferedItemCount(Handle, count);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public int Count() {
        try {
            return IDictionariesWordListNative.Count(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public boolean IsEmpty() {
        try {
            return IDictionariesWordListNative.IsEmpty(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsCountKnown() {
        try {
            return IDictionariesWordListNative.IsCountKnown(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public String Item(int index) {
        try {
            return IDictionariesWordListNative.Item(Handle, index);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String SearchString() {
        try {
            return IDictionariesWordListNative.SearchString(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public int BufferedItemCount() {
        try {
            return IDictionariesWordListNative.BufferedItemCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public boolean SetSearchString(String s) {
        try {
            return IDictionariesWordListNative.SetSearchString(Handle, s);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public CLanguagePair Direction() {
        try {
            return IDictionariesWordListNative.Direction(Handle).ToCLanguagePair();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public LANGID Language() {
        try {
            return new LANGID(IDictionariesWordListNative.Language(Handle));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public String GetSelectedWord() {
        try {
            return IDictionariesWordListNative.GetSelectedWord(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public int GetSelectedIndex() {
        try {
            return IDictionariesWordListNative.GetSelectedIndex(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            // -1 on failure, so a failed read is not taken for the first item.
            return -1;
        }
    }

    @Override
    public boolean SelectItem(int Index) {
        try {
            return IDictionariesWordListNative.SelectItem(Handle, Index);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }
}
