/*
 * Carries the pager's starting page, toolbar title and colour from the caller to the pager screen.
 * Values are set through the self-typed Builder, whose constructor loads the defaults from
 * resources, and the object is parcelled field by field in a fixed order.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.content.ContextCompat;

import com.mitavik.mobile.lingvolive.R;

/**
 * Pager arguments for the cards of the current language direction: the page to open first and the
 * toolbar title and colour. Without a title or colour the builder gives the "all cards" ones.
 */
public class CardsPagerArguments implements Parcelable {

    private int initialPosition;
    private String toolbarTitle;
    private int color;

    public int getInitialPosition() {
        return initialPosition;
    }

    public String getToolbarTitle() {
        return toolbarTitle;
    }

    public int getColor() {
        return color;
    }

    @SuppressWarnings("unchecked")
    public static class Builder<T extends Builder<T>> {
        private int initialPosition;
        private String toolbarTitle;
        private int color;

        public Builder(Context context) {
            toolbarTitle = context.getString(R.string.tutor_group_view_pager_config_allCards_title);
            color = ContextCompat.getColor(context, R.color.main_dark_blue_color);
        }

        /**
         * Left unset, the first page is 0.
         */
        public T initialPosition(int initialPosition) {
            this.initialPosition = initialPosition;
            return (T) this;
        }

        public T toolbarTitle(String toolbarTitle) {
            this.toolbarTitle = toolbarTitle;
            return (T) this;
        }

        public T color(int color) {
            this.color = color;
            return (T) this;
        }

        public CardsPagerArguments build() {
            return new CardsPagerArguments(this);
        }
    }

    /**
     * Protected, so instances come only from a Builder or a subclass.
     */
    protected CardsPagerArguments(Builder<?> builder) {
        initialPosition = builder.initialPosition;
        toolbarTitle = builder.toolbarTitle;
        color = builder.color;
    }

    /**
     * Reads in writeToParcel's order; subclasses read their own fields after this part.
     */
    protected CardsPagerArguments(Parcel in) {
        initialPosition = in.readInt();
        toolbarTitle = in.readString();
        color = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A subclass writes its own fields after calling this, matching the read order of the
        // Parcel constructors.
        dest.writeInt(initialPosition);
        dest.writeString(toolbarTitle);
        dest.writeInt(color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Always builds the base class, so a subclass needs its own CREATOR to come back as itself.
     */
    public static final Creator<CardsPagerArguments> CREATOR = new Creator<CardsPagerArguments>() {
        @Override
        public CardsPagerArguments createFromParcel(Parcel source) {
            return new CardsPagerArguments(source);
        }

        @Override
        public CardsPagerArguments[] newArray(int size) {
            return new CardsPagerArguments[size];
        }
    };
}
