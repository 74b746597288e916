package com.mitavik.mobile.lingvolive.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * Wraps the subclass's basic items with an optional header at position 0 and an optional footer at
 * the last position. Subclasses work only in basic positions and types.
 */
public abstract class RecyclerViewAdapter<T extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<T> {

    private boolean mUseHeader;
    private boolean mUseFooter;

    protected Context context;
    protected View headerView;
    protected View footerView;

    /**
     * Unlike hideFooter, this sends no change notification.
     */
    public void showFooter() {
        mUseFooter = true;
    }

    public void hideFooter() {
        mUseFooter = false;
        notifyDataSetChanged();
    }

    public boolean hasFooter() {
        return mUseFooter;
    }

    /**
     * Notifies only when the header state actually changes.
     */
    public void showHeader() {
        if (!hasHeader()) {
            mUseHeader = true;
            notifyDataSetChanged();
        }
    }

    public void hideHeader() {
        if (hasHeader()) {
            mUseHeader = false;
            notifyDataSetChanged();
        }
    }

    public boolean hasHeader() {
        return mUseHeader;
    }

    public void addFooter(View view) {
        if (view != null) {
            footerView = view;
            showFooter();
        }
    }

    public void addHeader(View view) {
        if (view != null) {
            this.headerView = view;
            showHeader();
        }
    }

    @Override
    public T onCreateViewHolder(ViewGroup parent, int viewType) {
        // Integer.MIN_VALUE and -Integer.MAX_VALUE (MIN_VALUE + 1) are reserved for the header and
        // footer. Every other type is a basic type shifted up by 2, so subtracting 2 restores it.
        if (viewType == Integer.MIN_VALUE) {
            return onCreateHeaderViewHolder(parent, viewType);
        } else if (viewType == -Integer.MAX_VALUE) {
            return onCreateFooterViewHolder(parent, viewType);
        } else {
            return onCreateBasicItemViewHolder(parent, viewType - 2);
        }
    }

    @Override
    public void onBindViewHolder(final T holder, final int position) {
        if (holder.getItemViewType() == Integer.MIN_VALUE) {
            onBindHeaderView(holder, position);
        } else if (holder.getItemViewType() == -Integer.MAX_VALUE) {
            onBindFooterView(holder, position);
        } else {
            // When a header is shown, basic positions start at adapter position 1.
            onBindBasicItemView(holder, (position - getFirstItemPosition()));
        }
    }

    /**
     * Return the number of items in the data set held by the adapter
     */
    @Override
    public int getItemCount() {
        int baseCount = getBasicItemCount();
        if (hasHeader()) {
            ++baseCount;
        }
        if (hasFooter()) {
            ++baseCount;
        }
        return baseCount;
    }

    /**
     * Return the view type of the item at {@param position} for the purposes
     * of view recycling.
     *
     */
    @Override
    public int getItemViewType(int position) {
        if (isHeader(position)) {
            return Integer.MIN_VALUE;
        } else if (isFooter(position)) {
            return -Integer.MAX_VALUE;
        } else {
            final int adjustedPosition = position - getFirstItemPosition();
            final int type = getBasicItemType(adjustedPosition);
            // A type of MAX_VALUE - 1 plus 2 would wrap to Integer.MIN_VALUE and be taken as the
            // header.
            if (type >= Integer.MAX_VALUE - 2) {
                throw new IllegalStateException("HeaderRecyclerViewAdapter offsets your BasicItemType by 2.");
            }
            // basic item types are shifted by 2 so they never collide with header and footer types
            return type + 2;
        }
    }

    /**
     * Returns the adjusted position of the first entry in the underlying data set.
     * Will be 0 if {@code hasHeader()} == {@code false} but 1 if
     * {@code hasHeader()} == {@code true}.
     */
    public int getFirstItemPosition() {
        return hasHeader() ? 1 : 0;
    }

    /**
     * Returns the adjusted position of the last entry in the underlying data set.
     */
    public int getLastItemPosition() {
        // For example, 3 items with a header gives 3. With no items and no header it gives -1.
        return getBasicItemCount() - 1 + (hasHeader() ? 1 : 0);
    }

    /**
     * Returns whether the item at {@param position} is a header item.
     */
    public boolean isHeader(int position) {
        return position == 0 && hasHeader();
    }

    /**
     * Returns whether the item at {@param position} is a footer item.
     */
    public boolean isFooter(int position) {
        // Relies on getItemCount including the footer row.
        return position == getItemCount() - 1 && hasFooter();
    }

    public abstract T onCreateHeaderViewHolder(ViewGroup parent, int viewType);

    public abstract T onCreateFooterViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindHeaderView(T holder, int position);

    public abstract void onBindFooterView(T holder, int position);

    public abstract int getBasicItemType(int position);

    public abstract int getBasicItemCount();

    public abstract T onCreateBasicItemViewHolder(ViewGroup parent, int viewType);

    public abstract void onBindBasicItemView(T holder, int position);
}
