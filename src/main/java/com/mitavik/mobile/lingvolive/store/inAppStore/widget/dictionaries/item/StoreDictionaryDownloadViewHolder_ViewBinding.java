/*
 * Wires the download row's click to the holder. The constructor finds the required view, attaches
 * a debouncing listener that calls onDownloadClicked, and keeps the view so unbind can detach it
 * later. Unbind may run only once.
 */
package com.mitavik.mobile.lingvolive.store.inAppStore.widget.dictionaries.item;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class StoreDictionaryDownloadViewHolder_ViewBinding implements Unbinder {
    private StoreDictionaryDownloadViewHolder target;

    private View view2131297009;

    @UiThread
    public StoreDictionaryDownloadViewHolder_ViewBinding(final StoreDictionaryDownloadViewHolder target, View source) {
        this.target = target;

        View view;
        // Binding fails right away if the layout lacks this view, and the error names the handler
        // method.
        view = Utils.findRequiredView(source, R.id.store_download_dictionaries, "method 'onDownloadClicked'");
        view2131297009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onDownloadClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view2131297009.setOnClickListener(null);
        view2131297009 = null;
    }
}
