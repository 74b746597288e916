/*
 * Shows the fixed list from HintViewModel.getListOfHints as rows of one type, with no header or
 * footer. attachListener stores the listener that is handed to each row holder when it is created.
 * refresh does nothing here. StoreHintLatAmRecyclerAdapter overrides it and, like
 * onCreateHeaderViewHolder, it is there for subclasses that add a header.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.hint;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.adapter.RecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionariesListener;

import java.util.List;

public class StoreHintRecyclerAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * This is protected so that subclasses can give the same listener to their header holders.
     */
    protected StoreDictionariesListener mListener;
    /**
     * Built once for each adapter. It always holds the two hint cards.
     */
    private List<HintViewModel> mData = HintViewModel.getListOfHints();

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // This returns null because the base adapter never shows a header. A subclass that turns
        // the header on must override this method.
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        // The holder keeps whatever listener is set now, so attachListener has to run before the
        // rows are laid out.
        return StoreHintViewHolder.newInstance(parent, mListener);
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    @Override
    public void onBindHeaderView(RecyclerView.ViewHolder holder, int position) {
        // Nothing to do here
    }

    @Override
    public void onBindFooterView(RecyclerView.ViewHolder holder, int position) {
        // Nothing to do here
    }

    @Override
    public void onBindBasicItemView(RecyclerView.ViewHolder holder, int position) {
        ((StoreHintViewHolder) holder).bind(mData.get(position));
    }

    @Override
    public int getBasicItemCount() {
        return mData.size();
    }

    public void attachListener(StoreDictionariesListener listener) {
        mListener = listener;
    }

    public void refresh() {
    }
}
