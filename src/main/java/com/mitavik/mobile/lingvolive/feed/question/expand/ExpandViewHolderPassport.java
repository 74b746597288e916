/*
 * Connects expand rows to the list adapter. It hands the listener given at construction to every
 * ExpandViewHolder it creates. It binds a holder by casting it and its model to the expand types,
 * so a mismatched pair throws ClassCastException.
 */
package com.mitavik.mobile.lingvolive.feed.question.expand;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.question.expand.model.ExpandViewModel;

public class ExpandViewHolderPassport extends ViewHolderPassport {

    private ExpandListener mListener;

    public ExpandViewHolderPassport(ExpandListener listener) {
        mListener = listener;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((ExpandViewHolder) holder).bind((ExpandViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return ExpandViewHolder.newInstance(parent, mListener);
    }

    @Override
    public int getType() {
        return 9;
    }
}
