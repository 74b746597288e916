/*
 * Assigns the text and arrow views of an ExpandViewHolder from its item view and clears both on
 * unbind. Setup throws if either id is missing or the view has the wrong type.
 */
package com.mitavik.mobile.lingvolive.feed.question.expand;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class ExpandViewHolder_ViewBinding implements Unbinder {
    private ExpandViewHolder target;

    @UiThread
    public ExpandViewHolder_ViewBinding(ExpandViewHolder target, View source) {
        this.target = target;

        target.expandText = Utils.findRequiredViewAsType(source, R.id.feed_question_expand_text, "field 'expandText'", TextView.class);
        target.arrowImage = Utils.findRequiredViewAsType(source, R.id.feed_question_expand_arrow, "field 'arrowImage'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExpandViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulling target first means a repeat unbind fails the check above instead of running
        // twice.
        this.target = null;

        target.expandText = null;
        target.arrowImage = null;
    }
}
