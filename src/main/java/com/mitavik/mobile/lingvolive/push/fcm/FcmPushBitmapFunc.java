/*
 * Adapts a one-argument Func callback. It captures a notification receiver, a context, text, a
 * SpannableStringBuilder and three long values at construction. When invoked with a bitmap, it
 * passes all of them plus that bitmap to the static FcmPushNotification.parseWithBitmap and
 * returns whatever that returns.
 */
package com.mitavik.mobile.lingvolive.push.fcm;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;

import com.mitavik.mobile.lingvolive.utils.Func;

public final class FcmPushBitmapFunc implements Func {

    private final FcmPushNotification receiver;
    private final Context context;
    private final String text;
    private final SpannableStringBuilder builder;
    private final long firstValue;
    private final long secondValue;
    private final long thirdValue;

    public FcmPushBitmapFunc(final FcmPushNotification receiver, final Context context, final String text, final SpannableStringBuilder builder, final long firstValue, final long secondValue, final long thirdValue) {
        this.receiver = receiver;
        this.context = context;
        this.text = text;
        this.builder = builder;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
    }

    @Override
    public final Object invoke(final Object bitmap) {
        // The argument is cast to Bitmap, so any other non-null type throws ClassCastException
        // here.
        return FcmPushNotification.parseWithBitmap(this.receiver, this.context, this.text, this.builder, this.firstValue, this.secondValue, this.thirdValue, (Bitmap) bitmap);
    }
}
