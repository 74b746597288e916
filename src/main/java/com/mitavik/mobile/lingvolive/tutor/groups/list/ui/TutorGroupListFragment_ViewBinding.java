/*
 * Butter Knife binding for the group list fragment. The constructor lets the base binding run
 * first, then finds the four required views by id, failing if one is missing or has the wrong
 * type. It wires the add-group card to onAddGroupClick through a debouncing listener. unbind
 * reverses this, clearing the fields and the listener before the base unbind.
 */
package com.mitavik.mobile.lingvolive.tutor.groups.list.ui;

import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.groups.list.ui.widget.AddTutorGroupCardView;
import com.mitavik.mobile.lingvolive.ui.fragment.LceFragment_ViewBinding;
import com.mitavik.mobile.lingvolive.widget.RecyclerViewWithEmptySupport;

public class TutorGroupListFragment_ViewBinding extends LceFragment_ViewBinding {
    private TutorGroupListFragment target;

    /**
     * Kept so that unbind can detach the click listener after the target's field has been cleared.
     */
    private View addGroupViewRef;

    @UiThread
    public TutorGroupListFragment_ViewBinding(TutorGroupListFragment target, View source) {
        super(target, source);

        this.target = target;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view,
                "field 'recyclerView'", RecyclerViewWithEmptySupport.class);
        target.emptyView = Utils.findRequiredViewAsType(source, R.id.empty_view,
                "field 'emptyView'", NestedScrollView.class);
        target.stubText = Utils.findRequiredViewAsType(source, R.id.empty_text,
                "field 'stubText'", TextView.class);
        View addGroup = Utils.findRequiredView(source, R.id.add_group,
                "field 'addGroupView' and method 'onAddGroupClick'");
        target.addGroupView = Utils.castView(addGroup, R.id.add_group,
                "field 'addGroupView'", AddTutorGroupCardView.class);

        addGroupViewRef = addGroup;
        // The debouncing listener drops repeat taps that arrive right after an accepted one.
        addGroup.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAddGroupClick();
            }
        });

    }

    @Override
    public void unbind() {
        TutorGroupListFragment target = this.target;
        // A second unbind finds target already null and throws, so each binding can be unbound
        // only once.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.emptyView = null;
        target.stubText = null;
        target.addGroupView = null;


        addGroupViewRef.setOnClickListener(null);
        addGroupViewRef = null;

        super.unbind();
    }


}
