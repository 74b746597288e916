/*
 * Connects RetryViewHolder and RetryViewModel to the feed adapter's ViewHolderPassport scheme,
 * creating holders and binding data for type 17.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.retry;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class RetryViewHolderPassport extends ViewHolderPassport {
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        ((RetryViewHolder) holder).bind((RetryViewModel) data);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return RetryViewHolder.newInstance(parent);
    }

    @Override
    public int getType() {
        return 17;
    }
}
