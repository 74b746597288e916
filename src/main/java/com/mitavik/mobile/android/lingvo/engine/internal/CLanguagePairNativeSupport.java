/*
 * Static facade over native language-pair functions, keeping no state of its own. Each public
 * method turns its arguments into native form: a CLanguagePair goes into a new CSimpleLangPair,
 * and a TLingvoSupportedLanguage becomes its int Value(). It then calls the private native method
 * of the same name in lower camel case and turns any CSimpleLangPair result back through
 * ToCLanguagePair. A CNativeErrorException is never rethrown. It is passed to CLingvoEngine's
 * errors handler, and the method returns null, false or 0 instead. So a caller cannot tell a
 * reported native failure from a real null, false or 0 result.
 */
package com.mitavik.mobile.android.lingvo.engine.internal;

import com.mitavik.mobile.android.lingvo.engine.CLanguagePair;
import com.mitavik.mobile.android.lingvo.engine.TLingvoSupportedLanguage;

import java.util.ArrayList;

/**
 * Класс-обертка для нативных функций работы с языковыми парами.
 */
public class CLanguagePairNativeSupport {

    /**
     * Both languages cross to native code as their int Value() codes, and the pair the native side
     * builds is converted back to a CLanguagePair.
     */
    public static CLanguagePair CreateLanguagePair(TLingvoSupportedLanguage SrcLang, TLingvoSupportedLanguage DestLang) {
        try {
            return createLanguagePair(SrcLang.Value(), DestLang.Value()).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Str, Name and ShortName turn a pair into a string, while Value, ValueFromName and
     * ValueFromShortName turn a string into a pair; all of them return null after a reported
     * native error.
     */
    public static String Str(CLanguagePair Pair) {
        try {
            return str(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static CLanguagePair Value(String Str) {
        try {
            CSimpleLangPair value = value(Str);
            // A null native result is passed through as null rather than dereferenced, so null
            // here means either that the native call returned null or that it threw.
            return (value != null) ? value.ToCLanguagePair() : null;
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static String Name(CLanguagePair Pair) {
        try {
            return name(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static CLanguagePair ValueFromName(String Name) {
        try {
            CSimpleLangPair value = valueFromName(Name);
            return (value != null) ? value.ToCLanguagePair() : null;
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static String ShortName(CLanguagePair Pair) {
        try {
            return shortName(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static CLanguagePair ValueFromShortName(String Str) {
        try {
            CSimpleLangPair value = valueFromShortName(Str);
            return (value != null) ? value.ToCLanguagePair() : null;
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static boolean IsSupported(CLanguagePair Pair) {
        try {
            return isSupported(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * Two-phase query: the native side first reports how many variants exist, then fills an array
     * of exactly that size. For example, a count of 3 gives a 3-element array whose pairs are
     * appended to Result in array order, and the method returns true. Result is cleared before
     * anything else. A zero count or a native error both happen before any add, so a false return
     * always leaves Result empty.
     */
    public static boolean GetDefaultLanguagePairVariants(ArrayList<CLanguagePair> Result, CLanguagePair Pair, boolean bIncludeMulti) {
        Result.clear();
        // Built once outside the try and reused, so the count call and the fill call receive the
        // same native pair object.
        CSimpleLangPair langPair = new CSimpleLangPair(Pair);
        try {
            int count = getDefaultLanguagePairVariantsCount(langPair, bIncludeMulti);
            if (count == 0) {
                return false;
            } else {
                CSimpleLangPair[] langPairs = new CSimpleLangPair[count];
                getDefaultLanguagePairVariants(langPairs, langPair, bIncludeMulti);
                for (CSimpleLangPair pair : langPairs) {
                    Result.add(pair.ToCLanguagePair());
                }
                return true;
            }
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * bTranslation is forwarded unchanged, and the native default pair is converted straight back
     * to a CLanguagePair; a native error yields null.
     */
    public static CLanguagePair DefaultLanguagePair(CLanguagePair SourceLangPair, boolean bTranslation) {
        try {
            return defaultLanguagePair(new CSimpleLangPair(SourceLangPair), bTranslation).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * A false result comes back both for a pair the native side answers no for and after a
     * reported error, so false from IsOld does not imply IsNew is true.
     */
    public static boolean IsOld(CLanguagePair Pair) {
        try {
            return isOld(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    public static boolean IsNew(CLanguagePair Pair) {
        try {
            return isNew(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return false;
        }
    }

    /**
     * ConvertToOld and ConvertToNew map a pair between the two forms that IsOld and IsNew test
     * for; each returns null after a reported native error.
     */
    public static CLanguagePair ConvertToOld(CLanguagePair Pair) {
        try {
            return convertToOld(new CSimpleLangPair(Pair)).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    public static CLanguagePair ConvertToNew(CLanguagePair Pair) {
        try {
            return convertToNew(new CSimpleLangPair(Pair)).ToCLanguagePair();
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return null;
        }
    }

    /**
     * Returns 0 after a reported native error, so a caller cannot tell a failure from a native key
     * of 0.
     */
    public static int HashKey(CLanguagePair Pair) {
        try {
            return hashKey(new CSimpleLangPair(Pair));
        } catch (CNativeErrorException e) {
            CLingvoEngine.GetErrorsHandler().HandleErrorMessage(e.getMessage());
            return 0;
        }
    }

    /**
     * Each private native method is bound to its native implementation by class, name and
     * signature under JNI, so renaming one or changing its parameters breaks that binding.
     */
    private static native CSimpleLangPair createLanguagePair(int SrcLang, int DestLang) throws CNativeErrorException;

    private static native String str(CSimpleLangPair pair) throws CNativeErrorException;

    private static native CSimpleLangPair value(String Str) throws CNativeErrorException;

    private static native String name(CSimpleLangPair pair) throws CNativeErrorException;

    private static native CSimpleLangPair valueFromName(String Name) throws CNativeErrorException;

    private static native String shortName(CSimpleLangPair pair) throws CNativeErrorException;

    private static native CSimpleLangPair valueFromShortName(String Name) throws CNativeErrorException;

    private static native boolean isSupported(CSimpleLangPair pair) throws CNativeErrorException;

    /**
     * GetDefaultLanguagePairVariants passes its bIncludeMulti flag into the parameter named
     * bTranslation here and in the fill call below.
     */
    private static native int getDefaultLanguagePairVariantsCount(CSimpleLangPair SourceLangPair, boolean bTranslation) throws CNativeErrorException;

    private static native boolean getDefaultLanguagePairVariants(CSimpleLangPair[] Result, CSimpleLangPair SourceLangPair, boolean bTranslation) throws CNativeErrorException;

    private static native CSimpleLangPair defaultLanguagePair(CSimpleLangPair SourceLangPair, boolean bTranslation) throws CNativeErrorException;

    private static native boolean isOld(CSimpleLangPair pair) throws CNativeErrorException;

    private static native boolean isNew(CSimpleLangPair pair) throws CNativeErrorException;

    private static native CSimpleLangPair convertToOld(CSimpleLangPair pair) throws CNativeErrorException;

    private static native CSimpleLangPair convertToNew(CSimpleLangPair pair) throws CNativeErrorException;

    private static native int hashKey(CSimpleLangPair pair) throws CNativeErrorException;

}
