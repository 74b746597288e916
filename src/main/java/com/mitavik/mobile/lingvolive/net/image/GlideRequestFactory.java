/*
 * Turns a bare Glide request into one configured for a LoadVariant: source-size loading,
 * placeholder and error images, a circular crop for avatars and a fade-in. The drawable form
 * covers every variant; the bitmap form supports only Avatar. CircleTransform crops a bitmap to a
 * centred circle.
 */
package com.mitavik.mobile.lingvolive.net.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;

import com.mitavik.mobile.lingvolive.R;
import com.bumptech.glide.BitmapRequestBuilder;
import com.bumptech.glide.BitmapTypeRequest;
import com.bumptech.glide.DrawableRequestBuilder;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.request.target.Target;

public class GlideRequestFactory {
    public static DrawableRequestBuilder<String> getRequestInstance(DrawableTypeRequest<String> request,
                                                                    IImageLoader.LoadVariant variant, Context context,
                                                                    int baseResIdToUse) {
        switch (variant) {
            // Avatars load at source size rather than the view's size and show the bundled avatar
            // drawable while loading and on failure. They are cropped to a circle and fade in over
            // 1000 milliseconds.
            case Avatar:
                return request
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .transform(new CircleTransform(context))
                        .crossFade(android.R.anim.fade_in, 1000);

            // As Avatar, but without a placeholder or error drawable.
            case AvatarCommentator:
                return request
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .transform(new CircleTransform(context))
                        .crossFade(android.R.anim.fade_in, 1000);

            // Feed cards use the caller's drawable as both placeholder and error image and get no
            // transform.
            case FeedCard:
                return request
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .error(baseResIdToUse)
                        .placeholder(baseResIdToUse)
                        .animate(android.R.anim.fade_in);

            default:
                // Any LoadVariant constant without a case here throws instead of returning an
                // unconfigured request.
                throw new EnumConstantNotPresentException(variant.getClass(), variant.name());
        }
    }

    public static BitmapRequestBuilder<String, Bitmap> getRequestInstance(BitmapTypeRequest<String> request,
                                                                          IImageLoader.LoadVariant variant, Context context) {
        switch (variant) {
            case Avatar:
                return request
                        .override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                        .placeholder(R.drawable.avatar)
                        .error(R.drawable.avatar)
                        .transform(new CircleTransform(context));

            // Every variant but Avatar throws; no crossfade is set for bitmaps.
            default:
                throw new EnumConstantNotPresentException(variant.getClass(), variant.name());
        }
    }

    public static class CircleTransform extends BitmapTransformation {

        public CircleTransform(Context context) {
            super(context);
        }

        public static Bitmap getCircularBitmapImage(BitmapPool bitmapPool, Bitmap input) {
            // The square's side is the shorter edge and the offsets centre it; e.g. 300x200 gives
            // size 200 with x=50, y=0.
            int size = (Math.min(input.getWidth(), input.getHeight()));

            int x = (input.getWidth() - size) / 2;
            int y = (input.getHeight() - size) / 2;
            if (x != 0 || y != 0) {
                input = Bitmap.createBitmap(input, x, y, size, size);
            }

            // A pooled ARGB_8888 bitmap is reused when available; otherwise a new one is made.
            Bitmap output = bitmapPool.get(size, size, Bitmap.Config.ARGB_8888);
            if (output == null) {
                output = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            }

            BitmapShader shader = new BitmapShader(input, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            Paint paint = new Paint();
            paint.setShader(shader);
            paint.setAntiAlias(true);

            Canvas canvas = new Canvas(output);
            float r = size / 2f;
            // Draws a circle of radius size/2 centred in the square; only pixels inside it are
            // drawn from the shader.
            canvas.drawCircle(r, r, r, paint);
            return output;
        }

        @Override
        protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
            // outWidth and outHeight are ignored; the result is always a square of the input's
            // shorter side.
            return getCircularBitmapImage(pool, toTransform);
        }

        @Override
        public String getId() {
            // Glide uses this id in cache keys, so it must stay stable and distinct from other
            // transformations.
            return "Glide_Circle_Transformation";
        }
    }
}
