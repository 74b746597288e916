/*
 * Binds the dictionary link and the scroll container into LessonFragment, and routes debounced
 * clicks on the scroll view to OnClickFullView on top of the base card-detail bindings.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.cards.detailed.ui.TutorCardDetailedFragment_ViewBinding;

public class LessonFragment_ViewBinding extends TutorCardDetailedFragment_ViewBinding {
    private LessonFragment target;
    private View scrollView;

    @UiThread
    public LessonFragment_ViewBinding(final LessonFragment target, View source) {
        super(target, source);

        this.target = target;

        target.viewInDictionary = Utils.findRequiredView(source, R.id.viewed_in_dictionary, "field 'viewInDictionary'");
        target.scrollContainer = Utils.findRequiredView(source, R.id.lesson_scroll_container, "field 'scrollContainer'");

        scrollView = Utils.findRequiredView(source, R.id.scroll, "method 'OnClickFullView'");
        // The debouncing listener drops rapid repeated taps, so one tap toggles the reveal state
        // only once.
        scrollView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.OnClickFullView();
            }
        });
    }

    @Override
    public void unbind() {
        LessonFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewInDictionary = null;
        target.scrollContainer = null;

        // The click listener is detached before the view reference is dropped, so a late click
        // cannot reach the unbound fragment.
        scrollView.setOnClickListener(null);
        scrollView = null;

        super.unbind();
    }
}
