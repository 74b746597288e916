/*
 * Base RecyclerView holder for rows with the two-state selectable contract; it adds only the
 * constructor and leaves all binding methods to subclasses.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class AbsTwoStateSelectableViewHolder extends RecyclerView.ViewHolder implements TwoStateSelectableViewHolder {

    public AbsTwoStateSelectableViewHolder(View itemView) {
        super(itemView);
    }
}
