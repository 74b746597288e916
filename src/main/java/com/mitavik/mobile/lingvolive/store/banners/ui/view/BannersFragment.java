/*
 * Lce fragment that shows one store banner. Its component is built on the application graph.
 * showContent draws the image and text from the BannersViewModel the presenter set, and the button
 * opens the store and logs an analytics action. loadData does nothing, because the presenter
 * pushes data itself during onCreate, and screen analytics are switched off.
 */
package com.mitavik.mobile.lingvolive.store.banners.ui.view;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.mvp.base.ui.AbsButterLceFragment;
import com.mitavik.mobile.lingvolive.store.banners.di.BannersComponent;
import com.mitavik.mobile.lingvolive.store.banners.di.DaggerBannersComponent;
import com.mitavik.mobile.lingvolive.store.banners.ui.viewmodel.BannersViewModel;
import com.mitavik.mobile.lingvolive.store.inAppStore.view.StoreActivity;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.facebook.R;

public class BannersFragment extends AbsButterLceFragment<BannersComponent, BannersViewModel, BannersView.BannersError, BannersView> implements BannersView {

    public static final String TAG = "BannersFragment";

    /**
     * Filled by BannersFragment_ViewBinding from the inflated layout and set back to null on
     * unbind.
     */
    @BindView(R.id.text)
    TextView mText;

    @BindView(R.id.image)
    ImageView mImage;

    public static BannersFragment newInstance() {
        return new BannersFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle outState) {
        super.onCreate(outState);
    }

    @Override
    protected BannersComponent createComponent() {
        // Each call builds a fresh banners component on the application graph, which also supplies
        // the analytics used in onStoreClick.
        return DaggerBannersComponent.builder().graph(LingvoLiveApplication.app().getGraph()).build();
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return false;
    }

    @Override
    public void loadData() {

    }


    @OnClick(R.id.button)
    public void onStoreClick() {
        // Opens the store from the host activity before recording the tap.
        StoreActivity.start(activity);
        LingvoLiveApplication.app().getGraph().gAnalytics().action("User", "Tapped Market Button", "Plus");
    }

    @Override
    public void showContent() {
        // The base implementation runs first. After that, data must already hold the presenter's
        // BannersViewModel, set through setData, or the getter calls below throw.
        super.showContent();
        mImage.setImageResource(data.getImageResId());
        // The text id goes through InAppDescriptionObservable.getStringWithInAppDescription with
        // the view's Resources instead of a plain setText(int).
        mText.setText(InAppDescriptionObservable.getStringWithInAppDescription(mText.getResources(), data.getTextResId()));
    }

    @Override
    protected int getContentResId() {
        return R.layout.fragment_banners_content;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_banners;
    }
}
