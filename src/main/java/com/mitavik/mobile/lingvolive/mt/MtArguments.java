/*
 * Immutable set of screen arguments carried through a Parcel. writeToParcel and the private Parcel
 * constructor keep one order: source, target, query, then character count. Both must change
 * together.
 */
package com.mitavik.mobile.lingvolive.mt;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import com.mitavik.mobile.lingvolive.model.Language;

/**
 * What the machine translation screen translates: the query from the source into the target
 * language, and the length of the text the user typed, which may be longer than the query.
 */
public class MtArguments implements Parcelable {

    private final Language source;
    private final Language target;
    private final String query;
    private final int numberCharacters;

    /**
     * numberCharacters is stored as given and is not checked against the query length.
     */
    public MtArguments(@NonNull Language source, @NonNull Language target, @NonNull String query, int numberCharacters) {
        this.source = source;
        this.target = target;
        this.query = query;
        this.numberCharacters = numberCharacters;
    }

    /**
     * Private: only CREATOR rebuilds from a Parcel, and the values come back exactly as written.
     */
    private MtArguments(Parcel in) {
        // Passes Language's class loader so the nested Language can be found while unparcelling.
        source = in.readParcelable(Language.class.getClassLoader());
        target = in.readParcelable(Language.class.getClassLoader());
        query = in.readString();
        numberCharacters = in.readInt();
    }

    public Language getSource() {
        return source;
    }

    public Language getTarget() {
        return target;
    }

    public String getQuery() {
        return query;
    }

    public int getNumberCharacters() {
        return numberCharacters;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are passed on to Language's own writeToParcel.
        dest.writeParcelable(source, flags);
        dest.writeParcelable(target, flags);
        dest.writeString(query);
        dest.writeInt(numberCharacters);
    }

    public static final Creator<MtArguments> CREATOR = new Creator<MtArguments>() {
        @Override
        public MtArguments createFromParcel(Parcel in) {
            return new MtArguments(in);
        }

        @Override
        public MtArguments[] newArray(int size) {
            return new MtArguments[size];
        }
    };
}
