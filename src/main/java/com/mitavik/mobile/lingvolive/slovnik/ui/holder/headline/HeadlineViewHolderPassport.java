/*
 * Adapter entry for heading rows, reporting type 14: create makes a HeadlineViewHolder and bind
 * passes it a HeadlineViewModel.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class HeadlineViewHolderPassport extends ViewHolderPassport {

    /**
     * Both casts fail with ClassCastException if the holder or the data belongs to another row
     * kind.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        ((HeadlineViewHolder)holder).bind((HeadlineViewModel)data);
    }

    @Override
    public int getType() {
        return 14;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return HeadlineViewHolder.newInstance(parent);
    }
}
