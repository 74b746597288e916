/*
 * Contract for showing an image by URL in an ImageView or fetching it as a Bitmap, with
 * LoadVariant choosing how the request is styled.
 */
package com.mitavik.mobile.lingvolive.net.image;

import android.graphics.Bitmap;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.widget.ImageView;

import com.mitavik.mobile.lingvolive.utils.Func;

public interface IImageLoader {
    /**
     * Told whether a showAsync load failed or succeeded.
     */
    public static interface ImageLoaderListener {
        public void onImageLoadError();
        public void onImageLoadSuccess();
    }
    public enum LoadVariant {
        FeedCard, Avatar, AvatarCommentator
    }
    public void showAsync(@NonNull String imgUrl, @NonNull ImageView iv,
                          @NonNull LoadVariant loadVariant, @DrawableRes int defDrawableResId);
    public void showAsync(@NonNull String imgUrl, @NonNull ImageView iv,
                          @NonNull LoadVariant loadVariant, @DrawableRes int defDrawableResId,
                          @Nullable ImageLoaderListener imageLoaderListener);
    /**
     * In the Glide implementation the callback gets the Bitmap, or null on failure.
     */
    public void loadAsync(String imgUrl, LoadVariant loadVariant, Func<Bitmap, Void> callback);
}
