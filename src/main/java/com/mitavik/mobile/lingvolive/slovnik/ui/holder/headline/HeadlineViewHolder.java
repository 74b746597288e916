/*
 * Shows a section heading row. newInstance inflates the heading layout, and the constructor binds
 * the heading text view. bind then sets that view's text from the string resource id in a
 * HeadlineViewModel.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.headline;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.R;

import butterknife.BindView;
import butterknife.ButterKnife;

public class HeadlineViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.heading)
    TextView heading;

    public HeadlineViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static HeadlineViewHolder newInstance(@NonNull ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View itemView = inflater.inflate(R.layout.item_heading_slovnik, parent, false);
        return new HeadlineViewHolder(itemView);
    }

    public void bind(HeadlineViewModel viewModel) {
        // The id goes to setText(int), so it must name a string resource or the call throws
        // Resources.NotFoundException.
        heading.setText(viewModel.getResId());
    }
}
