/*
 * Holder contract: show a selected or unselected state, and supply the view, possibly null, whose
 * clicks toggle selection.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;

public interface SelectableViewHolder {

    void updateSelection(boolean isSelected);

    @Nullable
    View getSelectableViewForClick();
}
