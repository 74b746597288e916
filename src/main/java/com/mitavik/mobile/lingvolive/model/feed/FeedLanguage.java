/*
 * Extends Language with a checked flag that takes part in equality, hashing and parcelling. The
 * copy constructor takes the id, abbreviation and localized name from a Language. CREATOR reads
 * those fields into a temporary Language and passes it to that constructor.
 */
package com.mitavik.mobile.lingvolive.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

import com.mitavik.mobile.lingvolive.model.Language;
import com.google.gson.annotations.SerializedName;

public class FeedLanguage extends Language {

    public FeedLanguage(){}

    /**
     * A null language leaves every field at its default, including checked as false.
     */
    public FeedLanguage(Language language, boolean isChecked) {
        if (language == null) {
            return;
        }
        this.setLangId(language.getLangId());
        this.setAbbrev(language.getAbbrev());
        this.setLocalizedName(language.getLocalizedName());
        setChecked(isChecked);
    }

    @SerializedName("checked")
    private boolean checked;

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    /**
     * True when both are the same reference, including both null. A null lang2 makes equals return
     * false before isChecked is reached, so this does not throw.
     */
    public static boolean equals(FeedLanguage lang1, FeedLanguage lang2) {
        return lang1 == lang2 || lang1 != null && lang1.equals(lang2) && lang1.isChecked() == lang2.isChecked();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof FeedLanguage)) return false;
        if (!super.equals(o)) return false;

        FeedLanguage language = (FeedLanguage) o;

        return checked == language.checked;

    }

    @Override
    public int hashCode() {
        int result = super.hashCode();
        // Mixes in the flag that equals compares, so equal objects keep equal hashes.
        result = 31 * result + (checked ? 1 : 0);
        return result;
    }

    public static final Parcelable.Creator<FeedLanguage> CREATOR = new Parcelable.Creator<FeedLanguage>() {
        @Override
        public FeedLanguage createFromParcel(Parcel source) {
            // Reads an int and two strings, then an int where 1 means checked. This order must
            // match what super.writeToParcel writes, followed by the int written below.
            Language language = new Language();
            language.setLangId(source.readInt());
            language.setLocalizedName(source.readString());
            language.setAbbrev(source.readString());
            boolean checked = source.readInt() == 1;
            return new FeedLanguage(language, checked);
        }
        @Override
        public FeedLanguage[] newArray(int size) {
            return new FeedLanguage[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(checked ? 1 : 0);
    }
}
