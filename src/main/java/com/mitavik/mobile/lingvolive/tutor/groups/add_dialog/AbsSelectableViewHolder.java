/*
 * Ties a RecyclerView row holder to the SelectableViewHolder contract, so that the
 * single-selection adapter can bound its holder type with one class.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.add_dialog;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter.SelectableViewHolder;

public abstract class AbsSelectableViewHolder extends RecyclerView.ViewHolder implements SelectableViewHolder {
    public AbsSelectableViewHolder(View itemView) {
        super(itemView);
    }
}
