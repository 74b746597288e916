/*
 * Lets the feed adapter create and bind ReadMoreViewHolder rows. create builds a holder wired to
 * the listener given to this passport, and bind passes the model on. bind casts the holder to
 * ReadMoreViewHolder and the model to ReadMoreViewModel, so any other types throw
 * ClassCastException.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.model.ReadMoreViewModel;

public class ReadMoreViewHolderPassport extends ViewHolderPassport {
    private ReadMoreListener mListener;

    public ReadMoreViewHolderPassport(ReadMoreListener listener) {
        mListener = listener;
    }

    @Override
    public int getType() {
        return 11;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((ReadMoreViewHolder) holder).bind((ReadMoreViewModel) model);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return ReadMoreViewHolder.newInstance(parent, mListener);
    }
}
