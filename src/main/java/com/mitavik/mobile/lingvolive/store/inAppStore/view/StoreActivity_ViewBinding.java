/*
 * Fills StoreActivity's annotated fields from a view tree. Four views are looked up by id, and the
 * lookup fails if a required one is missing. Two colour resources are resolved through the source
 * view's context. unbind clears the view references and can run only once.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.content.Context;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class StoreActivity_ViewBinding implements Unbinder {

    private StoreActivity target;

    @UiThread
    public StoreActivity_ViewBinding(StoreActivity target, View source) {
        this.target = target;

        // findRequiredView throws if the id is absent from source, so a layout without these views
        // fails here rather than later in the offline-access callbacks.
        target.container = Utils.findRequiredView(source, R.id.container, "field 'container'");
        target.toolbar = Utils.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
        target.icon = Utils.findRequiredViewAsType(source, R.id.store_toolbar_icon, "field 'icon'", ImageView.class);
        target.title = Utils.findRequiredViewAsType(source, R.id.store_toolbar_title, "field 'title'", TextView.class);

        Context context = source.getContext();
        // Colours are resolved once at bind time into plain ints, and later resource changes do
        // not reach them.
        target.colorWhite = ContextCompat.getColor(context, R.color.toolbar_title_text);
        target.colorBlack87 = ContextCompat.getColor(context, R.color.store_black_87);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreActivity target = this.target;
        // A second unbind throws, because the first one set this.target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Only the view references are cleared; the two int colour fields keep their values.
        target.container = null;
        target.toolbar = null;
        target.icon = null;
        target.title = null;
    }

}
