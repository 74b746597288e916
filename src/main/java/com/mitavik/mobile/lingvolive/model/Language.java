/*
 * Gson-mapped, Parcelable language with a numeric id, a localized name and an abbreviation, plus
 * static helpers that look languages up by id or abbreviation, find a list position and compare
 * single languages or lists. Identity rests on the id alone: equals, hashCode, searchPosition and
 * the static equals overloads all depend on mLangId, so two objects with different names but the
 * same id count as the same language.
 */
package com.mitavik.mobile.lingvolive.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.mitavik.mobile.lingvolive.lang.LangData;
import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class Language implements Parcelable {

    @SerializedName("langId")
    private int mLangId;

    @SerializedName("name")
    private String mLocalizedName;

    @SerializedName("abbrev")
    private String mAbbrev;

    //
    // static
    //
    public static Language search(String abbrev, Language[] langs) {
        // Matches case-insensitively using the default locale; a null or empty abbrev or a null
        // array gives null, and the first match in array order wins.
        if (null == abbrev || abbrev.isEmpty() || null == langs) return null;

        final String abbrevUpper = abbrev.toUpperCase(Locale.getDefault());

        for (Language lang : langs) {
            if (abbrevUpper.equals(lang.getAbbrev().toUpperCase(Locale.getDefault()))) {
                return lang;
            }
        }

        return null;
    }

    /**
     * Linear scan by id; a null array or no match gives null.
     */
    public static Language search(int langId, Language[] langs) {
        if (null != langs) {
            for (Language lang : langs) {
                if (langId == lang.getLangId()) {
                    return lang;
                }
            }
        }

        return null;
    }

    /**
     * The same id lookup over the languages held by langData; a null array from it gives null.
     */
    @Nullable
    public static Language search(@NonNull LangData langData, int langId) {
        final Language[] langs = langData.getLangs();
        if (langs != null) {
            for (Language lang : langs) {
                if (langId == lang.getLangId()) {
                    return lang;
                }
            }
        }

        return null;
    }

    /**
     * Abbreviation lookup over langData; both sides are upper-cased with the default locale, so en
     * matches EN.
     */
    @Nullable
    public static Language search(@NonNull LangData langData, @NonNull String abbrev) {
        final Language[] langs = langData.getLangs();
        if (langs != null) {
            final String abbrevToUpper = abbrev.toUpperCase();
            for (Language lang : langs) {
                if (TextUtils.equals(abbrevToUpper, lang.getAbbrev().toUpperCase())) {
                    return lang;
                }
            }
        }
        return null;
    }


    /**
     * Returns the index of the first element with the same id, or -1 when either argument is null
     * or nothing matches.
     */
    public static int searchPosition(Language lang, List<Language> langs) {
        if (null != lang && null != langs) {
            for (int i = 0, size = langs.size(); i < size; ++i) {
                if (lang.equals(langs.get(i))) {
                    return i;
                }
            }

        }

        return -1;
    }

    /**
     * Falls back to the id as text when no language matches, e.g. id 42 gives "42".
     */
    @NonNull
    public static String toLocalizedName(@NonNull LangData langData, int langId) {
        final Language lang = search(langData, langId);
        if (lang == null) {
            return String.valueOf(langId);
        }

        return lang.getLocalizedName();
    }

    /**
     * Same fallback as toLocalizedName, but returns the abbreviation.
     */
    @NonNull
    public static String toLocalizedAbbrev(@NonNull LangData langData, int langId) {
        final Language lang = search(langId, langData.getLangs());
        if (lang == null) {
            return String.valueOf(langId);
        }

        return lang.getAbbrev();
    }

    /**
     * Null-safe: two nulls are equal, one null against a language is not.
     */
    public static boolean equals(Language lang1, Language lang2) {
        return (lang1 == lang2) || (lang1 != null && lang1.equals(lang2));
    }

    /**
     * A null array equals only a null list; otherwise the array is wrapped as a list and compared
     * element by element.
     */
    public static boolean equals(Language[] list1, List<Language> list2) {
        if (null != list1) return equals(Arrays.asList(list1), list2);
        else return null == list2;
    }

    /**
     * Lists are equal when they have the same size and the languages at each index share an id;
     * order matters.
     */
    public static boolean equals(List<Language> list1, List<Language> list2) {
        if (list1 == list2) return true;
        if (null == list1 || null == list2) return false;


        int list1Size = list1.size();
        if (list1Size != list2.size()) return false;

        for (int i = 0, size = list1Size; i < size; ++i) {
            if (!equals(list1.get(i), list2.get(i))) return false;
        }

        return true;
    }


    //
    // non static
    //

    public int getLangId() {
        return mLangId;
    }

    public void setLangId(int langId) {
        this.mLangId = langId;
    }

    public String getLocalizedName() {
        return mLocalizedName;
    }

    public void setLocalizedName(String localizedName) {
        this.mLocalizedName = localizedName;
    }

    public String getAbbrev() {
        return mAbbrev;
    }

    public void setAbbrev(String abbrev) {
        this.mAbbrev = abbrev;
    }

    /**
     * Only mLangId takes part; name and abbreviation are ignored.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (null == obj || !(obj instanceof Language)) return false;

        final Language lang = (Language) obj;
        return this.mLangId == lang.mLangId;
    }

    @Override
    public int hashCode() {
        // Starting from 0, the hash works out to mLangId itself, which keeps it consistent with
        // equals.
        int hash = 0;
        hash = hash * 31 + mLangId;

        return hash;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order must match createFromParcel: id, then name, then abbreviation.
        dest.writeInt(mLangId);
        dest.writeString(mLocalizedName);
        dest.writeString(mAbbrev);
    }

    public static final Creator<Language> CREATOR = new Creator<Language>() {
        @Override
        public Language createFromParcel(Parcel source) {
            final Language lang = new Language();
            
            lang.mLangId = source.readInt();
            lang.mLocalizedName = source.readString();
            lang.mAbbrev = source.readString();

            return lang;
        }

        @Override
        public Language[] newArray(int size) {
            return new Language[size];
        }
    };
}
