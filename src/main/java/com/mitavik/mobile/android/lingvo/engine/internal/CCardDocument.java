/*
 * Wraps a native card document, passing the inherited Handle as the first argument to a matching
 * static native method in the nested ICardDocumentNative class. Objects that native code returns
 * as handles, such as dictionaries and card content, come back as new CDictionary or CCardData
 * wrappers. Most methods catch CNativeErrorException, pass its message to CLingvoEngine's errors
 * handler and return a fallback of false, null, 0 or -1. GetParameters, SetParameters,
 * GetDictionaryNames and DictionaryNamesCount instead rethrow it as an unchecked RuntimeException.
 * The two list methods first ask for a count, size an array to it, let native code fill the array,
 * then copy the entries into the caller's list.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CCardParameters;
import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.ICardData;
import com.mitavik.mobile.android.lingvo.engine.ICardDocument;
import com.mitavik.mobile.android.lingvo.engine.IDictionary;

import java.util.ArrayList;

public class CCardDocument extends CNativeObjectWrap implements ICardDocument {
    public CCardDocument(long nativeHandle) {
        super(nativeHandle);
    }

    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return true;
    }

    @Override
    public CCardParameters GetParameters() {
        try {
            // The native layer returns a CSimpleCardParameters, which is converted to the public
            // CCardParameters; a native failure is not sent to the errors handler but escapes as a
            // RuntimeException.
            return ICardDocumentNative.GetParameters(Handle).toCCardParametrs();
        }
        catch (CNativeErrorException e) {
            throw new RuntimeException("ICardDocumentNative.GetParameters error", e);
        }
    }

    @Override
    public boolean SetParameters(CCardParameters params) {
        try {
            // The public parameters are passed to native code as a new CSimpleCardParameters built
            // from params, the reverse of the conversion in GetParameters.
            return ICardDocumentNative.SetParameters(Handle, new CSimpleCardParameters(params));
        } catch (CNativeErrorException e) {
            throw new RuntimeException("ICardDocumentNative.SetParameters error", e);
        }
    }

    @Override
    public boolean IsEmpty() {
        try {
            return ICardDocumentNative.IsEmpty(Handle);
        } catch (CNativeErrorException e) {
            // On failure the result is false, so a caller cannot tell a failed call from a
            // document that is not empty.
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public String Name() {
        try {
            return ICardDocumentNative.Name(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public CLanguagePair Direction() {
        try {
            // The native CSimpleLangPair is converted to the public CLanguagePair; Languages below
            // follows the same steps.
            return ICardDocumentNative.Direction(Handle).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public CLanguagePair Languages() {
        try {
            return ICardDocumentNative.Languages(Handle).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public String ActiveDictionaryName() {
        try {
            return ICardDocumentNative.ActiveDictionaryName(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public boolean IsFullView() {
        try {
            return ICardDocumentNative.IsFullView(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasOptionalData() {
        try {
            return ICardDocumentNative.HasOptionalData(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public int MaxCardTextLength() {
        try {
            return ICardDocumentNative.MaxCardTextLength(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            // A failed call reports a maximum length of 0.
            return 0;
        }
    }

    @Override
    public boolean IsCardContentUsed() {
        try {
            return ICardDocumentNative.IsCardContentUsed(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean SetIsCardContentUsed(boolean isCardContentUsed) {
        try {
            return ICardDocumentNative.SetIsCardContentUsed(Handle, isCardContentUsed);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean Update() {
        try {
            return ICardDocumentNative.Update(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public IDictionary GetActiveDictionary() {
        try {
            // Each call builds a fresh CDictionary around whatever handle the native call
            // returned.
            return new CDictionary(ICardDocumentNative.GetActiveDictionary(Handle));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public int DictionaryIndex() {
        try {
            return ICardDocumentNative.DictionaryIndex(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            // The fallback here is -1, whereas DictionaryCount falls back to 0.
            return -1;
        }
    }

    @Override
    public int DictionaryCount() {
        try {
            return ICardDocumentNative.DictionaryCount(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return 0;
        }
    }

    @Override
    public boolean SelectDictionary(int index) {
        try {
            return ICardDocumentNative.SelectDictionary(Handle, index);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    @Override
    public boolean GetDictionaries(ArrayList<IDictionary> dictionaryList) {
        // Clearing first means that on every return path, including failure, the list holds only
        // entries from this call.
        dictionaryList.clear();
        boolean isError = false;
        // DictionaryCount handles its own errors and returns 0 on failure, so a failed count makes
        // this method return true with an empty list.
        int count = DictionaryCount();
        if(count == 0)
            return true;
        // The array is sized to the count just read, and native code writes one handle into each
        // slot.
        long[] dicHandles = new long[count];
        dictionaryList.ensureCapacity(count);
        try {
            // If the native call returns false, isError is set, the copy loop below never runs,
            // and the method returns false with an empty list.
            isError = !ICardDocumentNative.GetDictionaries(Handle, dicHandles);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
        // a zero handle marks a failure and stops the loop
        for(int i = 0; i < count && !isError; ++i) {
            // Example: with count 3 and handles {h1, 0, h3}, h1 is added, the 0 at index 1 sets
            // isError and ends the loop, and the method returns false with one dictionary in the
            // list.
            if(dicHandles[i] != 0)
                dictionaryList.add(new CDictionary(dicHandles[i]));
            else
                isError = true;
        }
        return !isError;
    }

    @Override
    public boolean GetDictionaryNames(ArrayList<String> dictionaryNames) {
        dictionaryNames.clear();
        boolean isError = false;
        // The count comes from DictionaryNamesCount, a separate native query from DictionaryCount,
        // and a failure there throws rather than returning 0.
        int count = DictionaryNamesCount();
        if(count == 0)
            return true;
        String[] names = new String[count];
        dictionaryNames.ensureCapacity(count);

        try {
            isError = !ICardDocumentNative.GetDictionaryNames(Handle, names);
        } catch (CNativeErrorException e) {
            throw new RuntimeException("ICardDocumentNative.GetDictionaryNames error", e);
        }

        // Unlike GetDictionaries, entries are not checked, so each of the count slots is added
        // exactly as the native call left it.
        for(int i = 0; i < count && !isError; ++i)
            dictionaryNames.add(names[i]);
        return !isError;
    }

    /**
     * Used only by GetDictionaryNames to size its array.
     */
    private int DictionaryNamesCount() {
        try {

            return ICardDocumentNative.DictionaryNamesCount(Handle);
        } catch (CNativeErrorException e) {
            throw new RuntimeException("ICardDocumentNative.DictionaryNamesCount error", e);
        }
    }

    @Override
    public ICardData GetCardContent() {
        try {
            // The returned handle is wrapped in a new CCardData, and null is returned only when
            // the native call throws.
            return new CCardData(ICardDocumentNative.GetCardContent(Handle));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public String GetDslHeader() {
        try {
            return ICardDocumentNative.GetDslHeader(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public String GetDslArticle() {
        try {
            return ICardDocumentNative.GetDslArticle(Handle);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    @Override
    public String GetArticleAsHtml(boolean includeWave, boolean includeTranscription) {
        try {
            // includeWave and includeTranscription are passed on in that order, as the native
            // parameters b and b2.
            return ICardDocumentNative.GetArticleAsHtml(Handle, includeWave, includeTranscription);
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Every native method takes the document handle as its first argument and declares
     * CNativeErrorException; the array-filling methods write into the array the caller supplies.
     */
    private static class ICardDocumentNative extends IObject{
        public static native CSimpleCardParameters GetParameters (long nativeHandle) throws CNativeErrorException;
        public static native boolean SetParameters (long nativeHandle, CSimpleCardParameters par) throws CNativeErrorException;
        public static native boolean IsEmpty (long nativeHandle) throws CNativeErrorException;
        public static native String Name (long nativeHandle) throws CNativeErrorException;
        public static native CSimpleLangPair Direction (long nativeHandle) throws CNativeErrorException;
        public static native CSimpleLangPair Languages (long nativeHandle) throws CNativeErrorException;
        public static native String ActiveDictionaryName (long nativeHandle) throws CNativeErrorException;
        public static native boolean IsFullView (long nativeHandle) throws CNativeErrorException;
        public static native boolean HasOptionalData (long nativeHandle) throws CNativeErrorException;
        public static native int MaxCardTextLength (long nativeHandle) throws CNativeErrorException;
        public static native boolean IsCardContentUsed (long nativeHandle) throws CNativeErrorException;
        public static native boolean SetIsCardContentUsed (long nativeHandle, boolean isUse) throws CNativeErrorException;
        public static native boolean Update (long nativeHandle) throws CNativeErrorException;

        public static native long GetActiveDictionary(long nativeHandle) throws CNativeErrorException;
        public static native int DictionaryIndex(long nativeHandle) throws CNativeErrorException;
        public static native int DictionaryCount(long nativeHandle) throws CNativeErrorException;
        public static native boolean SelectDictionary(long nativeHandle, int index)  throws CNativeErrorException;
        public static native boolean GetDictionaries(long nativeHandle, long[] dicList) throws CNativeErrorException;

        public static native boolean GetDictionaryNames(long nativeHandle, String[] arrNames) throws CNativeErrorException;
        public static native int DictionaryNamesCount(long nativeHandle)throws CNativeErrorException;
        public static native long GetCardContent(long nativeHandle) throws CNativeErrorException;

        public static native String GetDslHeader(long nativeHandle) throws CNativeErrorException;
        public static native String GetDslArticle(long nativeHandle) throws CNativeErrorException;
        public static native String GetArticleAsHtml(long nativeHandle, boolean b, boolean b2) throws CNativeErrorException;
    }
}
