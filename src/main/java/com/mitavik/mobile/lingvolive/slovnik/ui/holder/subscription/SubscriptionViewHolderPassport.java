/*
 * Passport for the subscription row: it creates SubscriptionViewHolder instances that share one
 * buy callback, binds items to them and reports view type 16.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class SubscriptionViewHolderPassport extends ViewHolderPassport {

    private SubscriptionBuyCallback mCallback;

    public SubscriptionViewHolderPassport(SubscriptionBuyCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Both casts assume the adapter pairs this passport with its own holders and
        // SubscriptionBuyViewModel items; any other pairing throws ClassCastException.
        SubscriptionBuyViewModel viewModel = (SubscriptionBuyViewModel) item;
        SubscriptionViewHolder viewHolder = (SubscriptionViewHolder) holder;
        viewHolder.bind(viewModel);
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return SubscriptionViewHolder.newInstance(parent, mCallback);
    }

    @Override
    public int getType() {
        return 16;
    }
}
