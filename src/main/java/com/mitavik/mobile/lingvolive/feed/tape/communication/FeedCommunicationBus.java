/*
 * Sits between the feed screen and its presenter, implementing both FeedPresenter and FeedView.
 * Presenter calls, both user actions and lifecycle events, are forwarded unchanged to the
 * presenter returned by getPresenter(). View updates go to the current view only when one is
 * attached and are dropped otherwise. The two navigation calls go through the base class's
 * navigation resolver, which is built from the presenter and view state given at construction.
 */
package com.mitavik.mobile.lingvolive.feed.tape.communication;

import com.mitavik.mobile.lingvolive.feed.api.entity.Translation;
import com.mitavik.mobile.lingvolive.feed.base.ui.view.CommonPostView;
import com.mitavik.mobile.lingvolive.feed.tape.ui.presenter.FeedPresenter;
import com.mitavik.mobile.lingvolive.feed.tape.ui.view.FeedView;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.ui.viewmodel.FeedViewState;
import com.solrelia.rxmvpandroid.core.proxy.SelfRestorableNavigationLceCommunicationBus;

public class FeedCommunicationBus extends SelfRestorableNavigationLceCommunicationBus<FeedViewModel, FeedView.FeedError, FeedView, FeedPresenter, FeedViewState>
  implements FeedPresenter, FeedView {

  public FeedCommunicationBus(FeedPresenter presenter, FeedViewState viewState) {
    super(presenter, viewState);
  }

  /**
   * The method reference is on CommonPostView, a broader view interface, rather than on FeedView.
   * The resolver, not this class, invokes it on a view.
   */
  @Override
  public void navigateComplaintSuccess() { getNavigationResolver().resolveNavigation(CommonPostView::navigateComplaintSuccess); }

  @Override
  public void feed() {
    getPresenter().feed();
  }

  @Override
  public void historyFeed() {
    getPresenter().historyFeed();
  }

  @Override
  public void onStart() {
    getPresenter().onStart();
  }

  @Override
  public void onStop() {
    getPresenter().onStop();
  }

  @Override
  public void onShowFirstItem() {
    getPresenter().onShowFirstItem();
  }

  @Override
  public void onHideFirstItem() {
    getPresenter().onHideFirstItem();
  }

  @Override
  public void like(long postId) {
    getPresenter().like(postId);
  }

  @Override
  public void unlike(long postId) {
    getPresenter().unlike(postId);
  }

  @Override
  public void complain(long postId, String subject, String body) {
    getPresenter().complain(postId, subject, body);
  }

  @Override
  public void remove(long postId) {
    getPresenter().remove(postId);
  }

  @Override
  public void addTutorCard(Translation post) {
    getPresenter().addTutorCard(post);
  }

  @Override
  public void navigateRemovalSuccess() {
    getNavigationResolver().resolveNavigation(FeedView::navigateRemovalSuccess);
  }

  @Override
  public void scrollToTop() {
    // Reads the view once into a local so the null check and the call see the same object. With no
    // view attached, the scroll request is simply lost, unlike the navigation calls, which go
    // through the resolver.
    FeedView view = getView();
    if (view != null)
      view.scrollToTop();
  }

  @Override
  public void showLoadingHistory() {
    FeedView view = getView();
    if (view != null)
      view.showLoadingHistory();
  }

  @Override
  public void hideLoadingHistory() {
    FeedView view = getView();
    if (view != null)
      view.hideLoadingHistory();
  }

  @Override
  public void clearStateEndlessScroll() {
    FeedView view = getView();
    if (view != null)
      view.clearStateEndlessScroll();
  }
}
