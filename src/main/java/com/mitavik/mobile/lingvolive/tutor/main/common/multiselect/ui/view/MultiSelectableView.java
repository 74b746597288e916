/*
 * View contract for refreshing the displayed count of selected items.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.view;

public interface MultiSelectableView {

    void updateNumberOfItemsSelected();
}
