package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter;

/**
 * Callback through which the presenter passes on a request to edit the card with the given id.
 */
public interface OnEditCardListener {
    void onEditCard(String id);
}
