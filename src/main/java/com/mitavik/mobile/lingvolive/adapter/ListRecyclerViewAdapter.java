/*
 * Supplies a RecyclerViewAdapter's basic items from a synchronized list, with bulk append, clear
 * and replace operations that notify the RecyclerView; every item reports view type 0.
 */
package com.mitavik.mobile.lingvolive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;

import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class ListRecyclerViewAdapter<W extends UniqueIdCallback, T extends RecyclerView.ViewHolder> extends RecyclerViewAdapter<T> {

    protected List<W> list;

    /**
     * A null array gives an empty list; otherwise the array is copied into a new ArrayList, so
     * later changes to the list do not write through to the array.
     */
    public ListRecyclerViewAdapter(Context context, W[] objects) {
        this.context = context;
        if (objects != null){
            list = Collections.synchronizedList(new ArrayList<W>(Arrays.asList(objects)));
        } else {
            list = Collections.synchronizedList(new ArrayList<W>());
        }
    }

    /**
     * Positions at or beyond the size return null instead of throwing.
     */
    public W get(int position) {
        if (position < list.size()) {
            return list.get(position);
        } else return null;
    }

    /**
     * Returns the adapter's own list, not a copy, so changes made through it send no
     * notifications.
     */
    public List<W> getAll(){
        return list;
    }

    public synchronized void add(List<W> data) {
        // The header occupies position 0, so with a header and 5 items, appending 3 notifies
        // positions 6 to 8; addAll returns false for an empty list, so nothing is notified then.
        int currentCount = list.size() + (hasHeader() ? 1 : 0);
        if(list.addAll(data)) {
            notifyItemRangeInserted(currentCount, data.size());
        }
    }

    public synchronized void clear() {
        list.clear();
        notifyDataSetChanged();
    }

    public synchronized void replaceAll(List<W> data){
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getBasicItemCount() {
        return list.size();
    }

    @Override
    public int getBasicItemType(int position) {
        return 0;
    }

    public boolean isEmpty() {
        return list.isEmpty();
    }
}
