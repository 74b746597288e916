/*
 * Holds the view lookup for StoreDictionariesView. The constructor finds the list by id and
 * assigns it to mRecyclerView. unbind clears that field and the stored target, so a second unbind
 * throws IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreDictionariesView_ViewBinding implements Unbinder {
    private StoreDictionariesView target;

    @UiThread
    public StoreDictionariesView_ViewBinding(StoreDictionariesView target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing from the inflated layout or the view
        // is not a RecyclerView.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.store_dictionaries_List, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        StoreDictionariesView target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mRecyclerView = null;
    }
}
