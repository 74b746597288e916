/*
 * Connects the dictionary row's views to the holder. The constructor fills the three TextView
 * fields and attaches a debouncing click listener on the row that calls onDictionaryClicked.
 * Unbind reverses both by clearing the fields and the listener, and it may run only once.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreDictionaryViewHolder_ViewBinding implements Unbinder {
    private StoreDictionaryViewHolder target;

    private View view2131297013;

    @UiThread
    public StoreDictionaryViewHolder_ViewBinding(final StoreDictionaryViewHolder target, View source) {
        this.target = target;

        View view;
        // Each lookup fails at bind time if the view is missing or is not a TextView, and the
        // error names the field.
        target.mLanguagesText = Utils.findRequiredViewAsType(source, R.id.languages_tv, "field 'mLanguagesText'", TextView.class);
        target.mCountText = Utils.findRequiredViewAsType(source, R.id.dictionaries_count_tv, "field 'mCountText'", TextView.class);
        target.mSizeText = Utils.findRequiredViewAsType(source, R.id.dictionaries_size_tv, "field 'mSizeText'", TextView.class);
        view = Utils.findRequiredView(source, R.id.store_dictionaries, "method 'onDictionaryClicked'");
        view2131297013 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDictionaryClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target to a local so its fields can still be cleared after this.target is set
        // to null; a second unbind throws.
        StoreDictionaryViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLanguagesText = null;
        target.mCountText = null;
        target.mSizeText = null;

        view2131297013.setOnClickListener(null);
        view2131297013 = null;
    }
}
