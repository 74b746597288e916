/*
 * Pluggable handler for one view type. The adapter calls matches with a type code, then create to
 * build a holder, or bind to fill one with an item's data.
 */
package com.mitavik.mobile.lingvolive.feed.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

public abstract class ViewHolderPassport<T> {

    abstract public int getType();

    boolean matches(int viewType) {
        return viewType == getType();
    }

    abstract public RecyclerView.ViewHolder create(@NonNull ViewGroup parent);

    abstract public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull T item);
}
