/*
 * Viewer for animated images: it first shows a still frame in the plain image view, then the view
 * model loads the animation into the zoomable gifImageView and, when that is ready, swaps which of
 * the two views is visible. Zoom on the GIF view is turned on when the still frame loads and off
 * on error.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.mitavik.mobile.lingvolive.R;
import com.bumptech.glide.load.resource.gif.GifDrawable;

import uk.co.senab.photoview.PhotoView;

public class GifImageViewerFragment extends BaseImageViewerFragment<ImageView> {

    //region Fields
    @BindView(R.id.image_gif)
    PhotoView gifImageView;
    //endregion

    //region Statics
    public static BaseImageViewerFragment newInstance(int imageId, int imageHeight, int imageWidth) {
        BaseImageViewerFragment fragment = new GifImageViewerFragment();
        fragment.setArguments(getBundle(imageId, imageHeight, imageWidth));
        return fragment;
    }
    //endregion

    //region Base methods
    @Override
    protected void setupViews(View view) {
        super.setupViews(view);

        // Start with the still view shown and the GIF view hidden; INVISIBLE keeps its space in
        // the layout.
        showImageOrGif(true);

        // Must follow super.setupViews, which registers this fragment as the view model's
        // listener.
        mViewModel.tryShowGifImage(mImageId, mImageHeight, mImageWidth, imageView, gifImageView);
    }
    //endregion

    //region Listeners' methods
    @Override
    public void onGifReady(GifDrawable gifDrawable) {
        // The drawable argument is not used, since Glide has already put it into gifImageView.
        showImageOrGif(false);
    }

    @Override
    protected void onErrorImpl() {
        if (gifImageView != null) {
            gifImageView.setZoomable(false);
        }
    }

    @Override
    protected void onSuccessImpl() {
        if (gifImageView != null) {
            gifImageView.setZoomable(true);
        }
    }

    private void showImageOrGif(boolean isImage) {
        if (imageView != null && gifImageView != null) {
            if (isImage) {
                imageView.setVisibility(View.VISIBLE);
                gifImageView.setVisibility(View.INVISIBLE);
            } else {
                imageView.setVisibility(View.INVISIBLE);
                gifImageView.setVisibility(View.VISIBLE);
            }
        }
    }
    //endregion

    //region Abstract methods
    @Override
    protected int getViewResId() {
        return R.layout.activity_gif_image;
    }
    //endregion

}
