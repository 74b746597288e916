/*
 * Drives the in-app store screen. It shows the available in-app items in a two-column grid, with a
 * header for language directions and access state, and a footer. The presenter pushes a
 * StoreViewModel through setData and then calls showContent, which rebuilds the grid on the UI
 * thread. Failures arrive through showError, which shows a snackbar when something is already
 * displayed and a header error state otherwise. Language directions load on their own from
 * LangDirectionsManager and are merged into the header when either source arrives. Offline-access
 * state goes to the header, to the footer and to the host activity when it implements
 * OnStatusOfflineAccess. Subclasses supply the adapter and the retry behaviour.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.actionpromo.banner.PremuimBanner;
import com.mitavik.mobile.lingvolive.actionpromo.latampremium.ui.view.LatAmActivity;
import com.mitavik.mobile.lingvolive.auth.activity.LoginActivity;
import com.mitavik.mobile.lingvolive.engine.app.Lingvo;
import com.mitavik.mobile.lingvolive.engine.shop.state.StateManager;
import com.mitavik.mobile.lingvolive.mvp.persistence.ComponentManagerEngineFragment;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.DataMapper;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.domain.direction.LDirectionList;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.model.manager.LangDirectionsManager;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list.DictionariesListActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.directions.LangDirectionsStoreActivity;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.model.LDirectionListViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.di.LingvoLiveStoreComponent;
import com.mitavik.mobile.lingvolive.store.inAppStore.presenter.BaseStorePresenter;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.adapter.StoreAdapter;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreFooterView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreHeaderView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreHeaderViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.StoreDictionaryViewModel;
import com.mitavik.mobile.lingvolive.ui.SnackBarHelper;
import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;
import com.mitavik.mobile.lingvolive.ui.activity.WebActivity;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.mitavik.mobile.lingvolive.utils.RxTransformers;
import com.mitavik.mobile.lingvolive.verification.CheckConfirmedHelper;
import com.mitavik.mobile.lingvolive.widget.OnlyVerticalSwipeRefreshLayout;

import java.util.List;

import rx.functions.Action1;

public abstract class BaseStoreFragment<V extends BaseStorePresenter<StoreView>>
    extends ComponentManagerEngineFragment<LingvoLiveStoreComponent, V>
    implements StoreView,
        SwipeRefreshLayout.OnRefreshListener,
        StoreFooterView.OnStoreFooterListener,
        StoreHeaderView.OnStoreHeaderListener {

  public static final String TAG = "BaseStoreFragment";

  @BindView(R.id.storeRecyclerView)
  RecyclerView mRecyclerView;

  @BindView(R.id.progressImage)
  ImageView mProgressImage;

  /**
   * Created in onCreate and started in setupViews, so the spinner runs before any data arrives.
   */
  private AnimationDrawable mProgressAnim;
  /**
   * Assigned in setupRecyclerView from provideStoreAdapter, so it stays null until setupViews has
   * run.
   */
  protected StoreAdapter mAdapter;

  @BindView(R.id.storeFooterView)
  StoreFooterView mStoreFooterView;

  @BindView(R.id.storeHeaderView)
  StoreHeaderView mStoreHeaderView;

  @BindView(R.id.swipeRefreshLayout)
  OnlyVerticalSwipeRefreshLayout mSwipeRefreshLayout;

  /**
   * Stays null until the first setData call. Many methods treat null as "nothing loaded yet" and
   * then do nothing or fall back to error states.
   */
  private StoreViewModel mStoreViewModel;

  private LangDirectionsManager mLangDirectionsManager;

  protected CheckConfirmedHelper mCheckConfirmedHelper;

  /**
   * Assigned only when the mapped direction list is non-empty, so an empty result keeps the
   * previous directions.
   */
  private LDirectionListViewModel mDirectionsModel;

  /**
   * Re-renders through the presenter's current view rather than this fragment. The presenter
   * returns null while no view is attached, and the invalidation is then skipped.
   */
  private final StateManager.OnInvalidationListener mInvalidationListener = () -> {
    StoreView view = getComponent().getPresenter().getView();
    if (view != null) view.showContent();
  };

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The listener is attached only when offline access exists at creation time. onDestroy repeats
    // the same check before detaching it.
    if (PremuimBanner.getInstance().hasOfflineAccess()) {
      Lingvo.getShopManager().getStateManager().attachInvalidationListener(mInvalidationListener);
    }
    // The host activity must be a BaseActivity, otherwise this cast throws ClassCastException.
    mCheckConfirmedHelper = new CheckConfirmedHelper((BaseActivity) activity);
    mCheckConfirmedHelper.onCreate(savedInstanceState);
    mLangDirectionsManager = new LangDirectionsManager();
    mProgressAnim = AnimUtils.getProgressAnimation(activity, 32);
  }

  /**
   * Does nothing until store data exists. It passes directions to the header only once they have
   * loaded, then always refreshes the header with the header model the store data holds.
   */
  private void setLangDirectionInfo() {
    if (mStoreViewModel != null) {
      if (mDirectionsModel != null) {
        mStoreHeaderView.setLangDirectionInfo(mDirectionsModel, mStoreViewModel.getHeaderViewModel());
      }
      mStoreHeaderView.setDataAndRefresh(mStoreViewModel.getHeaderViewModel());
    }
  }

  /**
   * Maps each emitted LDirectionList to a view model and ignores empty ones. If directions arrive
   * before store data, setLangDirectionInfo does nothing, so the fallback below pairs them with
   * the default header model. Once setData runs, setLangDirectionInfo uses the real header model
   * instead.
   */
  private Action1<LDirectionList> onNextAction = (item) -> {
    LDirectionListViewModel directionsModel = DataMapper.map(item);
    if (directionsModel.getDirectionItemList().size() != 0) {
      mDirectionsModel = directionsModel;
      setLangDirectionInfo();
      // Runs only while no store data exists, pairing the directions with the default header
      // model.
      if (mStoreViewModel == null)
        mStoreHeaderView.setLangDirectionInfo(mDirectionsModel, StoreHeaderViewModel.getDefault());
    }
  };

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    // Errors and completion are swallowed. A failed directions load therefore leaves the header
    // without direction info and shows no message.
    mLangDirectionsManager.get()
        .compose(RxTransformers.applySchedulers())
        .subscribe(onNextAction, throwable -> {
        }, () -> {
        });
    // Re-applies the offline-access UI from the stored model; this does nothing while setData has
    // not yet stored one.
    updateUIOfflineAccess();
  }

  @Override
  protected void setupViews(View view) {
    super.setupViews(view);
    // The spinner starts here and stops in hideLoading or showError, both through hideProgress.
    AnimUtils.showProgressAnimation(mProgressAnim, mProgressImage);
    setupRecyclerView();
    setupHeader();
    setupFooter();

    mSwipeRefreshLayout.setOnRefreshListener(this);
    updateUIOfflineAccess();
  }

  protected StoreViewModel getModel() {
    return mStoreViewModel;
  }

  /**
   * Called once, from setupRecyclerView; the returned adapter becomes mAdapter.
   */
  protected abstract StoreAdapter provideStoreAdapter();

  @Override
  protected int getViewResId() {
    return R.layout.fragment_store;
  }

  @Override
  public void onRefresh() {
    retryImpl();
  }

  /**
   * Reached from pull-to-refresh, the header retry button, the snackbar retry actions, and
   * connectivity changes while nothing is shown.
   */
  protected abstract void retryImpl();

  @Override
  public void onResume() {
    super.onResume();
    mCheckConfirmedHelper.onResume();

  }

  @Override
  public void onStop() {
    super.onStop();
    mCheckConfirmedHelper.onStop();
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    mCheckConfirmedHelper.onSaveInstanceState(outState);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (PremuimBanner.getInstance().hasOfflineAccess()) {
      Lingvo.getShopManager().getStateManager().detachInvalidationListener(mInvalidationListener);
    }
    mCheckConfirmedHelper.onDestroy();
    mLangDirectionsManager.destroy();
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    mCheckConfirmedHelper.onActivityResult(requestCode, resultCode, data);
  }

  private void showProgress() {
    mProgressImage.setVisibility(View.VISIBLE);
  }

  /**
   * Besides hiding the image, this clears its drawable. showProgress only makes the view visible
   * again and does not restore the drawable.
   */
  private void hideProgress() {
    mProgressImage.setVisibility(View.GONE);
    mProgressImage.setImageDrawable(null);
  }

  /**
   * Only the header update is posted to the UI thread; the progress image is made visible on the
   * calling thread.
   */
  @Override
  public void showLoading() {
    if (activity != null) {
      showProgress();
      activity.runOnUiThread(() -> mStoreHeaderView.showLoading());
    }
  }

  /**
   * Runs on the UI thread. The refresh indicator is cleared in a later post, and the layout is
   * null-checked again there because the views may already be gone by the time the post runs.
   */
  @Override
  public void hideLoading() {
    if (activity != null) {
      activity.runOnUiThread(() -> {
        mStoreHeaderView.hideLoading();
        if (mSwipeRefreshLayout != null)
          mSwipeRefreshLayout.post(() -> {
            if (mSwipeRefreshLayout != null)
              mSwipeRefreshLayout.setRefreshing(false);
          });
        hideProgress();
      });
    }
  }

  @Override
  public void showContent() {
    if (activity != null) {
      // The adapter is touched only on the UI thread, so presenters may call this from background
      // threads.
      activity.runOnUiThread(this::updateAdapter);
    }
  }

  @Override
  public void loadData() {
    getComponent().getPresenter().loadItems();
  }

  /**
   * Always clears first, then adds only getOnlyAvailableInApps. With a null model the grid is left
   * empty. Because the model is set, setLangDirectionInfo also refreshes the header.
   */
  private void updateAdapter() {
    if (mStoreViewModel != null) {
      mAdapter.clear();
      mAdapter.add(mStoreViewModel.getOnlyAvailableInApps());
      setLangDirectionInfo();
    } else {
      mAdapter.clear();
    }
  }

  /**
   * When nothing is displayed, the access UI is reset first. SUBSCRIPTION_IS_ALREADY_BOUGHT gives
   * full access; otherwise, if PremuimBanner reports offline access, the header shows access and
   * the footer does not; otherwise there is no access. For example, a NETWORK error with no data
   * and no offline access calls setNoOfflineAccess and then showNetworkError on the header.
   */
  @Override
  public void showError(StoreView.StoreError errorType) {
    hideProgress();
    if (!hasDataToShow()) {
      if (errorType == StoreView.StoreError.SUBSCRIPTION_IS_ALREADY_BOUGHT) {
        setHasOfflineAccess();
      } else if (PremuimBanner.getInstance().hasOfflineAccess()) {
        setHasOfflineAccessWithoutInternet();
      } else {
        setNoOfflineAccess();
      }
    }

    // REMOTE_EXCEPTION and GOOGLE_PLAY_SEND_INTENT_FAILED share one message. Any type not listed
    // here falls through to handleErrorDefault.
    switch (errorType) {
      case AUTH:
        handleAuthError();
        break;
      case NETWORK:
        handleNetworkError();
        break;
      case BAD_RESPONSE:
        handleInvalidServerResponse();
        break;
      case REMOTE_EXCEPTION:
      case GOOGLE_PLAY_SEND_INTENT_FAILED:
        SnackBarHelper.show(mSwipeRefreshLayout, getString(R.string.store_operation_failed));
        break;
      case UNABLE_TO_BUY:
        SnackBarHelper.show(mSwipeRefreshLayout, getString(R.string.unable_to_buy));
        break;
      case INTERNAL_SERVER_ERROR:
        handleInternalServerError();
        break;
      case SUBSCRIPTION_IS_ALREADY_BOUGHT:
        handleSubscriptionAlreadyBought();
        break;
      default:
        handleErrorDefault();
        break;
    }
  }

  private void handleSubscriptionAlreadyBought() {
    SnackBarHelper.show(mSwipeRefreshLayout, getString(R.string.store_subscription_already_bought));
  }

  /**
   * Unlike the other handlers, this clears the grid even when data is shown, then shows the
   * header's auth error.
   */
  private void handleAuthError() {
    mAdapter.clear();
    mStoreHeaderView.showAuthError();
  }

  /**
   * The previous header model is carried over to the new data, so header state built earlier
   * survives a reload. data must be non-null once a model is already stored. The grid itself
   * changes only on a later showContent.
   */
  @Override
  public void setData(StoreViewModel data) {
    if (mStoreViewModel != null)
      data.setHeaderViewModel(mStoreViewModel.getHeaderViewModel());

    mStoreViewModel = data;
    updateUIOfflineAccess();
    mStoreHeaderView.setVisibility(View.VISIBLE);
  }

  /**
   * Does nothing while no model is stored. Otherwise it picks the full-access or no-access UI from
   * the model's flag.
   */
  private void updateUIOfflineAccess() {
    if (mStoreViewModel != null) {
      if (mStoreViewModel.hasOfflineAccess()) {
        setHasOfflineAccess();
      } else {
        setNoOfflineAccess();
      }
    }
  }

  /**
   * Follows the same pattern as the other handlers: a snackbar when something is on screen, and an
   * error state in the header when the screen is empty.
   */
  private void handleNetworkError() {
    if (hasDataToShow()) {
      SnackBarHelper.show(mSwipeRefreshLayout, getString(R.string.shop_no_internet_message));
    } else {
      mStoreHeaderView.showNetworkError();
    }
  }

  private void handleInternalServerError() {
    if (hasDataToShow()) {
      // The snackbar offers a retry action that calls retryImpl.
      SnackBarHelper.show(mSwipeRefreshLayout, R.string.got_s_500_error, R.string.retry_button, this::retryImpl);
    } else {
      mStoreHeaderView.showNotLoadedError();
    }
  }

  private void setupHeader() {
    mStoreHeaderView.attachListener(this);
  }

  private void setupFooter() {
    mStoreFooterView.attachListener(this);
  }

  /**
   * A two-column grid. The adapter is created here, so anything touching mAdapter must run after
   * setupViews.
   */
  private void setupRecyclerView() {
    GridLayoutManager layoutManager = new GridLayoutManager(activity, 2);
    layoutManager.setSpanCount(2);
    mRecyclerView.setLayoutManager(layoutManager);
    mAdapter = provideStoreAdapter();
    mRecyclerView.setAdapter(mAdapter);
  }

  private void handleInvalidServerResponse() {
    if (hasDataToShow()) {
      SnackBarHelper.show(mSwipeRefreshLayout,
          R.string.got_invalid_response_message, R.string.retry_button, this::retryImpl);
    } else {
      mStoreHeaderView.showNotLoadedError();
    }
  }

  private void handleErrorDefault() {
    if (hasDataToShow()) {
      SnackBarHelper.show(mSwipeRefreshLayout, getString(R.string.got_s_500_error));
    } else {
      mStoreHeaderView.showServerError();
    }
  }

  /**
   * Returns true when the model has offline access, or when it lists at least one available
   * in-app. A null model, a null list or an empty list gives false; for example, no offline access
   * and zero in-apps returns false.
   */
  protected boolean hasDataToShow() {
    if (mStoreViewModel != null) {
      if (mStoreViewModel.hasOfflineAccess()) {
        return true;
      }
      List<SkuDetailsViewModel> inApps = mStoreViewModel.getOnlyAvailableInApps();
      if (inApps != null && inApps.size() > 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * Routes the restore through mCheckConfirmedHelper instead of calling the presenter directly;
   * the presenter travels as the DTO's operationSource.
   */
  @Override
  public void onRestorePurchasesClick() {
    FullStoreFragment.CheckConfirmedRestoreDTO dto = new FullStoreFragment.CheckConfirmedRestoreDTO();
    dto.operationSource = getComponent().getPresenter();
    mCheckConfirmedHelper.restoreSubscriptions(dto);
  }

  @Override
  public void onDownloadDictionariesClicked() {
    LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Dictionary List in Market", "Market");
    getComponent().getPresenter().showDictionariesDirections();
  }

  @Override
  public void onDictionaryPressed(StoreDictionaryViewModel item) {
    DictionariesListActivity.start(activity, item.getId(), item.getDirectionDescription());
  }

  @Override
  public void onLatAmClicked() {
    LatAmActivity.start(activity);
  }

  @Override
  public void onMailToSupportClick() {
    // Same pattern as restore: the helper receives the presenter inside a DTO and builds the
    // support report through it.
    FullStoreFragment.CheckConfirmedBuildRestoreLogDTO dto = new FullStoreFragment.CheckConfirmedBuildRestoreLogDTO();
    dto.operationSource = getComponent().getPresenter();
    mCheckConfirmedHelper.buildRestoreReportForSupport(dto);
  }

  @Override
  public void onPrivacyPolicyClick() {
    WebActivity.start(getActivity(), getString(R.string.privacy_policy_url), getString(R.string.privacy_policy_title));
  }

  @Override
  public void onTermsOfUseClick() {
    // A fixed host prefix is prepended to the resource path; the privacy policy link above uses
    // its resource value as is.
    WebActivity.start(getActivity(), "https://app-host.example" + getString(R.string.term_of_use_url), getString(R.string.term_of_use_title));
  }

  @Override
  public void navigateLangDirections() {
    LangDirectionsStoreActivity.start(activity);
  }

  @Override
  public void onRetryClick() {
    retryImpl();
  }

  @Override
  public void onLoginClick() {
    LoginActivity.startAuth(getActivity());
  }

  /**
   * Both gaining and losing the connection reload only while the screen has nothing to show, so
   * visible data is never replaced on a connectivity change.
   */
  @Override
  protected void onConnectionEstablished() {
    if (!hasDataToShow()) retryImpl();
  }

  @Override
  protected void onConnectionLost() {
    if (!hasDataToShow()) retryImpl();
  }

  /**
   * Informs the activity, when it implements OnStatusOfflineAccess, and then both header and
   * footer.
   */
  private void setNoOfflineAccess() {
    if (activity instanceof OnStatusOfflineAccess) {
      ((OnStatusOfflineAccess) activity).onNotAvailableOfflineAccess();
    }

    mStoreHeaderView.onNotAvailableOfflineAccess();
    mStoreFooterView.onNotAvailableOfflineAccess();
  }

  private void setHasOfflineAccess() {
    if (activity instanceof OnStatusOfflineAccess) {
      ((OnStatusOfflineAccess) activity).onAvailableOfflineAccess();
    }

    mStoreHeaderView.onAvailableOfflineAccess();
    mStoreFooterView.onAvailableOfflineAccess();
  }

  /**
   * Mixed state, used when offline access exists but loading failed: the activity and header
   * report access, while the footer reports none.
   */
  private void setHasOfflineAccessWithoutInternet() {
    if (activity instanceof OnStatusOfflineAccess) {
      ((OnStatusOfflineAccess) activity).onAvailableOfflineAccess();
    }
    mStoreHeaderView.onAvailableOfflineAccess();
    mStoreFooterView.onNotAvailableOfflineAccess();
  }
}
