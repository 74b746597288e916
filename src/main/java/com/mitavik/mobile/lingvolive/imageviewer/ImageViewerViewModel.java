/*
 * Loads images over the network with Glide and reports progress, success and failure to a single
 * Listener, which the fragments implement. showImage loads the original image into one view and
 * halves the requested size until it fits the maximum texture size. tryShowGifImage first loads
 * the URL as a still bitmap, and only after that succeeds does it start a second load of the same
 * URL as an animation into another view; that second load's failure is ignored. Results from Glide
 * reach mListener through mMainThread, except onGifReady.
 */
package com.mitavik.mobile.lingvolive.imageviewer;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.net.image.preset.ImageUrlProvider;
import com.mitavik.mobile.lingvolive.utils.BitmapUtils;
import com.mitavik.mobile.lingvolive.utils.MainThreadImpl;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

public class ImageViewerViewModel {

    //region Fields
    private Listener mListener;

    private MainThreadImpl mMainThread = new MainThreadImpl();
    //endregion

    //region Inner class
    public interface Listener {
        /**
         * Called at the start of each load, before any request is made.
         */
        void showProgress();

        /**
         * Called only on the GIF path, once the animation has loaded.
         */
        void onGifReady(GifDrawable gifDrawable);

        void onError();

        void onSuccess();
    }
    //endregion

    //region Constructors
    public ImageViewerViewModel() {
    }
    //endregion

    //region Public methods
    public void setListener(Listener listener) {
        // Holds one listener at a time; a later call replaces the earlier one.
        mListener = listener;
    }

    public void showImage(int imageId, int imageHeight, int imageWidth, ImageView imageView) {
        if (mListener != null) {
            mListener.showProgress();
        }

        // Example: if the maximum texture size were 4096, a 10000 by 3000 image halves to 5000 by
        // 1500 and then 2500 by 750, giving a factor of 4 and an override of 2500 by 750.
        int scaleFactor = getScaleFactorForImage(imageHeight, imageWidth);
        final String imageUrl = ImageUrlProvider.provideOriginalUrl(imageId);
        Glide.with(LingvoLiveApplication.getContext())
                .from(String.class)
                .override(imageWidth / scaleFactor, imageHeight / scaleFactor)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {

                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (mListener != null) {
                            mMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onError();
                                }
                            });
                        }
                        // Returning false lets Glide carry on with its own handling of the
                        // failure.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable drawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (mListener != null) {
                            mMainThread.post(new Runnable() {
                                @Override
                                public void run() {
                                    mListener.onSuccess();
                                }
                            });
                        }
                        // Returning false lets Glide still set the drawable into imageView.
                        return false;
                    }
                })
                .into(imageView);
    }

    private int getScaleFactorForImage(int imageHeight, int imageWidth) {
        int scaleFactor = 1;
        int maxTextureSize = BitmapUtils.getMaxTextureSize();
        // Both sides are halved together, so the aspect ratio is kept up to integer rounding and
        // the factor is always a power of two.
        while ((imageHeight > maxTextureSize) || (imageWidth > maxTextureSize)) {
            imageHeight /= 2;
            imageWidth /= 2;
            scaleFactor *= 2;
        }
        return scaleFactor;
    }

    public void tryShowGifImage(int imageId, final int imageHeight, final int imageWidth, final ImageView imageView, final ImageView gifImageView) {
        if (mListener != null) {
            mListener.showProgress();
        }
        // Unlike showImage, provideOriginalUrl is called with true here; the same URL string feeds
        // both the still load and the animated load.
        final String imageUrl = ImageUrlProvider.provideOriginalUrl(imageId, true);

        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                // asBitmap decodes only a still frame, shown in imageView with the placeholder on
                // error, so something is visible before the animation arrives.
                Glide.with(LingvoLiveApplication.getContext())
                        .from(String.class)
                        .asBitmap()
                        .load(imageUrl)
                        .error(R.drawable.image_placeholder)
                        .listener(new RequestListener<String, Bitmap>() {

                            @Override
                            public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                                if (mListener != null) {
                                    mMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            mListener.onError();
                                        }
                                    });
                                }
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(Bitmap bitmap, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                if (mListener != null) {
                                    mMainThread.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            // onSuccess runs first and hides the progress view;
                                            // only then does the animated load start.
                                            mListener.onSuccess();
                                            showGifImageSilent(imageUrl, imageHeight, imageWidth, gifImageView);
                                        }
                                    });
                                }
                                return false;
                            }
                        })
                        .into(imageView);
            }
        });
    }

    private void showGifImageSilent(final String imageUrl, int imageHeight, int imageWidth, final ImageView gifImageView) {
        mMainThread.post(new Runnable() {
            @Override
            public void run() {
                Glide.with(LingvoLiveApplication.getContext())
                        .from(String.class)
                        .asGif()
                        .load(imageUrl)
                        .listener(new RequestListener<String, GifDrawable>() {
                            @Override
                            public boolean onException(Exception e, String model, Target<GifDrawable> target, boolean isFirstResource) {
                                // A failed animated load is not reported, and the still frame
                                // stays in place.
                                return false;
                            }

                            @Override
                            public boolean onResourceReady(GifDrawable drawable, String model, Target<GifDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                                // Called directly from inside the Glide callback, not through
                                // mMainThread like the other listener calls.
                                if (mListener != null) {
                                    mListener.onGifReady(drawable);
                                }
                                return false;
                            }
                        })
                        .into(gifImageView);
            }
        });
    }
    //endregion
}
