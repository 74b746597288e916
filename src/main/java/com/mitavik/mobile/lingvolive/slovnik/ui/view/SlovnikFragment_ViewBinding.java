/*
 * Looks up the search fragment's list, text field, language spinners, swap icon and clear icon in
 * the given view, stores them on the fragment, and wires the clear icon to onCleanClick; unbind
 * undoes all of this.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.solrelia.rxmvpandroid.core.R;

public class SlovnikFragment_ViewBinding implements Unbinder {
    private SlovnikFragment target;

    private View cleanView;

    @UiThread
    public SlovnikFragment_ViewBinding(final SlovnikFragment target, View source) {
        this.target = target;

        // Every lookup is required: a missing id or a view of the wrong type throws at bind time.
        target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
        target.edit = Utils.findRequiredViewAsType(source, R.id.search_edit_text, "field 'edit'", EditText.class);
        target.source = Utils.findRequiredViewAsType(source, R.id.source, "field 'source'", Spinner.class);
        // Here target.target is the fragment's own Spinner field, bound to R.id.translation, not
        // this binding's target.
        target.target = Utils.findRequiredViewAsType(source, R.id.translation, "field 'target'", Spinner.class);
        target.mSwitch = Utils.findRequiredViewAsType(source, R.id.swap_languages_btn, "field 'mSwitch'", ImageView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.clean, "field 'clean' and method 'onCleanClick'");
        target.clean = Utils.castView(view, R.id.clean, "field 'clean'", ImageView.class);
        // Kept separately so unbind can still detach the listener after the fragment's clean field
        // is nulled.
        cleanView = view;
        // The debouncing listener drops rapid repeat clicks before forwarding to the fragment.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCleanClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SlovnikFragment target = this.target;
        // Unbinding twice throws, because the target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recycler = null;
        target.edit = null;
        target.source = null;
        target.target = null;
        target.mSwitch = null;
        target.clean = null;

        cleanView.setOnClickListener(null);
        cleanView = null;
    }
}
