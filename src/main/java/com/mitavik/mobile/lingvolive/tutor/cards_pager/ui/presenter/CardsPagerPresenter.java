/*
 * The presenter contract for the card pager, bound to CardsPagerView. It declares the actions the
 * view triggers: loading cards, selecting a page, the remove, edit and add-to-group menu actions,
 * removing cards or their group links, and adding cards to a chosen group. Both the bus and the
 * concrete presenter extend it.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter;

import com.mitavik.mobile.lingvolive.mvp.presenter.Presenter;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerView;

import java.util.List;

public abstract class CardsPagerPresenter extends Presenter<CardsPagerView> {
    public abstract void removeCards(List<String> ids);
    public abstract void removeCardsGroupRefs(List<String> ids, String groupId);
    public abstract void onRemoveCardsItemClick(String id);
    public abstract void onPageSelected(int position);
    public abstract void loadCards();
    public abstract void onAddCardsToGroupItemClick(String id);
    public abstract void onEditCardsItemClick(String id);
    public abstract void onGroupForCardsSelected(String id, List<String> ids);
    public abstract void setOnEditCardListener(OnEditCardListener listener);
}
