/*
 * A RecyclerView adapter whose rows are BasicItems. Each row's holder creation and binding go to
 * the first registered passport whose type matches the item's type code. setData walks the old and
 * new lists together and sends fine-grained insert, remove and change notifications.
 * clearAndSetData and setDataWithChanged replace the list with coarser notifications. For diffing,
 * two items count as equal when their type and their data's hashCode match, where the old side
 * uses hashes snapshotted in mOldHashes when the list was last replaced; an item mutated in place
 * therefore shows up as changed.
 */
package com.mitavik.mobile.lingvolive.feed.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.feed.info.model.InfoViewModel;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class BasicAdapter extends ListRecyclerViewAdapter<BasicItem, RecyclerView.ViewHolder> {

    /**
     * Searched in insertion order, and the first passport whose type matches wins, so register one
     * per type before the list creates holders; an unmatched type throws IllegalStateException.
     */
    private final List<ViewHolderPassport> mPassports = new LinkedList<>();
    private BasicItem mLoadingFooter;
    /**
     * Data hashCodes taken when the list was last replaced, index-aligned with list; every item's
     * data must be non-null, since makeHashes calls hashCode on it.
     */
    private List<Integer> mOldHashes;

    public BasicAdapter(@NonNull Context context, @Nullable BasicItem[] array) {
        super(context, array);
    }

    @Override
    public RecyclerView.ViewHolder onCreateBasicItemViewHolder(@NonNull ViewGroup parent, int viewType) {
        for (ViewHolderPassport passport : mPassports) {
            if (passport.matches(viewType)) {
                return passport.create(parent);
            }
        }
        throw new IllegalStateException("Cannot find proper holder creator for type " + viewType);
    }

    @Override
    public void onBindBasicItemView(@NonNull RecyclerView.ViewHolder holder, int position) {
        BasicItem item = get(position);
        for (ViewHolderPassport passport : mPassports) {
            if (passport.matches(item.getItemType())) {
                // mPassports is raw, so the data object reaches bind without a compile-time type
                // check; the passport for a type must accept whatever object items of that type
                // carry.
                passport.bind(holder, item.getDataToBind());
                return;
            }
        }
        throw new IllegalStateException("Cannot find proper holder binder for position " + position);
    }

    @Override
    public void onBindHeaderView(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public void onBindFooterView(@NonNull RecyclerView.ViewHolder holder, int position) {

    }

    @Override
    public int getBasicItemType(int position) {
        return get(position).getItemType();
    }

    /**
     * Two-pointer diff where i walks data and j walks the old list. On a mismatch it first looks
     * ahead in data for the old item; if found, the new rows before it are reported inserted.
     * Otherwise it looks ahead in the old list for the new item and reports the old rows before it
     * removed. If neither is found, the row is reported changed. For example, with old [A,B,C] and
     * new [A,X,B,C], at i=j=1 B is found at new index 2, so one insert goes out at offset+1, then
     * B and C match.
     */
    public synchronized void setData(@NonNull List<BasicItem> data) {
        if (list != null) {
            int i = 0;
            int j = 0;
            while (i < data.size() && j < list.size()) {
                if (itemsEqual(j, i, data)) {
                    i++;
                    j++;
                    continue;
                }
                int newPosition =
                        getNewPositionOfElement(i, data, list.get(j).getItemType(), mOldHashes.get(j));
                if (newPosition != -1) {
                    notifyItemRangeInserted(getFirstItemPosition() + i, newPosition - i);
                    i = newPosition;
                } else {
                    // For example, with old [A,B,C] and new [A,C], B is not ahead in data, but C
                    // sits at old index 2, so one removal goes out at offset+1 and j jumps to 2.
                    newPosition =
                            getNewPositionOfElement(j, list, data.get(i).getItemType(),
                                    data.get(i).getDataToBind().hashCode());
                    if (newPosition != -1) {
                        notifyItemRangeRemoved(getFirstItemPosition() + i, newPosition - j);
                        j = newPosition;
                    } else {
                        notifyItemChanged(getFirstItemPosition() + i);
                        i++;
                        j++;
                    }
                }
            }

            if (i < data.size()) {
                notifyItemRangeInserted(getFirstItemPosition() + i, data.size() - i);
            }

            if (j < list.size()) {
                // Leftover old rows sit right after the i rows already accounted for, hence the
                // start at offset+i rather than j.
                notifyItemRangeRemoved(getFirstItemPosition() + i, list.size() - j);
            }

            // The caller's list is kept by reference, not copied, and the hashes are retaken so
            // the next diff compares against this state.
            list = data;
            makeHashes();
        } else {
            clearAndSetData(data);
        }
    }

    /**
     * Removes every old row, then inserts every new one, both offset by getFirstItemPosition().
     */
    public synchronized void clearAndSetData(@NonNull List<BasicItem> data) {
        if (this.list != null) {
            notifyItemRangeRemoved(getFirstItemPosition(), list.size());
        }

        this.list = data;
        makeHashes();
        notifyItemRangeInserted(getFirstItemPosition(), list.size());
    }

    private boolean itemsEqual(int i1, int i2, List<BasicItem> list) {
        // mOldHashes holds Integers, whose hashCode is their own value, so this compares the new
        // data's hash with the snapshot of the old one.
        return list.get(i2).getDataToBind().hashCode() == mOldHashes.get(i1).hashCode() &&
                list.get(i2).getItemType() == this.list.get(i1).getItemType();
    }

    private boolean itemsEqual(int itemType, int hashCode, int position, List<BasicItem> list) {
        return list.get(position).getDataToBind().hashCode() == hashCode &&
                list.get(position).getItemType() == itemType;
    }

    /**
     * Returns the first index after position whose item has the given type and hash, or -1; items
     * at or before position are never considered.
     */
    private int getNewPositionOfElement(int position, List<BasicItem> list, int itemType, int hashcode) {
        int i = position + 1;
        while (i < list.size()) {
            if (itemsEqual(itemType, hashcode, i, list)) {
                return i;
            }
            i++;
        }
        return -1;
    }

    private void makeHashes() {
        mOldHashes = new LinkedList<>();

        for (BasicItem i : list) {
            mOldHashes.add(i.getDataToBind().hashCode());
        }
    }

    public void addPassport(ViewHolderPassport passport) {
        mPassports.add(passport);
    }

    /**
     * Re-binds every row whose data is an InfoViewModel, passing the raw list index.
     */
    public void notifyLiked() {
        for (int i = 0; i < list.size(); ++i) {
            if (list.get(i).getDataToBind() instanceof InfoViewModel) {
                notifyItemChanged(i);
            }
        }
    }

    public void notifyCommentAdded() {

    }

    public void notifyCommentRemoved() {

    }

    /**
     * Copies postList, appends mLoadingFooter (set through setLoadingFooter beforehand) and
     * notifies by size alone. For example, 5 old rows and 3 posts give 4 new rows, so rows 0 to 3
     * change and 1 row at 4 is removed. An empty old list or no posts falls back to
     * notifyDataSetChanged.
     */
    public void setDataWithChanged(List<BasicItem> postList) {
        int listSize = this.list.size();
        int postListSize = postList.size() + 1;
        this.list = new ArrayList<>(postList);
        this.list.add(mLoadingFooter);
        makeHashes();
        if (listSize == 0 || postListSize == 1) {
            notifyDataSetChanged();
        } else if (listSize > postListSize) {
            notifyItemRangeChanged(0, postListSize);
            notifyItemRangeRemoved(postListSize, listSize - postListSize);
        } else {
            notifyItemRangeChanged(0, listSize);
            notifyItemRangeInserted(listSize, postListSize - listSize);
        }
    }

    private static class HeaderViewHolder extends RecyclerView.ViewHolder {

        HeaderViewHolder(View view) {
            super(view);
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {

        FooterViewHolder(View view) {
            super(view);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Wraps the base class's headerView regardless of viewType; the footer holder below does
        // the same with footerView.
        return new HeaderViewHolder(headerView);
    }

    @Override
    public RecyclerView.ViewHolder onCreateFooterViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new FooterViewHolder(footerView);
    }

    public void setLoadingFooter(BasicItem basicFooter) {
        this.mLoadingFooter = basicFooter;
    }
}
