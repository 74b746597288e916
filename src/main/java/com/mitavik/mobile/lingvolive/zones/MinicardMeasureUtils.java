/*
 * Computes screen coordinates for placing a minicard next to a word. updatePositionFull moves the
 * x coordinate right by a dimension resource and replaces y with the result of updateY. updateY
 * measures the gaps between the window's visible frame and the decor view's global rectangle. It
 * then uses isOnTopSide to pick one of two cases. In the first case y is kept relative to the top
 * edge; in the second it is recomputed relative to the bottom edge. Screen height and status bar
 * height are read through the application context, so no activity is needed for them.
 */
package com.mitavik.mobile.lingvolive.zones;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.view.Display;
import android.view.WindowManager;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.zones.lingvo.Position;

public class MinicardMeasureUtils {

    /**
     * Example: screen 1920, status bar 72 and height 400 give a centre of (1920 - 72 - 400) / 2 =
     * 724, so y = 1000 gives 600, which is below 724, and the result is true.
     */
    public static boolean isOnTopSide(int y, int height) {
        int centralYCoordinate = (getScreenHeightInPixels() - getStatusBarHeight() - height) / 2;
        return centralYCoordinate > y - height;
    }


    public static void updatePositionFull(@NonNull Activity context, @NonNull Position position,
                                          int heightMiniWindow) {
        position.setX(updateX(context, position.getX()));
        position.setY(updateY(context, position.getY(), heightMiniWindow));
    }

    private static int updateX(@NonNull Activity context, int oldX) {
        // getDimension returns a float, which is truncated to whole pixels here.
        int minicardWidthLeft = (int) context.getResources().getDimension(R.dimen.minicard_width_15dp);
        return oldX + minicardWidthLeft;
    }

    /**
     * @return new y coordinate with respect to the upper edge of the screen
     */
    public static int updateY(@NonNull Activity activity, int y, int heightMiniWindow) {
        Rect rectgle = new Rect();
        Rect contentViewRectgle = new Rect();

        // The visible display frame excludes system bars, while the global visible rect covers the
        // decor view, so the differences below are the top and bottom insets.
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rectgle);
        activity.getWindow().getDecorView().getGlobalVisibleRect(contentViewRectgle);

        int decorViewTop = rectgle.top - contentViewRectgle.top;
        int decorViewBottom = contentViewRectgle.bottom - rectgle.bottom;
        return updateCoordinateConsideringWordPositionAndStatusBar(activity.getResources(),
                y, heightMiniWindow, decorViewTop, decorViewBottom);
    }

    private static int updateCoordinateConsideringWordPositionAndStatusBar(@NonNull Resources resources,
                                                                     int y, int heightMiniWindow,
                                                                     int decorViewTop, int decorViewBottom) {
        // A fixed 16 raw pixels, not scaled by screen density.
        int minicardHeightTop = 16;

        // With the numbers above (y 1000, height 400) and a top inset of 72, the result is 1000 +
        // 16 + 72 = 1088.
        if (isOnTopSide(y, heightMiniWindow)) {
            return y + minicardHeightTop + decorViewTop;
        }
        // In the bottom case the top inset is passed where switchYCoordinateToBottom expects a
        // height. For example, screen 1920, y 300, top inset 72 and bottom inset 0 give 1920 - 372
        // + 0 + 16 = 1564, counted from the bottom edge.
        return switchYCoordinateToBottom(y, decorViewTop) + decorViewBottom + minicardHeightTop;
    }

    public static int switchYCoordinateToBottom(int y, int heightMiniWindow) {
        // Distance from the bottom of the screen to the point y + heightMiniWindow.
        return getScreenHeightInPixels() - (y + heightMiniWindow);
    }

    private static int getScreenHeightInPixels() {
        WindowManager wm = (WindowManager) LingvoLiveApplication.getContext().getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Size of the default display as reported by Display.getSize, in pixels.
        return size.y;
    }

    private static int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system resource is not found, so the height then stays
        // 0.
        int resourceId = LingvoLiveApplication.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = LingvoLiveApplication.getContext().getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }
}
