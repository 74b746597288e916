/*
 * Row holder for the subscription item: newInstance inflates its layout, and presses on the
 * btnOffline button go to SubscriptionBuyCallback.buyOffline.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.subscription;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;

public class SubscriptionViewHolder extends RecyclerView.ViewHolder {

    private SubscriptionBuyCallback mCallback;

    public SubscriptionViewHolder(View itemView, SubscriptionBuyCallback callback) {
        super(itemView);
        mCallback = callback;

        // Attaches the ButterKnife binding, which installs the btnOffline click listener that
        // calls onBuyButtonClick; without this call the button does nothing.
        ButterKnife.bind(this, itemView);
    }

    public static SubscriptionViewHolder newInstance(@NonNull ViewGroup parent, @NonNull SubscriptionBuyCallback callback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_offline_subscription, parent, false);
        return new SubscriptionViewHolder(view, callback);
    }

    public void bind(SubscriptionBuyViewModel viewModel) {

    }

    @OnClick(R.id.btnOffline)
    public void onBuyButtonClick() {
        // mCallback comes from newInstance, which requires it to be non-null.
        mCallback.buyOffline();
    }

}
