/*
 * Draws the promo card used as the hint list's header. The constructor binds the image view and
 * loads its picture from LatAmResources.getStoreCardImageResId. The card's button sends
 * onLatAmClicked to the StoreDictionariesListener. The image is set once, when the holder is
 * created, because the adapter's header bind does nothing.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmResources;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;

public class StoreLatAmCardsViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.store_in_app_latam)
    ImageView mImage;
    private StoreDictionariesListener mCallback;

    public StoreLatAmCardsViewHolder(View itemView, StoreDictionariesListener callback) {
        super(itemView);
        // The image must be bound before the next line, or mImage would still be null.
        ButterKnife.bind(this, itemView);
        mCallback = callback;
        mImage.setImageResource(LatAmResources.getStoreCardImageResId());
    }

    public static StoreLatAmCardsViewHolder newInstance(ViewGroup parent, StoreDictionariesListener callback) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.store_in_app_latam_item, parent, false);
        return new StoreLatAmCardsViewHolder(view, callback);
    }

    @OnClick(R.id.store_tile_latam_button)
    protected void onGetPremiumFreeButtonClicked() {
        // The callback comes from the adapter when the holder is created, so it is null if no
        // listener was attached by then.
        mCallback.onLatAmClicked();
    }
}
