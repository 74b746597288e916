/*
 * Shows the store's dictionary list, with a download header item before the dictionary rows. The
 * dictionaries come from setData, which drops every entry whose package state is
 * READY_FOR_DOWNLOADING and then redraws the list. The listener stored by attachListener is handed
 * to each view holder when that holder is created. So attachListener should be called before the
 * list is laid out, or the holders keep a null listener.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.adapter.RecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item.StoreDictionaryDownloadViewHolder;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item.StoreDictionaryViewHolder;

import java.util.LinkedList;
import java.util.List;

public class StoreDictionariesRecyclerAdapter extends RecyclerViewAdapter<RecyclerView.ViewHolder> {
    /**
     * Starts empty, so the item count is zero until setData is called.
     */
    private List<StoreDictionaryViewModel> mDictionaries = new LinkedList<>();
    private StoreDictionariesListener mListener;

    public StoreDictionariesRecyclerAdapter() {
        // The header is turned on at construction, so the download item appears even when there
        // are no dictionaries.
        showHeader();
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        // This passes mListener as it is at creation time, so a listener attached later does not
        // reach this holder.
        return StoreDictionaryDownloadViewHolder.newInstance(parent, mListener);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return StoreDictionaryViewHolder.newInstance(parent, mListener);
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
        ((StoreDictionaryViewHolder) holder).bind(mDictionaries.get(position));
    }

    @Override
    public int getBasicItemCount() {
        return mDictionaries.size();
    }

    public void attachListener(StoreDictionariesListener listener) {
        mListener = listener;
    }

    public void setData(List<StoreDictionaryViewModel> data) {
        // The list passed in is kept, not copied, so filter() also removes items from the caller's
        // list.
        mDictionaries = data;
        filter();
        notifyDataSetChanged();
    }

    /**
     * The waiting items are collected first and removed afterwards, because removing during the
     * for-each loop would throw ConcurrentModificationException.
     */
    private void filter() {
        List<StoreDictionaryViewModel> downloadWaitingDictionaries = new LinkedList<>();
        for (StoreDictionaryViewModel storeDictionaryViewModel : mDictionaries) {
            if (Lingvo.getShopManager().getStateManager().getPackageState(storeDictionaryViewModel.getId()) == StateManager.ItemState.READY_FOR_DOWNLOADING) {
                downloadWaitingDictionaries.add(storeDictionaryViewModel);
            }
        }
        // removeAll matches by StoreDictionaryViewModel.equals, which ignores the id. An entry
        // with the same languages, count and size as a waiting entry is removed too, even if its
        // id differs.
        mDictionaries.removeAll(downloadWaitingDictionaries);
    }
}
