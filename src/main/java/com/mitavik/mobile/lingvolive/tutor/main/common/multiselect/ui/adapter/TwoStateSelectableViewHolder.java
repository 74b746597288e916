/*
 * Adds binding for selectable or default mode; the interface is visible only inside its package.
 */
package com.mitavik.mobile.lingvolive.tutor.main.common.multiselect.ui.adapter;

interface TwoStateSelectableViewHolder extends SelectableViewHolder {

    void bindSelectableState();

    void bindDefaultState();

}
