/*
 * Connects DebugSelectFragment to its layout. It looks up the five info text views, wires the
 * three navigation buttons to the fragment's click methods, and loads the five strings used for
 * titles and labels. unbind clears the text view references, removes the three click listeners and
 * drops the button references. It throws IllegalStateException if it is called again after the
 * first time.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class DebugSelectFragment_ViewBinding implements Unbinder {
    private DebugSelectFragment target;

    /**
     * The button views are kept here so unbind can remove their listeners; the fragment holds no
     * field for them.
     */
    private View viewNetwork;
    private View viewRateUsAndPromo;
    private View viewTutor;

    @UiThread
    public DebugSelectFragment_ViewBinding(final DebugSelectFragment target, View source) {
        this.target = target;

        target.host = Utils.findRequiredViewAsType(source, R.id.host, "field 'host'", TextView.class);
        target.build = Utils.findRequiredViewAsType(source, R.id.build, "field 'build'", TextView.class);
        target.flavor = Utils.findRequiredViewAsType(source, R.id.flavor, "field 'flavor'", TextView.class);
        target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
        target.packageName = Utils.findRequiredViewAsType(source, R.id.packageName, "field 'packageName'", TextView.class);
        // Throws at bind time if the button id is missing from the layout.
        viewNetwork = Utils.findRequiredView(source, R.id.buttonNetwork, "method 'onClickNetwork'");
        // The debouncing listener drops further clicks until the main thread's next posted frame,
        // so a quick double tap pushes the network screen only once.
        viewNetwork.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickNetwork();
            }
        });
        viewRateUsAndPromo = Utils.findRequiredView(source, R.id.buttonRateUsAndPromo, "method 'onClickRateUsAndPromo'");
        viewRateUsAndPromo.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickRateUsAndPromo();
            }
        });
        viewTutor = Utils.findRequiredView(source, R.id.buttonTutor, "method 'onClickTutor'");
        viewTutor.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickTutor();
            }
        });

        // All five strings are resolved from the resources of the source view's context.
        Resources res = source.getContext().getResources();
        target.debug = res.getString(R.string.debug_title_item);
        target.release = res.getString(R.string.release_title_item);
        target.panelText = res.getString(R.string.debug_start_title);
        target.dev = res.getString(R.string.debug_title_dev);
        target.prod = res.getString(R.string.debug_title_prod);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugSelectFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.host = null;
        target.build = null;
        target.flavor = null;
        target.type = null;
        target.packageName = null;

        // Removing the listeners releases the closures that capture the fragment, so the buttons
        // no longer call into it after unbind.
        viewNetwork.setOnClickListener(null);
        viewNetwork = null;

        viewRateUsAndPromo.setOnClickListener(null);
        viewRateUsAndPromo = null;

        viewTutor.setOnClickListener(null);
        viewTutor = null;
    }
}
