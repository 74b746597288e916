/*
 * Connects DebugNetworkFragment to its inflated layout. It looks up the five host fields and the
 * dev/prod switch by id, requiring each one to exist with the expected type, and loads the screen
 * title string. unbind clears those view references and can succeed only once; a second call
 * throws IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.MaterialEditText;

public class DebugNetworkFragment_ViewBinding implements Unbinder {
    private DebugNetworkFragment target;

    @UiThread
    public DebugNetworkFragment_ViewBinding(DebugNetworkFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when an id is missing from the layout or the view has a
        // different type, so a layout that drops a field fails here at bind time.
        target.host = Utils.findRequiredViewAsType(source, R.id.host, "field 'host'", MaterialEditText.class);
        target.store = Utils.findRequiredViewAsType(source, R.id.store, "field 'store'", MaterialEditText.class);
        target.dictionaries = Utils.findRequiredViewAsType(source, R.id.dictionaries, "field 'dictionaries'", MaterialEditText.class);
        target.mt = Utils.findRequiredViewAsType(source, R.id.mt, "field 'mt'", MaterialEditText.class);
        target.tutor = Utils.findRequiredViewAsType(source, R.id.tutor, "field 'tutor'", MaterialEditText.class);
        target.btnSwitchToDev = Utils.findRequiredViewAsType(source, R.id.btnSwitchToDev, "field 'btnSwitchToDev'", SwitchCompat.class);

        Context context = source.getContext();
        Resources res = context.getResources();
        target.networkText = res.getString(R.string.debug_network_title);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugNetworkFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call hit the check above; networkText is a
        // plain string and is left set.
        this.target = null;

        target.host = null;
        target.store = null;
        target.dictionaries = null;
        target.mt = null;
        target.tutor = null;
        target.btnSwitchToDev = null;
    }
}
