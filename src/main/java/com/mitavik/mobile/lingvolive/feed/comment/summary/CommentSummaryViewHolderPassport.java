/*
 * Adapts the summary holder to the adapter's ViewHolderPassport contract. It reports view type 2,
 * creates holders through CommentSummaryViewHolder.newInstance, and binds each one by casting the
 * holder and the item.
 */
package com.mitavik.mobile.lingvolive.feed.comment.summary;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.comment.summary.model.CommentSummaryViewModel;

public class CommentSummaryViewHolderPassport extends ViewHolderPassport {

    @Override
    public int getType() {
        // This type is distinct from the comment passport's 1, so the adapter can tell the two row
        // kinds apart.
        return 2;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return CommentSummaryViewHolder.newInstance(parent);
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts throw ClassCastException if a different holder or item reaches this passport.
        CommentSummaryViewHolder commentSummaryViewHolder = (CommentSummaryViewHolder) holder;
        commentSummaryViewHolder.bind(((CommentSummaryViewModel) item));
    }
}
