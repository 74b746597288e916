/*
 * List adapter with a default mode and a selectable mode. switchToSelectableState stores a
 * read-only selector and a listener, then rebinds every row. While a selector is set, each item
 * row shows its stored selection and flips it on click or long click, reporting the new state to
 * the listener. The adapter never writes to the selector; it only changes the holder's look, and
 * updating the stored selection is left to the listener.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.selector.ReadonlyMultiSelector;

public abstract class MultiSelectableRecyclerViewAdapter<W extends UniqueIdCallback, T extends RecyclerView.ViewHolder & TwoStateSelectableViewHolder>
        extends ListRecyclerViewAdapter<W, T> {

    /**
     * Non-null only in selectable mode; isInSelectableState tests exactly this.
     */
    private ReadonlyMultiSelector selector;
    private OnMultiSelectionChangeListener listener;

    public MultiSelectableRecyclerViewAdapter(Context context, W[] array) {
        super(context, array);
    }

    public void switchToSelectableState(@NonNull ReadonlyMultiSelector selector, OnMultiSelectionChangeListener listener) {
        this.selector = selector;
        this.listener = listener;
        notifyDataSetChanged();
    }

    /**
     * Unlike switchToSelectableState, this does not call notifyDataSetChanged, so rows show the
     * default state only when they are next bound.
     */
    public void switchToDefaultState() {
        this.selector = null;
        this.listener = null;
    }

    /**
     * Requires selectable mode, because the selector is read directly with no null check.
     */
    public boolean isItemSelected(int position) {
        return selector.isItemSelected(position);
    }

    @Override
    public void onBindHeaderView(T holder, int position) {
        if (isInSelectableState()) {
            holder.bindSelectableState();
            SelectableViewHolder selectableViewHolder = holder;
            View preferableView = selectableViewHolder.getSelectableViewForClick();

            if (preferableView != null) {
                // A header click only flips the holder's look and calls no listener. It reads the
                // selection at the position captured at bind time.
                preferableView.setOnClickListener(v -> {
                    boolean isItemSelected = isItemSelected(position);
                    holder.updateSelection(!isItemSelected);
                });
            }

        } else {
            holder.bindDefaultState();
        }
    }

    protected boolean isInSelectableState() {
        return selector != null;
    }

    @Override
    public void onBindBasicItemView(T holder, int position) {
        if (isInSelectableState()) {
            holder.bindSelectableState();

            // A recycled holder is first made to show the stored state for its current position,
            // before the click listeners are attached.
            syncSelection(holder);
            SelectableViewHolder selectableViewHolder = holder;
            View preferableView = selectableViewHolder.getSelectableViewForClick();
            if (preferableView != null) {
                preferableView.setOnClickListener(v -> {
                    boolean isItemSelected = toggleSelection(holder);
                    // The position is re-read from the holder at click time, so it reflects any
                    // moves since binding, and it is reported without the header offset.
                    notifySelection(getAdapterPosition(holder), isItemSelected);
                });

                preferableView.setOnLongClickListener(v -> {
                    boolean isItemSelected = toggleSelection(holder);
                    notifySelection(getAdapterPosition(holder), isItemSelected);
                    // Returning true consumes the long click, so no ordinary click is fired after
                    // it.
                    return true;
                });
            }
        } else {
            holder.bindDefaultState();
        }
    }

    protected int getAdapterPosition(T holder) {
        // Subtracts one when a header exists, so positions match item indexes in the selector; for
        // example, adapter position 4 with a header gives item 3.
        return holder.getAdapterPosition() - (hasHeader() ? 1 : 0);
    }

    @Override
    public void onBindFooterView(T holder, int position) {
        // nop
    }

    private boolean syncSelection(T holder) {
        int position = getAdapterPosition(holder);
        boolean isSelected = isItemSelected(position);

        holder.updateSelection(isSelected);

        return isSelected;
    }

    /**
     * Sets the holder to the opposite of the selector's stored state and returns that new value;
     * the selector itself stays unchanged.
     */
    private boolean toggleSelection(T holder) {
        int position = getAdapterPosition(holder);
        boolean isSelected = isItemSelected(position);

        holder.updateSelection(!isSelected);

        return !isSelected;
    }

    private void notifySelection(int position, boolean isItemSelected) {
        if (listener != null) {
            listener.onSelectionChanged(position, isItemSelected);
        }
    }
}
