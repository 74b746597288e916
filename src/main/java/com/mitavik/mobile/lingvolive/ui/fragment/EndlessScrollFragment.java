/*
 * Builds and drives the footer of a paged list. setupList puts a hidden image inside a centred
 * frame, adds that frame as the list's footer, and attaches the subclass's adapter and scroll
 * listener. showLoadingFooter and hideLoadingFooter then toggle and animate the image, so
 * setupList must run before either of them.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import com.mitavik.mobile.lingvolive.adapter.BaseArrayAdapter;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.EndlessScrollListener;
import com.mitavik.mobile.lingvolive.adapter.endlessscroll.OnNextPageListener;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;

/**
 * Form-errors fragment around a ListView that asks for the next page (onNextPage) as the user
 * scrolls to its end; while a next page loads, a spinner shows as the list's footer.
 */
public abstract class EndlessScrollFragment extends FormErrorsFragment implements OnNextPageListener {

    private ImageView mLoadingFooter;

    @Override
    protected abstract ListView getContentView();

    protected abstract BaseArrayAdapter getAdapter();

    protected abstract EndlessScrollListener getScrollListener();

    /**
     * getAdapter must already return the adapter when this runs. The footer is added before the
     * adapter, as older ListViews require.
     */
    protected void setupList() {
        ListView list = getContentView();
        // Uses activity, so setupList must run while attached.
        FrameLayout footer = new FrameLayout(activity);
        mLoadingFooter = new ImageView(activity);
        mLoadingFooter.setVisibility(View.GONE);
        footer.addView(mLoadingFooter, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, android.view.Gravity.CENTER));
        // The footer is not selectable, so tapping the spinner does nothing.
        list.addFooterView(footer, null, false);
        list.setAdapter(getAdapter());
        list.setOnScrollListener(getScrollListener());
    }

    /**
     * Any thread may call this; the footer changes on the UI thread.
     */
    protected void showLoadingFooter() {
        post(() -> {
            mLoadingFooter.setVisibility(View.VISIBLE);
            AnimUtils.showMiniProgressAnimation(activity, mLoadingFooter);
        });
    }

    protected void hideLoadingFooter() {
        post(() -> {
            mLoadingFooter.setVisibility(View.GONE);
            // Dropping the drawable leaves the footer empty until the next show sets it again.
            mLoadingFooter.setImageDrawable(null);
        });
    }
}
