/*
 * On a fresh start, fetches the next banner from BannerManager, copies its ids into a
 * BannersViewModel and hands that to the attached view. attachView must run before onCreate,
 * because onCreate uses mView without a null check. Nothing is fetched on a restore, so the
 * rotation counter moves once per new screen.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.presenter;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.mitavik.mobile.lingvolive.store.banners.logic.BannerManager;
import com.mitavik.mobile.lingvolive.store.banners.logic.BannerViewModel;
import com.mitavik.mobile.lingvolive.store.banners.ui.view.BannersView;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewModel;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.mapper.BannersMapper;

import rx.subscriptions.CompositeSubscription;

public class BannersPresenterImpl implements BannersPresenter {

    private BannersMapper mMapper;
    private BannersView mView;
    /**
     * Cleared in onDestroy; nothing in this class adds to it.
     */
    private CompositeSubscription mSubscriptions;
    private BannerManager mBannerManager;

    public BannersPresenterImpl(BannersMapper mapper, BannerManager bannerManager) {
        mBannerManager = bannerManager;
        mSubscriptions = new CompositeSubscription();
        mMapper = mapper;
    }

    @Override
    public void onCreate(@Nullable Bundle arguments, @Nullable Bundle savedInstanceState) {
        // On a restore the manager is not asked again, so the counter does not advance, and what
        // is shown is left to the view's saved state.
        if (savedInstanceState == null) {
            BannerViewModel data = mBannerManager.getNextCardResource();
            BannersViewModel viewData = new BannersViewModel(data.getImageId(), data.getTextId());
            // setData must come before showContent, because the fragment's showContent reads the
            // data it was given to fill its image and text.
            mView.setData(viewData);
            mView.showContent();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
    }

    @Override
    public void onDestroy() {
        mSubscriptions.clear();
    }

    @Override
    public void attachView(BannersView view) {
        mView = view;
    }

    @Override
    public void detachView() {
        // After this, onCreate with a null savedInstanceState would throw, since mView is
        // dereferenced unchecked.
        mView = null;
    }
}
