/*
 * Shows a snackbar on a view, long by default or for a given duration, with a blue background and
 * white action text; a null view shows nothing.
 */
package com.solrelia.rxmvpandroid.core.utils;

import android.graphics.Color;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.solrelia.rxmvpandroid.core.R;

public class SnackbarHelper {

    public static void show(View view, String text) {
        show(view, text, Snackbar.LENGTH_LONG);
    }

    public static void show(View view, String text, int duration) {
        if (view != null) {

            Snackbar snackbar = Snackbar.make(view, text, duration);

            // The colour is resolved through the view's own context.
            snackbar.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.blue));
            snackbar.setActionTextColor(Color.WHITE);
            snackbar.show();
        }
    }
}
