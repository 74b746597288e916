/*
 * Base adapter that keeps exactly one row marked as selected. The selection is read from a
 * ReadonlySingleSelector and never written here. A tap is reported to an
 * OnSelectionChangeListener, which must store the new position in the selector. On each bind, the
 * row's mark is set by comparing the selector with the row's data position. A tap marks the row,
 * notifies the listener, and then rebinds the previously selected row so its mark is cleared.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.model.post.UniqueIdCallback;
import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.SelectableViewHolder;

public abstract class SingleSelectableRecyclerViewAdapter<W extends UniqueIdCallback, T extends RecyclerView.ViewHolder & SelectableViewHolder> extends ListRecyclerViewAdapter<W, T> {

    OnSelectionChangeListener listener;
    ReadonlySingleSelector selector;


    public SingleSelectableRecyclerViewAdapter(Context context, W[] data,  OnSelectionChangeListener listener, ReadonlySingleSelector selector) {
        super(context, data);
        this.listener = listener;
        this.selector = selector;
    }

    @Override
    public void onBindBasicItemView(final T holder, int position) {
        syncSelection(holder);
        SelectableViewHolder selectableViewHolder = holder;
        // A holder may return null here; that row then gets no tap handler and cannot be selected.
        if (selectableViewHolder.getSelectableViewForClick() != null) {
            selectableViewHolder.getSelectableViewForClick().setOnClickListener(view -> {
                // Reads the old position before notifying, because the listener writes the new
                // position into the selector. For example, the selector holds 2 and row 5 is
                // tapped: row 5 is marked, the listener stores 5, and row 2 is rebound, where
                // syncSelection sees 5 != 2 and clears its mark.
                int oldSelection = selector.getSelectedPosition();
                selectableViewHolder.updateSelection(true);
                notifySelection(getAdapterPosition(holder));
                // Without this rebind, the previously selected row would keep its selected icon
                // until it was recycled.
                notifyItemChanged(oldSelection);
            });
        }
    }

    private  void syncSelection(final T holder) {
        SelectableViewHolder selectableViewHolder = holder;
        // A row counts as selected only when the selector's position equals its header-adjusted
        // position.
        boolean selected = selector.getSelectedPosition() == getAdapterPosition(holder);
        selectableViewHolder.updateSelection(selected);
    }

    private void notifySelection(int position) {
        if (listener != null) {
            listener.onSelectionChanged(position);
        }
    }



    // Position among the data items, not counting the header row
    protected int getAdapterPosition(T holder) {
        return holder.getAdapterPosition() - (hasHeader() ? 1 : 0);
    }

    @Override
    public T onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindHeaderView(T holder, int position) {

    }

    @Override
    public T onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindFooterView(T holder, int position) {

    }

    @Override
    public T onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }
}
