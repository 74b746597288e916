/*
 * Shared base for the two image viewer screens: it reads the image id and pixel size from its
 * arguments or saved state, owns an ImageViewerViewModel and registers itself as that model's
 * listener once its views are set up. Subclasses start a load in their own setupViews after
 * calling this one, and the model then drives the progress view through showProgress, onSuccess
 * and onError. Success and error both hide the progress view before handing off to the subclass
 * hook.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.fragment.BaseFragment;
import com.mitavik.mobile.lingvolive.utils.AnimUtils;
import com.bumptech.glide.load.resource.gif.GifDrawable;

/**
 * T is the type bound to R.id.image, so a subclass can use imageView as a PhotoView or a plain
 * ImageView without casting.
 */
public abstract class BaseImageViewerFragment<T extends ImageView> extends BaseFragment implements ImageViewerViewModel.Listener {

    //region Fields
    protected ImageViewerViewModel mViewModel;
    protected int mImageId;
    protected int mImageWidth;
    protected int mImageHeight;

    @BindView(R.id.image)
    T imageView;

    @BindView(R.id.progress)
    ImageView progress;
    //endregion

    //region Statics
    protected static Bundle getBundle(int imageId, int imageHeight, int imageWidth) {
        // The keys must match those read in getFragmentData; height comes before width here, the
        // same order newInstance and the view model use.
        Bundle bundle = new Bundle();
        bundle.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_ID", imageId);
        bundle.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_HEIGHT", imageHeight);
        bundle.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_WIDTH", imageWidth);
        return bundle;
    }
    //endregion

    //region Lifecycle methods
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ImageViewerViewModel();
        getFragmentData(savedInstanceState);
    }

    private void getFragmentData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        // Arguments take priority, and saved state is read only when no arguments were set; with
        // neither, all three fields stay 0.
        if (args != null) {
            mImageId = args.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_ID");
            mImageHeight = args.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_HEIGHT");
            mImageWidth = args.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerActivity.IMAGE_WIDTH");
        } else
            if (savedInstanceState != null) {
                mImageId = savedInstanceState.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_ID");
                mImageHeight = savedInstanceState.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_HEIGHT");
                mImageWidth = savedInstanceState.getInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_WIDTH");
            }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_ID", mImageId);
        outState.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_HEIGHT", mImageHeight);
        outState.putInt("com.mitavik.mobile.lingvolive.imageviewer.ImageViewerFragment.IMAGE_WIDTH", mImageWidth);
    }
    //endregion

    //region Base methods
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        // Runs before any subclass code that follows super.setupViews, so the listener is already
        // set when a load calls showProgress.
        bindViewModel();
    }
    //endregion

    //region Private methods
    private void bindViewModel() {
        mViewModel.setListener(this);
    }
    //endregion

    //region Listeners' methods
    @Override
    public void showProgress() {
        showContentOrProgress(false);
    }

    /**
     * Does nothing here; only the GIF subclass reacts to the animation being ready.
     */
    @Override
    public void onGifReady(GifDrawable gifDrawable) {

    }

    @Override
    public final void onError() {
        // Final so the progress view is always hidden before the subclass hook runs.
        showContentOrProgress(true);
        onErrorImpl();
    }

    protected abstract void onErrorImpl();

    @Override
    public final void onSuccess() {
        showContentOrProgress(true);
        onSuccessImpl();
    }

    protected abstract void onSuccessImpl();

    private void showContentOrProgress(boolean isShown) {
        // A load result can arrive after the views are unbound and set to null, so return without
        // touching them.
        if (progress == null) {
            return;
        }

        if (isShown) {
            progress.setVisibility(View.GONE);
            // Clears whatever the progress view was showing while it is hidden.
            progress.setImageDrawable(null);
        } else {
            AnimUtils.showProgressAnimation(activity, progress);
            progress.setVisibility(View.VISIBLE);
        }
    }
    //endregion
}
