package com.mitavik.mobile.lingvolive.imageviewer;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.R;

import uk.co.senab.photoview.PhotoView;

/**
 * Static image viewer. Zoom limits are applied only after a successful load.
 */
public class PhotoViewerFragment extends BaseImageViewerFragment<PhotoView> {

    //region Static methods
    public static BaseImageViewerFragment newInstance(int imageId, int imageHeight, int imageWidth) {
        BaseImageViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(getBundle(imageId, imageHeight, imageWidth));
        return fragment;
    }
    //endregion

    //region Base methods
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);
        mViewModel.showImage(mImageId, mImageHeight, mImageWidth, imageView);
    }

    @Override
    protected int getViewResId() {
        return R.layout.activity_photo_image;
    }
    //endregion

    //region Private methods
    private void adjustZoomBounds() {
        // PhotoView rejects scales outside minimum ≤ medium ≤ maximum. A minimum of 1 stays below
        // the medium of 2.5.
        imageView.setMinimumScale(1f);
        adjustMediumAndMaximumScale(2.5f, 5f);
    }

    /**
     * Sets the scales in an order that keeps the medium scale below the maximum scale.
     *
     * @param mediumScale value of middle scale factor
     * @param maxScale    value of the max zoom coefficient of image in the imageView
     */
    private void adjustMediumAndMaximumScale(float mediumScale, float maxScale) {
        // If the new medium exceeds the current maximum, the maximum is raised first. Otherwise
        // the medium is set first, so a lowered maximum never drops below it.
        if (mediumScale > imageView.getMaximumScale()) {
            imageView.setMaximumScale(maxScale);
            imageView.setMediumScale(mediumScale);
        } else {
            imageView.setMediumScale(mediumScale);
            imageView.setMaximumScale(maxScale);
        }
    }
    //endregion

    //region Listeners' methods
    @Override
    protected void onErrorImpl() {
        if (imageView != null) {
            // CENTER shows the placeholder at its own size instead of scaling it.
            imageView.setScaleType(ImageView.ScaleType.CENTER);
            imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.image_placeholder, null));
            imageView.setZoomable(false);
        }
    }

    @Override
    protected void onSuccessImpl() {
        // The activity is null once the fragment is detached. adjustZoomBounds uses imageView
        // without a null check.
        if (activity != null && imageView != null) {
            adjustZoomBounds();
            imageView.setZoomable(true);
        }
    }
    //endregion
}
