/*
 * Shows toasts from any thread by posting them to the main looper, using the application context.
 */
package com.mitavik.mobile.lingvolive.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;

public class ToastMessage {

    private ToastMessage() {
    }

    public static void showToast(final int resId, final int length) {
        final Context context = LingvoLiveApplication.app();
        final Looper looper = Looper.getMainLooper();
        Handler handler = new Handler(looper);
        // Posting is needed because a Toast has to be created on a looper thread; the main looper
        // provides one whatever thread the caller is on.
        handler.post(() -> Toast.makeText(context, resId, length).show());
    }

    public static void showToast(final int resId) {
        showToast(resId, Toast.LENGTH_SHORT);
    }

}
