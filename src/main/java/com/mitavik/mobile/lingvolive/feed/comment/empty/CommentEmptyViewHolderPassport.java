/*
 * Lets the feed adapter create the empty-comments row: it inflates a CommentEmptyViewHolder and
 * reports view type 6.
 */
package com.mitavik.mobile.lingvolive.feed.comment.empty;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class CommentEmptyViewHolderPassport extends ViewHolderPassport {

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return CommentEmptyViewHolder.newInstance(parent);
    }

    /**
     * Nothing is bound per item, because the holder sets its text once when it is built.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder viewHolder, @NonNull Object item) {}

    @Override
    public int getType() {
        return 6;
    }
}
