/*
 * Static helpers that show snackbars with a grey background and white action text. The overloads
 * funnel into two bodies: one with an action button and a long duration, one without an action and
 * with a chosen duration.
 */
package com.mitavik.mobile.lingvolive.ui;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.Snackbar;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.utils.Proc;

public class SnackBarHelper {

    public static void show(@Nullable View view, int messageID, int actionID, @Nullable Proc action) {
        // A null view makes the call do nothing.
        if (view != null) {
            Snackbar snack = Snackbar.make(view, messageID, Snackbar.LENGTH_LONG);
            snack.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.codeGrey));
            // The click handler is set even when action is null, so the action button still
            // appears and clicking it only dismisses the snackbar.
            snack.setAction(actionID, v -> {
                if (action != null) {
                    action.invoke();
                }
            });
            snack.setActionTextColor(Color.WHITE);
            snack.show();
        }
    }

    public static void show(@Nullable View view, @NonNull String message) {
        show(view, message, Snackbar.LENGTH_LONG);
    }

    public static void show(View view, int messageId) {
        // Unlike the other overloads, this one reads the view's context before any null check, so
        // view must be non-null here.
        show(view, view.getContext().getString(messageId), Snackbar.LENGTH_LONG);
    }

    public static void show(@Nullable View view, @NonNull String message, int duration) {
        if (view != null) {
            Snackbar snack = Snackbar.make(view, message, duration);
            snack.getView().setBackgroundColor(ContextCompat.getColor(view.getContext(), R.color.codeGrey));
            snack.setActionTextColor(Color.WHITE);
            snack.show();
        }
    }
}
