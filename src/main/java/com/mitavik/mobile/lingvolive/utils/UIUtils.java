/*
 * Static view helpers: switching views between VISIBLE and GONE, showing text or hiding an empty
 * TextView, and reading screen size, density, status bar height and the top of the content area.
 * Screen size and density go through the application context, so they need no activity.
 * getContentViewTop is asynchronous and reports through its callback.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;

import java.util.List;

/** Small view helpers: visibility is VISIBLE or GONE. */
public final class UIUtils {

    private UIUtils() {
    }

    public static void setVisibility(View view, boolean visible) {
        // GONE, not INVISIBLE, so a hidden view takes no space in the layout.
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public static void setVisibility(int viewId, View parent, boolean visible) {
        // findViewById returns null for an id not found under parent, and the call then throws
        // NullPointerException.
        setVisibility(parent.findViewById(viewId), visible);
    }

    public static void show(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }

    public static void hide(View... views) {
        for (View view : views) {
            view.setVisibility(View.GONE);
        }
    }

    public static boolean isHide(View view) {
        // Counts both INVISIBLE and GONE as hidden.
        return view.getVisibility() != View.VISIBLE;
    }

    /** Shows the text, or hides the view when there is none. */
    public static void setTextView(TextView textView, CharSequence text) {
        // isEmpty is true for both null and "", so either hides the view; text made only of spaces
        // is still shown.
        if (TextUtils.isEmpty(text)) {
            hideTextView(textView);
        } else {
            textView.setText(text);
            textView.setVisibility(View.VISIBLE);
        }
    }

    /** Shows the string resource, or hides the view when the id is 0. */
    public static void setTextView(TextView textView, int textResId) {
        // 0 is never a valid resource id, so it stands for no text.
        if (textResId == 0) {
            hideTextView(textView);
        } else {
            textView.setText(textResId);
            textView.setVisibility(View.VISIBLE);
        }
    }

    public static void hideTextView(TextView textView) {
        // The text is cleared too, so showing the view later without setText does not reveal old
        // text.
        textView.setText(null);
        textView.setVisibility(View.GONE);
    }

    public static void hideTextViews(List<TextView> textViews) {
        for (TextView textView : textViews) {
            hideTextView(textView);
        }
    }

    public static Point getScreenSize() {
        WindowManager windowManager = (WindowManager) LingvoLiveApplication.getContext()
                .getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        // getSize gives the area available to apps, which can leave out system decorations such as
        // the navigation bar.
        display.getSize(size);
        return size;
    }

    public static float getDensity() {
        // The scale from dp to px, for example 2.0 on an xhdpi screen.
        return LingvoLiveApplication.getContext().getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform dimension by name; a missing resource gives 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Reports the top of the activity's content area (below the status and action bars) once
     * the given view has been laid out.
     */
    public static void getContentViewTop(Activity activity, View view, ProcOne<Integer> callback) {
        // Posting defers the read until after the pending layout pass, so the position is
        // measured; the callback runs on the main thread.
        view.post(() -> {
            View content = activity.getWindow().findViewById(Window.ID_ANDROID_CONTENT);
            int[] location = new int[2];
            content.getLocationInWindow(location);
            // location[1] is the y coordinate in window coordinates.
            callback.invoke(location[1]);
        });
    }
}
