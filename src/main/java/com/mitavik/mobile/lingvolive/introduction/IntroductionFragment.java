/*
 * Hosts the intro slide pager and its circle indicator. setupViews builds an
 * IntroductionSlideAdapter and registers it with InAppDescriptionObservable, so slide text is
 * rebuilt when that observable notifies; onDestroy unregisters it. When the intro state's mode is
 * SHOW_AUTH, the pager jumps to the last slide, the one that carries the login buttons.
 */
package com.mitavik.mobile.lingvolive.introduction;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.introduction.state.IntroState;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.InAppDescriptionObservable;
import com.solrelia.rxmvpandroid.core.R;
import com.viewpagerindicator.CirclePageIndicator;

/**
 * The three page-change callbacks are empty, so registering this as a listener has no effect
 * beyond satisfying the indicator.
 */
public class IntroductionFragment extends BaseFragment implements ViewPager.OnPageChangeListener {
    public static final String TAG = IntroductionFragment.class.getSimpleName();

    @BindView(R.id.view_pager)
    ViewPager pager;

    private IntroductionSlideAdapter mAdapter;

    public static IntroductionFragment newInstance() {
        return new IntroductionFragment();
    }

    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        setupViewPager(view);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        InAppDescriptionObservable.getInstance().deleteObserver(mAdapter);
    }

    private void setupViewPager(View view) {
        // The pager is also looked up directly here, so the field holds the view even apart from
        // the annotation binding.
        pager = (ViewPager) view.findViewById(R.id.view_pager);
        CirclePageIndicator indicator = (CirclePageIndicator) view.findViewById(com.mitavik.mobile.lingvolive.R.id.indicator);
        indicator.setOnPageChangeListener(this);
        mAdapter = new IntroductionSlideAdapter(getResources(), getFragmentManager());
        // The observer is added before the adapter is attached. It stays registered until
        // onDestroy.
        InAppDescriptionObservable.getInstance().addObserver(mAdapter);
        pager.setAdapter(mAdapter);

        // Runs before the indicator is attached to the pager. When called on the UI thread,
        // runOnUiThread executes the jump at once rather than queueing it.
        setupViewPagerInitialPosition();

        indicator.setViewPager(pager);
    }

    private void setupViewPagerInitialPosition(){
        // With seven slides, SHOW_AUTH moves to index 6. The activity, pager and adapter null
        // checks keep a detached or unset fragment from moving the pager.
        if(LingvoLiveApplication.app().getGraph().introStateManager().getMode().equals(IntroState.ShowMode.SHOW_AUTH) && activity != null) {
            IntroductionFragment fragment = this;
            activity.runOnUiThread(() -> {
                if(fragment.pager != null && mAdapter != null)
                    fragment.pager.setCurrentItem(mAdapter.getCount() - 1);
            });
        }
    }

    @Override
    protected int getViewResId() {
        return R.layout.fragment_introduction;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    protected boolean setScreenGoogleAnalytics() {
        return true;
    }
}
