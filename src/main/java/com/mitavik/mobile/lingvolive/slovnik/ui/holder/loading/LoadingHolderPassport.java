/*
 * Adapter entry for loading rows, reporting type 20. create makes a LoadingViewHolder, and bind
 * hands it a LoadingViewModel whose flag decides whether the loading view shows.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.loading;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class LoadingHolderPassport extends ViewHolderPassport {

    public LoadingHolderPassport() {
    }

    /**
     * The casts throw ClassCastException if another row kind's holder or data arrives here.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object data) {
        ((LoadingViewHolder)holder).bind((LoadingViewModel)data);
    }

    @Override
    public int getType() {
        return 20;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return LoadingViewHolder.newInstance(parent);
    }
}
