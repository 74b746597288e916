/*
 * Binds SlovnikActivity's root container and white colour after the base activity bindings, and
 * clears the view reference on unbind.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import android.support.annotation.UiThread;
import android.support.v4.content.ContextCompat;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.navigationbar.ui.view.BottomNavigationActivity_ViewBinding;
import com.solrelia.rxmvpandroid.core.R;

public class SlovnikActivity_ViewBinding extends BottomNavigationActivity_ViewBinding {
    private SlovnikActivity target;

    @UiThread
    public SlovnikActivity_ViewBinding(SlovnikActivity target, View source) {
        super(target, source);

        this.target = target;

        // Throws if the layout lacks root_container, since the view is required.
        target.rootView = Utils.findRequiredView(source, R.id.root_container, "field 'rootView'");
        target.whiteColor = ContextCompat.getColor(source.getContext(), R.color.color_white);
    }

    @Override
    public void unbind() {
        SlovnikActivity target = this.target;
        // A second unbind throws; the base bindings are released after this class's own.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rootView = null;

        super.unbind();
    }
}
