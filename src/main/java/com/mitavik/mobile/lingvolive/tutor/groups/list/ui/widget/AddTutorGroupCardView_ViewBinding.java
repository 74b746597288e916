/*
 * Assigns AddTutorGroupCardView's two bound views from the inflated layout and clears them on
 * unbind. The lookups are required-view checks, so a layout missing either id fails during
 * construction.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget;

import com.mitavik.mobile.lingvolive.R;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class AddTutorGroupCardView_ViewBinding implements Unbinder {
    private AddTutorGroupCardView target;

    @UiThread
    public AddTutorGroupCardView_ViewBinding(AddTutorGroupCardView target, View source) {
        this.target = target;

        target.root = Utils.findRequiredViewAsType(source, R.id.tutor_add_group_card_root, "field 'root'", FrameLayout.class);
        target.description = Utils.findRequiredViewAsType(source, R.id.tutor_add_group_card_description, "field 'description'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AddTutorGroupCardView target = this.target;
        // A second unbind throws, since target is cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.root = null;
        target.description = null;
    }
}
