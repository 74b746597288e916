/*
 * Fills the annotated fields of BottomNavigationActivity from the inflated view and its resources.
 * The bar and the shadow are looked up as required views of the given types. The color and the
 * three dimensions are read once, as pixel sizes. unbind clears only the two view references.
 */
package com.mitavik.mobile.lingvolive.navigationbar.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.roughike.bottombar.BottomBar;

public class BottomNavigationActivity_ViewBinding implements Unbinder {

    private BottomNavigationActivity target;

    @UiThread
    public BottomNavigationActivity_ViewBinding(BottomNavigationActivity target, View view) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // has the wrong type.
        target.bottomBar = Utils.findRequiredViewAsType(view, R.id.bottom_bar, "field 'bottomBar'", BottomBar.class);
        target.bottomBarShadow = Utils.findRequiredViewAsType(view, R.id.bottom_bar_shadow, "field 'bottomBarShadow'", ImageView.class);

        Context context = view.getContext();
        Resources res = context.getResources();

        // ContextCompat reads the color in a way that works across platform versions.
        target.backgroundColor = ContextCompat.getColor(context, R.color.color_light_gray_background);
        target.margin1 = res.getDimensionPixelSize(R.dimen.margin_1dp);
        target.margin4 = res.getDimensionPixelSize(R.dimen.margin_4dp);
        target.margin8 = res.getDimensionPixelSize(R.dimen.margin_8dp);
    }

    @Override
    @CallSuper
    public void unbind() {
        BottomNavigationActivity target = this.target;
        // A second unbind throws instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.bottomBar = null;
        target.bottomBarShadow = null;
    }
}
