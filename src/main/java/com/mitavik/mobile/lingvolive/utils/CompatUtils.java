/*
 * Platform helpers kept in one place: fresh view ids, a share intent for the default SMS app,
 * ripple hotspot tracking, and the choice of a storage root.
 */
package com.mitavik.mobile.lingvolive.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.provider.Telephony;
import android.view.View;

import java.io.File;

public final class CompatUtils {

    private CompatUtils() {
    }

    /** Gives the view a fresh unique id, so views built from code keep their own saved state. */
    public static void setId(View view) {
        // Generated ids don't clash with ids that come from resources.
        view.setId(View.generateViewId());
    }

    /**
     * A text/plain send intent aimed at the default SMS app, or null when the device has no
     * default SMS app.
     */
    public static Intent getSmsIntent(Context context, String message) {
        String smsPackage = Telephony.Sms.getDefaultSmsPackage(context);
        if (smsPackage == null) {
            // Callers must handle null, for example by not offering SMS sharing.
            return null;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, message);
        // Setting the package sends the intent straight to that app instead of showing a chooser.
        intent.setPackage(smsPackage);
        return intent;
    }

    /** Moves the ripple's hotspot to where the view is touched. */
    @SuppressLint("ClickableViewAccessibility")
    public static void correctHotspotPositionOnTouch(View view) {
        // drawableHotspotChanged exists only from Lollipop on, so earlier devices get no listener.
        if (VersionUtils.hasLollipop()) {
            view.setOnTouchListener((v, event) -> {
                v.drawableHotspotChanged(event.getX(), event.getY());
                // Returning false leaves the event unconsumed, so the view's own press and click
                // handling still run.
                return false;
            });
        }
    }

    /**
     * The app's root folder: the given path on the shared external storage when that is
     * mounted, else the app's internal files folder.
     */
    public static String getRootPath(Context context, String path) {
        // path is used only on this branch. With storage mounted and path "cards", the result is
        // the external directory's absolute path plus /cards; otherwise path is ignored.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return new File(Environment.getExternalStorageDirectory(), path).getAbsolutePath();
        }
        return context.getFilesDir().getAbsolutePath();
    }
}
