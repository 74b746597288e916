/*
 * Binds the lesson_progress view into LessonActivity.progress on top of the bindings made by the
 * base pager activity, and clears it again on unbind.
 */
package com.mitavik.mobile.lingvolive.tutor.lesson.ui.view;

import android.support.annotation.UiThread;
import android.view.View;

import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.tutor.lesson.progress.ProgressView;
import com.mitavik.mobile.lingvolive.ui.activity.BaseLcePagerActivity_ViewBinding;

public class LessonActivity_ViewBinding extends BaseLcePagerActivity_ViewBinding {
    private LessonActivity target;

    @UiThread
    public LessonActivity_ViewBinding(LessonActivity target, View source) {
        super(target, source);

        this.target = target;

        target.progress = Utils.findRequiredViewAsType(source, R.id.lesson_progress, "field 'progress'", ProgressView.class);
    }

    @Override
    public void unbind() {
        LessonActivity target = this.target;
        // A second unbind throws, because the target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.progress = null;

        super.unbind();
    }
}
