/*
 * Fills DebugTutorFragment's bound fields from an inflated view and its resources. The constructor
 * looks up each view by id with a required type check and resolves the three strings once, from
 * the view's context. unbind clears the view fields and drops the target, so calling it a second
 * time throws.
 */
package com.mitavik.mobile.lingvolive.debug.ui;

import android.content.Context;
import android.content.res.Resources;
import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.SwitchCompat;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

public class DebugTutorFragment_ViewBinding implements Unbinder {
    private DebugTutorFragment target;

    @UiThread
    public DebugTutorFragment_ViewBinding(DebugTutorFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType fails at bind time if the layout lacks the id or the view has a
        // different type, so the layout and these ids must stay in sync.
        target.erasinTutorButton = Utils.findRequiredViewAsType(source, R.id.debug_erasing_tutor_switch, "field 'erasinTutorButton'", SwitchCompat.class);
        target.addCards = Utils.findRequiredViewAsType(source, R.id.debug_add_cards, "field 'addCards'", RadioGroup.class);
        target.editCards = Utils.findRequiredViewAsType(source, R.id.debug_edit_cards, "field 'editCards'", RadioGroup.class);
        target.delCards = Utils.findRequiredViewAsType(source, R.id.debug_del_cards, "field 'delCards'", RadioGroup.class);
        target.addGroups = Utils.findRequiredViewAsType(source, R.id.debug_add_groups, "field 'addGroups'", RadioGroup.class);
        target.editGroups = Utils.findRequiredViewAsType(source, R.id.debug_edit_groups, "field 'editGroups'", RadioGroup.class);
        target.delGroups = Utils.findRequiredViewAsType(source, R.id.debug_del_groups, "field 'delGroups'", RadioGroup.class);
        target.countCards = Utils.findRequiredViewAsType(source, R.id.debug_count_cards, "field 'countCards'", TextView.class);
        target.countGroups = Utils.findRequiredViewAsType(source, R.id.debug_count_groups, "field 'countGroups'", TextView.class);

        // The strings come from the source view's context and are fixed at bind time; they are not
        // refreshed later.
        Context context = source.getContext();
        Resources res = context.getResources();
        target.tutorText = res.getString(R.string.debug_drawer_item_tutor);
        target.countCardsText = res.getString(R.string.debug_count_cards);
        target.countGroupsText = res.getString(R.string.debug_count_groups);
    }

    @Override
    @CallSuper
    public void unbind() {
        DebugTutorFragment target = this.target;
        // A null target means unbind has already run, so a second call fails instead of silently
        // clearing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the view fields are nulled; the string fields keep their values after unbind.
        target.erasinTutorButton = null;
        target.addCards = null;
        target.editCards = null;
        target.delCards = null;
        target.addGroups = null;
        target.editGroups = null;
        target.delGroups = null;
        target.countCards = null;
        target.countGroups = null;
    }
}
