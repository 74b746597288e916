/*
 * Gives a fragment an animated progress image, found under R.id.progress_bar and hidden as soon as
 * the views are set up. showProgress and hideProgress both post their work through the activity
 * onto the UI thread, and they do nothing when activity is null. The posted work is dropped when
 * the fragment is detached or the image has not been found yet.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.view.View;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;

public abstract class ProgressBarFragment extends BaseFragment {

    private ImageView mProgressBar;

    @Override
    protected void setupViews(View rootView) {
        super.setupViews(rootView);
        setupProgressBarOnly(rootView);
    }

    private void setupProgressBarOnly(View rootView) {
        mProgressBar = (ImageView) rootView.findViewById(R.id.progress_bar);
        hideProgress();
    }

    public void hideProgress() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside the posted work, not before posting, because the
                    // fragment can detach between posting and running.
                    if (!checkValidState()) return;
                    mProgressBar.setVisibility(View.GONE);
                    mProgressBar.setImageDrawable(null);
                }
            });
        }
    }

    public void showProgress() {
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!checkValidState()) return;
                    mProgressBar.setVisibility(View.VISIBLE);
                    AnimUtils.showProgressAnimation(activity, mProgressBar);
                }
            });
        }
    }

    private boolean checkValidState() {
        // Logs and returns false for a detached fragment or a missing image view, so callers skip
        // the change instead of failing.
        if (isDetached()) {
            Logger.d("ProgressBarFragment", "showProgress() : when fragment is in detached state ! (potential error)");
            return false;
        } else if (mProgressBar == null) {
            Logger.d("ProgressBarFragment", "showProgress() : when mProgressBar is (still) null (potential error)");
            return false;
        }
        return true;
    }
}
