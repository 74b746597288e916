/*
 * Connects the OK button in an EmailDialog's view to its onClickOk and undoes that on unbind. The
 * base class binding is set up first and released last. A second unbind throws.
 */
package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.ui.dialog.base.BaseEditDialog_ViewBinding;

public class EmailDialog_ViewBinding extends BaseEditDialog_ViewBinding {
    private EmailDialog target;

    private View view2131296761;

    @UiThread
    public EmailDialog_ViewBinding(EmailDialog target, View source) {
        super(target, source);

        this.target = target;

        View view;
        // Fails at bind time when the layout has no ok_button view.
        view = Utils.findRequiredView(source, R.id.ok_button, "method 'onClickOk'");
        view2131296761 = view;
        // The debouncing listener drops repeated clicks that arrive in quick succession, so a
        // double tap calls onClickOk once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickOk();
            }
        });
    }

    @Override
    public void unbind() {
        EmailDialog target = this.target;
        // Clearing target first makes a second unbind throw instead of touching views that were
        // already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Removing the listener means the view no longer holds a reference back to the dialog.
        view2131296761.setOnClickListener(null);
        view2131296761 = null;

        // The base bindings are released after this class's own bindings.
        super.unbind();
    }
}
