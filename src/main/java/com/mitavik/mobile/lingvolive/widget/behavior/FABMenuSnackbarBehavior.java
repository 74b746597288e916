/*
 * Moves a FloatingActionMenu upward so that an overlapping Snackbar doesn't cover it. This
 * behavior depends only on Snackbar layouts. When one changes, it computes the most negative
 * offset that any overlapping Snackbar needs and applies it, either animated or set directly. It
 * then stores the result in the inherited translationY field, which the parent's scroll handling
 * also writes.
 */
package com.mitavik.mobile.lingvolive.widget.behavior;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v4.view.ViewCompat;
import android.util.AttributeSet;
import android.view.View;

import com.github.clans.fab.FloatingActionMenu;

import java.util.List;

public class FABMenuSnackbarBehavior extends FABBehavior {

    public FABMenuSnackbarBehavior(@NonNull Context context, @NonNull AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(@NonNull CoordinatorLayout parent, @NonNull View child, @NonNull View dependency) {
        return dependency instanceof Snackbar.SnackbarLayout;
    }

    @Override
    public boolean onDependentViewChanged(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View dependency) {
        if (child instanceof FloatingActionMenu && dependency instanceof Snackbar.SnackbarLayout) {
            this.updateFabTranslationForSnackbar(coordinatorLayout, child, dependency);
        }
        // Always returns false, including after the child's translation has changed.
        return false;
    }

    private void updateFabTranslationForSnackbar(@NonNull CoordinatorLayout coordinatorLayout, @NonNull View child, @NonNull View dependency) {
        // Nothing happens if the target equals the last stored offset.
        float targetTranslation = getFabTranslationYForSnackbar(coordinatorLayout, child);
        if (targetTranslation != translationY) {
            ViewCompat.animate(child).cancel();
            // The move is animated only when it equals exactly one Snackbar height. For example,
            // going from 0 to -48 with a 48-pixel Snackbar animates. Intermediate values while the
            // Snackbar slides are applied directly.
            if (Math.abs(targetTranslation - translationY) == dependency.getHeight()) {
                ViewCompat.animate(child)
                        .translationY(targetTranslation)
                        .setInterpolator(INTERPOLATOR)
                        .setListener(null);
            } else {
                ViewCompat.setTranslationY(child, targetTranslation);
            }
            translationY = targetTranslation;
        }
    }

    private float getFabTranslationYForSnackbar(@NonNull CoordinatorLayout parent, @NonNull View fab) {
        // Starting at 0 means that with no overlapping Snackbar the result is 0, and the menu
        // returns to its resting place.
        float minOffset = 0.0f;
        List<View> dependencies = parent.getDependencies(fab);

        for (int i = 0, z = dependencies.size(); i < z; ++i) {
            View view = dependencies.get(i);
            if (view instanceof Snackbar.SnackbarLayout && parent.doViewsOverlap(fab, view)) {
                // A Snackbar 48 tall with translation 0 gives -48. While it slides in at
                // translation 20, it gives -28. The smallest value across all overlapping
                // Snackbars wins.
                minOffset = Math.min(minOffset, ViewCompat.getTranslationY(view) - view.getHeight());
            }
        }
        return minOffset;
    }
}
