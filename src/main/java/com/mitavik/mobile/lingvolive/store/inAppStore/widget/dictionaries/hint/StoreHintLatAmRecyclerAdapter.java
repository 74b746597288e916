/*
 * A hint adapter that can also show a promo card as its header. The header starts hidden. refresh
 * asks LatAm whether the card is needed and shows or hides the header when the answer arrives
 * through the callback. The application context is stored, so the adapter does not hold on to an
 * activity.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.actionpromo.latampremium.LatAm;

public class StoreHintLatAmRecyclerAdapter extends StoreHintRecyclerAdapter {
    private Context mContext;

    public StoreHintLatAmRecyclerAdapter(Context context) {
        mContext = context.getApplicationContext();
        // Hiding the header here keeps the card off the screen until refresh gets a positive
        // answer.
        hideHeader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return StoreLatAmCardsViewHolder.newInstance(parent, mListener);
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void refresh() {
        LatAm.createInstance(mContext).needsToShowCardInStore(mContext, this::showLatAmCard);
    }

    /**
     * Called by LatAm with its decision. Each call just switches the header on or off, so it does
     * no harm if this runs more than once.
     */
    private void showLatAmCard(boolean isNeedToShow) {
        if (isNeedToShow) {
            showHeader();
        } else {
            hideHeader();
        }
    }
}
