/*
 * Sets the activity's debugText field to the shared debug title string, taken from the resources
 * of the bound view's context, after the parent binding has bound the inherited fields.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.UiThread;
import android.view.View;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;

public class DebugActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
    @UiThread
    public DebugActivity_ViewBinding(DebugActivity target, View source) {
        super(target, source);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.debugText = res.getString(R.string.debug_shared_title);
    }
}
