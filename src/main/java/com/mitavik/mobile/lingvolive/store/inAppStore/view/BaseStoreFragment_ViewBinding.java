/*
 * Binds the store layout's views onto a BaseStoreFragment's fields and clears them again, as
 * Butterknife's Unbinder. The constructor looks up each view by id in the source view, and the
 * binding stays live until unbind nulls the same five fields.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreFooterView;
import com.mitavik.mobile.lingvolive.store.inAppStore.widget.StoreHeaderView;
import com.mitavik.mobile.lingvolive.widget.OnlyVerticalSwipeRefreshLayout;

public class BaseStoreFragment_ViewBinding implements Unbinder {
    private BaseStoreFragment target;

    @UiThread
    public BaseStoreFragment_ViewBinding(BaseStoreFragment target, View source) {
        this.target = target;
        // Each lookup is required. A missing id or a view of the wrong type fails here with a
        // message naming the field, instead of leaving a null for later code to hit.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rvStore, "field 'mRecyclerView'", RecyclerView.class);
        target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.protection_view, "field 'mSwipeRefreshLayout'", OnlyVerticalSwipeRefreshLayout.class);
        target.mStoreHeaderView = Utils.findRequiredViewAsType(source, R.id.store_header, "field 'mStoreHeaderView'", StoreHeaderView.class);
        target.mStoreFooterView = Utils.findRequiredViewAsType(source, R.id.storeFooterView, "field 'mStoreFooterView'", StoreFooterView.class);
        target.mProgressImage = Utils.findRequiredViewAsType(source, R.id.ivProgress, "field 'mProgressImage'", ImageView.class);
    }

    @CallSuper
    public void unbind() {
        BaseStoreFragment target = this.target;
        if (target != null) {
            this.target = null;
            target.mRecyclerView = null;
            target.mSwipeRefreshLayout = null;
            target.mStoreHeaderView = null;
            target.mStoreFooterView = null;
            target.mProgressImage = null;
            return;
        }
        throw new IllegalStateException("Bindings already cleared.");
    }
}
