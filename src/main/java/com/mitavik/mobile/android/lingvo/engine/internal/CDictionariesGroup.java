/*
 * Lets Java code read and change one native dictionary group. Each public method is a thin shell
 * around one static method of the nested native holder class, and passes it the Handle given to
 * the constructor. Queries read counts, flags and names. Edits activate, enable, move, sort or
 * remove dictionaries by name or by position, and their boolean results come straight from native
 * code. Java lists are copied into String arrays on the way in, and the two name readers use a
 * count call followed by a fill call on the way out. Nothing but the handle is held here, so every
 * answer is read from the native group at call time.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.IDictionariesGroup;
import com.mitavik.mobile.android.lingvo.engine.IDictionaryState;
import com.mitavik.mobile.android.lingvo.engine.IGroupStatistics;

import java.util.Collections;
import java.util.List;

/**
 * Wraps the native group of dictionaries of one language pair. Each method forwards Handle to the
 * matching native call; a native failure goes to the engine's errors handler and the method
 * returns null, false, 0 or nothing. States and statistics come back as handles wrapped in new
 * CDictionaryState and CGroupStatistics objects on every call.
 */
public class CDictionariesGroup extends CNativeObjectWrap implements IDictionariesGroup {

    /**
     * Declares one native entry point per public operation, each taking the raw handle as its
     * first argument. Overloads with a String or a String[] argument choose between the
     * single-name and the many-name native routine. Being private and static, these are reached
     * only through the instance methods below.
     */
    private static class IDictionariesGroupNative {
        public static native CSimpleLangPair LanguagePair(long handle) throws CNativeErrorException;

        public static native int Count(long handle) throws CNativeErrorException;

        public static native boolean IsEmpty(long handle) throws CNativeErrorException;

        public static native boolean IsEnabled(long handle) throws CNativeErrorException;

        public static native boolean HasDictionaries(long handle) throws CNativeErrorException;

        public static native boolean HasDictionary(long handle, String DictionaryName) throws CNativeErrorException;

        public static native long GetState(long handle, int Index) throws CNativeErrorException;

        public static native boolean SetDictionaryActive(long handle, String DictionaryName, boolean Active) throws CNativeErrorException;

        public static native boolean SetDictionaryActive(long handle, String[] DictionaryNames, boolean Active) throws CNativeErrorException;

        public static native boolean SetAllDictionariesActive(long handle, boolean Active) throws CNativeErrorException;

        public static native boolean IsDictionaryActive(long handle, String DictionaryName) throws CNativeErrorException;

        public static native void MoveDictionary(long handle, int FromPos, int ToPos) throws CNativeErrorException;

        public static native void MoveDictionary(long handle, String Left, String Right) throws CNativeErrorException;

        public static native boolean RemoveDictionary(long handle, String Dictionary) throws CNativeErrorException;

        public static native boolean RemoveDictionaries(long handle, String[] Dictionaries) throws CNativeErrorException;

        public static native boolean RemoveAllDictionaries(long handle) throws CNativeErrorException;

        public static native boolean Enable(long handle, boolean Enable) throws CNativeErrorException;

        public static native boolean IsDictionaryEnable(long handle, String Dictionary) throws CNativeErrorException;

        public static native long Statistics(long handle) throws CNativeErrorException;

        public static native void SortByPriority(long handle, boolean AAscending) throws CNativeErrorException;

        /**
         * The Java side reads this count first and uses it to size the String array it then passes
         * to GetAllDictionaryNames.
         */
        public static native int GetAllDictionaryNamesCount(long handle) throws CNativeErrorException;

        public static native boolean GetAllDictionaryNames(long handle, String[] DictionaryNames) throws CNativeErrorException;

        /**
         * Read first by GetEnabledDictionaryNames to size the array that the enabled-names fill
         * call receives.
         */
        public static native int GetEnabledDictionaryNamesCount(long handle) throws CNativeErrorException;

        public static native boolean GetEnabledDictionaryNames(long handle, String[] DictionaryNames) throws CNativeErrorException;

        public static native boolean SetTheOnlyDictionaryActive(long handle, String DictionaryName) throws CNativeErrorException;

        public static native boolean HasEnabledDictionaries(long handle) throws CNativeErrorException;

        public static native boolean HasEnabledAndLicensedDictionaries(long handle) throws CNativeErrorException;

        public static native boolean HasActiveAndEnabledDictionaries(long handle) throws CNativeErrorException;
    }

    /**
     * The handle goes to the base class unchanged, and every native call in this class later reads
     * it back as Handle.
     */
    public CDictionariesGroup(long handle) {
        super(handle);
    }

    /**
     * Returns the constant false for this wrapper; the native methods this class calls are all
     * declared in IDictionariesGroupNative.
     */
    @Override
    protected boolean IsNativeInterfaceInheritedFromIObject() {
        return false;
    }

    @Override
    public CLanguagePair LanguagePair() {
        try {
            return IDictionariesGroupNative.LanguagePair(Handle).ToCLanguagePair();
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public int Count() {
        try {
            return IDictionariesGroupNative.Count(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
    }

    @Override
    public boolean IsEmpty() {
        try {
            return IDictionariesGroupNative.IsEmpty(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsEnabled() {
        try {
            return IDictionariesGroupNative.IsEnabled(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasDictionaries() {
        try {
            return IDictionariesGroupNative.HasDictionaries(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasDictionary(String DictionaryName) {
        try {
            return IDictionariesGroupNative.HasDictionary(Handle, DictionaryName);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public IDictionaryState GetState(int Index) {
        try {
            return new CDictionaryState(IDictionariesGroupNative.GetState(Handle, Index));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public boolean SetDictionaryActive(String DictionaryName, boolean Active) {
        try {
            return IDictionariesGroupNative.SetDictionaryActive(Handle, DictionaryName, Active);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean SetDictionaryActive(List<String> DictionaryName, boolean Active) {
        // The names cross the native boundary as an array in the order of the list.
        String[] names = new String[DictionaryName.size()];
        // Because the array has exactly size() elements, List.toArray stores the elements into
        // names itself, so its return value is not needed; an empty list sends an empty array.
        DictionaryName.toArray(names);
        try {
            return IDictionariesGroupNative.SetDictionaryActive(Handle, names, Active);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean SetAllDictionariesActive(boolean Active) {
        try {
            return IDictionariesGroupNative.SetAllDictionariesActive(Handle, Active);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsDictionaryActive(String DictionaryName) {
        try {
            return IDictionariesGroupNative.IsDictionaryActive(Handle, DictionaryName);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public void MoveDictionary(int FromPos, int ToPos) {
        try {
            IDictionariesGroupNative.MoveDictionary(Handle, FromPos, ToPos);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public void MoveDictionary(String Left, String Right) {
        try {
            IDictionariesGroupNative.MoveDictionary(Handle, Left, Right);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public boolean RemoveDictionary(String Dictionary) {
        try {
            return IDictionariesGroupNative.RemoveDictionary(Handle, Dictionary);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean RemoveDictionaries(List<String> Dictionaries) {
        // Same list-to-array step as the list overload of SetDictionaryActive: an array of the
        // list's size is filled in place by toArray, in list order.
        String[] names = new String[Dictionaries.size()];
        Dictionaries.toArray(names);
        try {
            return IDictionariesGroupNative.RemoveDictionaries(Handle, names);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean RemoveAllDictionaries() {
        try {
            return IDictionariesGroupNative.RemoveAllDictionaries(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean Enable(boolean Enable) {
        try {
            return IDictionariesGroupNative.Enable(Handle, Enable);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean IsDictionaryEnable(String Dictionary) {
        try {
            return IDictionariesGroupNative.IsDictionaryEnable(Handle, Dictionary);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public IGroupStatistics Statistics() {
        try {
            return new CGroupStatistics(IDictionariesGroupNative.Statistics(Handle));
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return null;
        }
    }

    @Override
    public void SortByPriority(boolean AAscending) {
        try {
            IDictionariesGroupNative.SortByPriority(Handle, AAscending);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
        }
    }

    @Override
    public int GetAllDictionaryNames(List<String> DictionaryNames) {
        // Two native calls: the count, then an array of exactly that length filled in place. The
        // list is cleared first and receives the names only when the fill call succeeds; the
        // number of names added is returned.
        DictionaryNames.clear();
        int count;
        try {
            // The list was already cleared, so a failing count call leaves the caller with an
            // empty list and 0.
            count = IDictionariesGroupNative.GetAllDictionaryNamesCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
        // With a count of 0 no array is made and the fill call is skipped, so the cleared list is
        // the whole answer.
        if (count == 0) {
            return 0;
        }
        String[] names = new String[count];
        try {
            // A false answer from the fill call returns 0 and leaves the list empty, even though
            // count was above 0.
            if (!IDictionariesGroupNative.GetAllDictionaryNames(Handle, names)) {
                return 0;
            }
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
        // Example: a count of 3 makes a three-element array; after a successful fill all three
        // names are appended in array order and 3 is returned, which equals the list's new size
        // because the list was cleared first.
        Collections.addAll(DictionaryNames, names);
        return count;
    }

    @Override
    public int GetEnabledDictionaryNames(List<String> DictionaryNames) {
        // Two native calls: the count, then an array of exactly that length filled in place. The
        // list is cleared first and receives the names only when the fill call succeeds; the
        // number of names added is returned.
        DictionaryNames.clear();
        int count;
        try {
            // The count comes from the enabled-names call, so the array below is sized for enabled
            // dictionaries only, not for Count().
            count = IDictionariesGroupNative.GetEnabledDictionaryNamesCount(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
        // No enabled dictionaries means no array and no fill call; the cleared list is the whole
        // answer.
        if (count == 0) {
            return 0;
        }
        String[] names = new String[count];
        try {
            // Only a true answer lets the names into the list; false returns 0 and leaves it
            // empty.
            if (!IDictionariesGroupNative.GetEnabledDictionaryNames(Handle, names)) {
                return 0;
            }
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return 0;
        }
        // Example: two enabled names give a two-element array, and both are appended in order with
        // 2 returned.
        Collections.addAll(DictionaryNames, names);
        return count;
    }

    @Override
    public boolean SetTheOnlyDictionaryActive(String DictionaryName) {
        try {
            return IDictionariesGroupNative.SetTheOnlyDictionaryActive(Handle, DictionaryName);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasEnabledDictionaries() {
        try {
            return IDictionariesGroupNative.HasEnabledDictionaries(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasEnabledAndLicensedDictionaries() {
        try {
            return IDictionariesGroupNative.HasEnabledAndLicensedDictionaries(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }

    @Override
    public boolean HasActiveAndEnabledDictionaries() {
        try {
            return IDictionariesGroupNative.HasActiveAndEnabledDictionaries(Handle);
        } catch (CNativeErrorException ex) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(ex.getMessage());
            return false;
        }
    }
}
