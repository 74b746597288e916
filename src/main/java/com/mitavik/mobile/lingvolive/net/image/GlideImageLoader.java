/*
 * Loads images by URL through Glide, either into an ImageView or as a Bitmap passed to a callback.
 * GlideRequestFactory configures each request from the LoadVariant, and a RequestListener reports
 * the outcome. Bitmap loads are posted to the main thread, so loadAsync may be called from any
 * thread while Glide still starts the request on the UI thread.
 */
package com.mitavik.mobile.lingvolive.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.log.Logger;
import com.mitavik.mobile.lingvolive.utils.Func;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

public class GlideImageLoader implements IImageLoader {

    private static final String TAG = "GlideImageLoader";

    /**
     * Glide.with ties every request this loader starts to this context's lifecycle.
     */
    private final Context mContext;

    public GlideImageLoader(@NonNull Context context) {
        mContext = context;
    }

    @Override
    public void showAsync(@NonNull String imgUrl, @NonNull ImageView iv,
                          @NonNull LoadVariant loadVariant, @DrawableRes int defDrawableResId) {
        // Same load with no listener, so the outcome goes unreported.
        showAsync(imgUrl, iv, loadVariant, defDrawableResId, null);
    }

    @Override
    public void showAsync(@NonNull String imgUrl, @NonNull ImageView iv, @NonNull LoadVariant variant,
                          @DrawableRes int defaultDrawableId, @Nullable final ImageLoaderListener listener) {
        Logger.i(TAG, "loading " + imgUrl);
        // defaultDrawableId only takes effect for FeedCard; Avatar uses its own drawable and
        // AvatarCommentator uses none.
        DrawableRequestBuilder<String> instance = GlideRequestFactory.getRequestInstance(Glide.with(mContext).from(String.class), variant, mContext, defaultDrawableId);
        instance
                .load(imgUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onImageLoadError();
                        }
                        // False lets Glide continue its normal failure handling, such as showing
                        // the error drawable, after the listener is told.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onImageLoadSuccess();
                        }
                        // False keeps Glide's default of setting the drawable into the view with
                        // the variant's animation.
                        return false;
                    }
                })
                .into(iv);
    }

    @Override
    public void loadAsync(final String imgUrl, final LoadVariant variant, Func<Bitmap, Void> callback) {
        Logger.i(TAG, "loading " + imgUrl);

        // The request is built inside a Runnable because Glide requires into() to run on the main
        // thread.
        final Runnable r = () -> {
            // Only Avatar is accepted here; other variants make the factory throw, and the throw
            // happens on the main thread when the Runnable runs rather than in the caller.
            BitmapRequestBuilder<String, Bitmap> instance = GlideRequestFactory.getRequestInstance(Glide.with(mContext).from(String.class).asBitmap(), variant, mContext);
            instance
                    .load(imgUrl)
                    .listener(new RequestListener<String, Bitmap>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<Bitmap> target, boolean isFirstResource) {
                            if (callback != null) {
                                // Failure reaches the callback as null, so callers must treat null
                                // as an error.
                                callback.invoke(null);
                            }
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Bitmap resource, String model, Target<Bitmap> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The bitmap is delivered through the SimpleTarget below instead.
                            return false;
                        }
                    })
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            if (callback != null) {
                                callback.invoke(resource);
                            }
                        }
                    });
        };

        new Handler(Looper.getMainLooper()).post(r);
    }
}
