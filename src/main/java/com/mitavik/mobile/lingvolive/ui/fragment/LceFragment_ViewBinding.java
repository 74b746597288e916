/*
 * Connects LceFragment's progress, no-connection, no-data, no-auth and container fields to views
 * found in a source view, and clears them again on unbind. The ids come from the R class of the
 * com.solrelia.rxmvpandroid.core package, so the layout must contain all eight of them.
 * Utils.findRequiredView and findRequiredViewAsType throw when a view is missing or has the wrong
 * type.
 */
package com.mitavik.mobile.lingvolive.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.solrelia.rxmvpandroid.core.R;

public class LceFragment_ViewBinding implements Unbinder {
    private LceFragment target;

    @UiThread
    public LceFragment_ViewBinding(LceFragment target, View source) {
        // Kept so that unbind knows which fragment to clear; null marks the binding as already
        // released.
        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.progress_layout, "field 'progress'", ImageView.class);
        target.noConnection = Utils.findRequiredView(source, R.id.no_connection_layout, "field 'noConnection'");
        target.noConnectionButton = Utils.findRequiredViewAsType(source, R.id.retry_button, "field 'noConnectionButton'", Button.class);
        target.noData = Utils.findRequiredView(source, R.id.no_data_layout, "field 'noData'");
        target.noDataButton = Utils.findRequiredViewAsType(source, R.id.retry_no_data_button, "field 'noDataButton'", Button.class);
        target.noAuth = Utils.findRequiredView(source, R.id.no_auth_error_layout, "field 'noAuth'");
        target.noAuthButton = Utils.findRequiredViewAsType(source, R.id.retry_no_auth_button, "field 'noAuthButton'", Button.class);
        target.containerLe = Utils.findRequiredView(source, R.id.container_le, "field 'containerLe'");
    }

    @CallSuper
    @Override
    public void unbind() {
        LceFragment target = this.target;
        // A second unbind call throws instead of passing silently, because the first call set
        // target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;
        target.noConnection = null;
        target.noConnectionButton = null;
        target.noData = null;
        target.noDataButton = null;
        target.noAuth = null;
        target.noAuthButton = null;
        target.containerLe = null;
    }
}
