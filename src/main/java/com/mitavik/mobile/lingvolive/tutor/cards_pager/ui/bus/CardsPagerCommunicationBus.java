/*
 * Stands between the real view and a wrapped CardsPagerPresenter. It acts as the view for that
 * presenter and as the presenter for the real view. Loading, content, error and data calls from
 * the presenter are recorded in a CardsPagerViewState and passed on only if a view is attached.
 * The state is applied again on attach and saved in the Bundle. Navigation calls go through a
 * ViewStateChangeResolver built on that state. Calls coming from the view are handed unchanged to
 * the wrapped presenter. onCreate must run before the other methods, because it creates both the
 * view state and the resolver.
 */
package com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.bus;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.mvp.persistence.state_change.ViewStateChangeResolver;
import com.mitavik.mobile.lingvolive.mvp.presenter.RestorablePresenter;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.AddTutorCardsToGroupData;
import com.mitavik.mobile.lingvolive.tutor.cards.list.ui.viewmodel.CreateGroupForSelectedCardsData;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerView;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.CardsPagerViewModel;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.CardsPagerPresenter;
import com.mitavik.mobile.lingvolive.tutor.cards_pager.ui.presenter.OnEditCardListener;
import com.mitavik.mobile.lingvolive.tutor.group.DeleteCardsFromGroupDialogData;

import java.util.List;

public class CardsPagerCommunicationBus extends CardsPagerPresenter implements CardsPagerView{

    /**
     * The presenter doing the real work. In onCreate it is attached to this bus, not to the real
     * view, so everything it sends to its view passes through here.
     */
    private final CardsPagerPresenter mPresenter;
    private CardsPagerViewState mViewState;
    private ViewStateChangeResolver<CardsPagerView> mStateChangeResolver;

    public CardsPagerCommunicationBus(CardsPagerPresenter presenter) {
        mPresenter = presenter;
    }

    public CardsPagerViewState createViewState() {
        return new CardsPagerViewState();
    }

    /**
     * Unlike the show and hide methods, navigation events neither touch mViewState directly nor
     * check getView(). Delivery is left to the resolver, which was built with mViewState.
     */
    @Override
    public void navigateDeleteConfirmDialog(DeleteCardsFromGroupDialogData data){
        // кеширование событий
        mStateChangeResolver.resolve(CardsPagerView::navigateDeleteConfirmDialog,  data);

    }

    @Override
    public void navigateCloseScreen(){
        // кеширование событий
        mStateChangeResolver.resolve(CardsPagerView::navigateCloseScreen);

    }

    @Override
    public void navigateGroupListDialog(AddTutorCardsToGroupData data){
        // кеширование событий
        mStateChangeResolver.resolve(CardsPagerView::navigateGroupListDialog,  data);

    }

    @Override
    public void navigateCreateGroup(CreateGroupForSelectedCardsData data){
        // кеширование событий
        mStateChangeResolver.resolve(CardsPagerView::navigateCreateGroup,  data);

    }

    /**
     * The state is recorded before it is forwarded, so a view that is detached now still gets this
     * state from mViewState.apply on its next attach.
     */
    @Override
    public void showLoading() {
        mViewState.setStateShowLoading();

        CardsPagerView view = getView();
        if (view != null) {
            view.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        mViewState.setStateHideLoading();

        CardsPagerView view = getView();
        if (view != null) {
            view.hideLoading();
        }
    }

    @Override
    public void showContent() {
        mViewState.setStateShowContent();

        CardsPagerView view = getView();
        if (view != null) {
            view.showContent();
        }
    }

    @Override
    public void showError(CardsPagerError error) {
        mViewState.setStateShowError(error);

        CardsPagerView view = getView();
        if (view != null) {
            view.showError(error);
        }
    }

    @Override
    public void setData(CardsPagerViewModel model) {
        mViewState.setData(model);

        CardsPagerView view = getView();
        if (view != null) {
            view.setData(model);
        }
    }

    /**
     * Only forwarded, not recorded, so a loadData request made while no view is attached is
     * dropped.
     */
    @Override
    public void loadData() {
        CardsPagerView view = getView();
        if (view != null) {
            view.loadData();
        }
    }

    /**
     * super.attachView runs first so that getView() returns the new view. The resolver is then
     * bound to the view, and apply replays the recorded state onto it. Both fields are assigned in
     * onCreate, which must have run already.
     */
    @Override
    public void attachView(CardsPagerView view) {
        super.attachView(view);

        mStateChangeResolver.attachView((CardsPagerView)view);
        mViewState.apply(view);
    }

    @Override
    public void detachView() {
        super.detachView();

        mStateChangeResolver.detachView();
    }

    @Override
    public void onCreate(@Nullable Bundle args, @Nullable Bundle savedInstanceState) {

        // On recreation the saved state is read back under the same key that onSaveInstanceState
        // uses. Any model it holds is pushed into the presenter before the presenter's own
        // onCreate runs.
        if(savedInstanceState != null && savedInstanceState.containsKey("CardsPagerCommunicationBus.VIEW_STATE")) {
            mViewState = savedInstanceState.getParcelable("CardsPagerCommunicationBus.VIEW_STATE");
            tryRestoreModelForPresenter();
        }

        // A fresh state is used when there is no saved Bundle, when the key is absent, or when the
        // stored value reads back as null.
        if(mViewState == null)
        { mViewState = createViewState(); }
        mStateChangeResolver = new ViewStateChangeResolver<>(mViewState);

        // The presenter is attached before its onCreate because the concrete presenter starts
        // loading there and reports progress through getView().
        mPresenter.attachView(this);
        mPresenter.onCreate(args, savedInstanceState);
    }

    private void tryRestoreModelForPresenter(){
        // Only presenters that implement RestorablePresenter can take the model back, and nothing
        // is restored when the saved state has no data.
        if(mPresenter instanceof RestorablePresenter && mViewState.getData() != null)
        { ((RestorablePresenter)mPresenter).restoreViewModel(mViewState.getData()); }
    }

    @Override
    public void onSaveInstanceState(Bundle args) {
        // The whole view state, including the last model given to setData, goes into the Bundle.
        // The presenter then adds its own entries to the same Bundle.
        args.putParcelable("CardsPagerCommunicationBus.VIEW_STATE", mViewState);
        mPresenter.onSaveInstanceState(args);
    }

    @Override
    public void onDestroy() {
        mPresenter.onDestroy();
        mPresenter.detachView();
    }

    /**
     * This method and the ones below are calls from the view, passed to the wrapped presenter
     * without being recorded.
     */
    @Override
    public void removeCards(List<String> ids){
        mPresenter.removeCards(ids);
    }

    @Override
    public void removeCardsGroupRefs(List<String> ids, String groupId){
        mPresenter.removeCardsGroupRefs(ids, groupId);
    }

    @Override
    public void onRemoveCardsItemClick(String id){
        mPresenter.onRemoveCardsItemClick(id);
    }

    @Override
    public void onPageSelected(int position){
        mPresenter.onPageSelected(position);
    }

    @Override
    public void loadCards(){
        mPresenter.loadCards();
    }

    @Override
    public void onAddCardsToGroupItemClick(String id){
        mPresenter.onAddCardsToGroupItemClick(id);
    }

    @Override
    public void onEditCardsItemClick(String id){
        mPresenter.onEditCardsItemClick(id);
    }

    @Override
    public void onGroupForCardsSelected(String id, List<String> ids){
        mPresenter.onGroupForCardsSelected(id, ids);
    }

    @Override
    public void setOnEditCardListener(OnEditCardListener listener){
        mPresenter.setOnEditCardListener(listener);
    }
}
