/*
 * Turns a list of SkuDetailsViewModel items into store cards in a RecyclerView. getBasicItemType
 * sorts each item by whether it has purchases, whether it is available and whether it is a promo.
 * onCreateBasicItemViewHolder builds the matching card and attaches the listener the constructor
 * received for that card kind. onBindBasicItemView then pushes the item into the card through
 * BaseSubscriptionView.update. The header and footer hooks create no holders and bind nothing.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.SkuDetailsViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.BaseSubscriptionView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.InactivePurchasedPromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PurchasedPromoView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.PurchasedSubscriptionView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.SubscriptionView;

public class StoreAdapter extends ListRecyclerViewAdapter<SkuDetailsViewModel, RecyclerView.ViewHolder> {

    private final Context mContext;

    /**
     * Each listener is held for the adapter's lifetime and handed to every card of its kind as
     * that card is created; in the shown code the two non-final ones are also set only in the
     * constructor.
     */
    private final SubscriptionView.OnSubscriptionBuyListener mSubscriptionListener;

    private final PurchasedSubscriptionView.OnPurchasedSubscriptionListener mPurchasedSubscriptionListener;

    private PromoView.OnPromoBuyListener mPromoListener;

    private final PurchasedPromoView.OnPurchasedPromoListener mPurchasedPromoListener;

    private InactivePurchasedPromoView.OnPurchasedInactivePromoListener mPurchasedInactivePromoListener;

    // Item types: 0 purchased subscription, 1 subscription, 2 purchased promo,
    // 3 promo, 4 inactive purchased promo, 5 inactive purchased subscription
    @Override
    public int getBasicItemType(int i) {
        // Assumes getPurchases() is non-null. For example, an item with one purchase, isAvailable
        // false and isPromo true gives 4, while the same item with no purchases gives 3, because
        // availability is checked only when purchases exist.
        SkuDetailsViewModel item = list.get(i);
        int type;
        if (item.getPurchases().size() > 0) {

            if (!item.isAvailable())
                type = item.isPromo() ? 4 : 5;
            else
                type = item.isPromo() ? 2 : 0;
        } else type = item.isPromo() ? 3 : 1;
        return type;
    }

    public StoreAdapter(Context context,
                        SubscriptionView.OnSubscriptionBuyListener subscriptionListener,
                        PurchasedSubscriptionView.OnPurchasedSubscriptionListener
                                purchasedSubscriptionListener,
                        PromoView.OnPromoBuyListener promoListener,
                        PurchasedPromoView.OnPurchasedPromoListener purchasedPromoListener,
                        InactivePurchasedPromoView.OnPurchasedInactivePromoListener purchasedInactivePromoListener) {
        // The second base-class argument is null, and items are read from the inherited list
        // field.
        super(context, null);
        mSubscriptionListener = subscriptionListener;
        mPurchasedSubscriptionListener = purchasedSubscriptionListener;
        mPromoListener = promoListener;
        mPurchasedPromoListener = purchasedPromoListener;
        mPurchasedInactivePromoListener = purchasedInactivePromoListener;
        this.mContext = context;
    }

    /**
     * Returns null, so no header type may be reported to the base adapter.
     */
    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        return null;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int itemType) {
        // Listeners are attached when a card is created, not when it is bound, so a recycled
        // holder keeps its listener. All kinds share the plain SubscriptionViewHolder, because
        // binding goes through the item view itself.
        if (itemType == 1) {
            SubscriptionView subscriptionView = new SubscriptionView(mContext);
            subscriptionView.attachListener(mSubscriptionListener);
            return new SubscriptionViewHolder(subscriptionView);
        } else if (itemType == 0) {
            PurchasedSubscriptionView purchasedSubscriptionView = new PurchasedSubscriptionView(mContext);
            purchasedSubscriptionView.attachListener(mPurchasedSubscriptionListener);
            return new SubscriptionViewHolder(purchasedSubscriptionView);
        } else if (itemType == 3) {
            PromoView promoView = new PromoView(mContext);
            promoView.attachListener(mPromoListener);
            return new SubscriptionViewHolder(promoView);
        } else if (itemType == 2) {
            PurchasedPromoView purchasedSubscriptionView = new PurchasedPromoView(mContext);
            purchasedSubscriptionView.attachListener(mPurchasedPromoListener);
            return new SubscriptionViewHolder(purchasedSubscriptionView);
        } else if (itemType == 4) {
            InactivePurchasedPromoView inactivePurchasedPromoView = new InactivePurchasedPromoView(mContext);
            inactivePurchasedPromoView.attachListener(mPurchasedInactivePromoListener);
            return new SubscriptionViewHolder(inactivePurchasedPromoView);
        } else if (itemType == 5) {
            throw new UnsupportedOperationException();
        }
        else {
            // Any other number means getBasicItemType and this method disagree on the type values.
            throw new IllegalStateException();
        }
    }

    /**
     * Returns null like the header hook, so no footer type may be reported either.
     */
    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int footerType) {
        return null;
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on the card extending BaseSubscriptionView; a holder whose item view
        // does not extend it throws IllegalStateException.
        if ((holder.itemView instanceof BaseSubscriptionView)) {
            ((BaseSubscriptionView) holder.itemView).update(list.get(position));
        } else {
            throw new IllegalStateException();
        }

    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Plain holder with no cached child views; each card keeps its own references.
     */
    static class SubscriptionViewHolder extends RecyclerView.ViewHolder {
        public SubscriptionViewHolder(View itemView) {
            super(itemView);
        }
    }
}
