/*
 * Shows a list of dictionary view models as RecyclerView rows and reports row taps to a single
 * attached listener. onCreateBasicItemViewHolder inflates the item_dictionary layout into a
 * ViewHolder, and onBindBasicItemView fills in the name and entry-count text. When the row's
 * container is clicked, notifyItemClicked receives the bound model's id and name. The header and
 * footer hooks return null holders and bind nothing. Taps that arrive before attachListener is
 * called are dropped.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.adapter.ListRecyclerViewAdapter;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionDictionaryViewModel;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.jakewharton.rxbinding.view.RxView;

public class DictionariesAdapter extends ListRecyclerViewAdapter<LDirectionDictionaryViewModel, DictionariesAdapter.ViewHolder> {

    /**
     * Single receiver of row taps; it is null until attachListener runs, and a later call replaces
     * the earlier listener.
     */
    private OnDictionariesItemClickListener mListener;

    public interface OnDictionariesItemClickListener {
        /**
         * Receives the id and name of the dictionary whose row was tapped.
         */
        void onItemClick(String id, String name);
    }

    public DictionariesAdapter(Context context) {
        super(context, null);
    }

    public void attachListener(OnDictionariesItemClickListener listener) {
        mListener = listener;
    }

    @Override
    public ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public ViewHolder onCreateBasicItemViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_dictionary, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindHeaderView(ViewHolder holder, int position) {
    }

    @Override
    public void onBindFooterView(ViewHolder holder, int position) {
    }

    @Override
    public void onBindBasicItemView(final ViewHolder holder, int position) {
        // The model comes from the list held by the base adapter, which the fragment fills through
        // clear and add.
        final LDirectionDictionaryViewModel viewModel = get(position);
        holder.name.setText(viewModel.getName());
        // The entry count fills the placeholder in the direction_stat string resource.
        holder.direction.setText(context.getString(R.string.direction_stat, viewModel.getEntryCount()));

        // The lambda captures the model bound at this moment, so a tap reports the id and name
        // that this row is showing.
        RxView.clicks(holder.container).subscribe(aVoid -> notifyItemClicked(viewModel.getId(), viewModel.getName()));

        // The last item has no divider; recycled holders get it back
        if (position == (getItemCount()  - 1)) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
    }

    /**
     * With no listener attached, the tap is dropped silently.
     */
    private void notifyItemClicked(String id, String name) {
        if (mListener != null) {
            mListener.onItemClick(id, name);
        }
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        TextView name;
        TextView direction;

        View container;
        View divider;

        public ViewHolder(View view) {
            super(view);

            // FontUtils looks up the view by id and applies the font in the same call; the two
            // rows use different font types.
            name = FontUtils.setFontTextView(FontUtils.FontType.SUBHEAD, view, R.id.name);
            direction = FontUtils.setFontTextView(FontUtils.FontType.BODY1, view, R.id.dict_stat);

            container = view.findViewById(R.id.container);
            divider = view.findViewById(R.id.divider);
        }

    }
}
