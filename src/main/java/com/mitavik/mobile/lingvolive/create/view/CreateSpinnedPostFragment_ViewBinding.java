/*
 * Connects the fragment's view fields to views in the inflated layout and clears them again.
 * Required views go through Utils.findRequiredView or findRequiredViewAsType, which fail when the
 * id is absent or the view has the wrong type; the optional lookups leave the field null instead.
 * unbind nulls all twelve fields and its own target, so a second unbind throws
 * IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.create.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class CreateSpinnedPostFragment_ViewBinding implements Unbinder {
    private CreateSpinnedPostFragment target;

    @UiThread
    public CreateSpinnedPostFragment_ViewBinding(CreateSpinnedPostFragment target, View source) {
        this.target = target;

        // The quoted field name is what the error message shows when a required view is missing.
        target.mLangSourceSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_lang_source, "field 'mLangSourceSpinner'", Spinner.class);
        target.mLangTargetSpinner = Utils.findRequiredViewAsType(source, R.id.spinner_lang_target, "field 'mLangTargetSpinner'", Spinner.class);
        target.mLangLayout = Utils.findRequiredView(source, R.id.container_lang, "field 'mLangLayout'");
        target.mTopic = Utils.findOptionalViewAsType(source, R.id.textview_topics, "field 'mTopic'", TextView.class);
        // These two are typed as plain View and may be absent, so findViewById without a type
        // check is enough.
        target.mTopicLayout = source.findViewById(R.id.container_topics);
        target.mPartOfSpeechLayout = source.findViewById(R.id.container_part_of_speech);
        target.mPartOfSpeechHeader = Utils.findOptionalViewAsType(source, R.id.textview_part_of_speech, "field 'mPartOfSpeechHeader'", TextView.class);
        target.mHeading = Utils.findOptionalViewAsType(source, R.id.edittext_phrase, "field 'mHeading'", LimitEditText.class);
        target.mContent = Utils.findRequiredView(source, R.id.container_content, "field 'mContent'");
        target.mExample = Utils.findOptionalViewAsType(source, R.id.edittext_example, "field 'mExample'", LimitEditText.class);
        target.mNote = Utils.findRequiredViewAsType(source, R.id.edittext_note, "field 'mNote'", LimitEditText.class);
        target.mSwitcher = Utils.findRequiredView(source, R.id.ic_input, "field 'mSwitcher'");
    }

    /**
     * Subclasses overriding unbind must call this so these fields are cleared too.
     */
    @Override
    @CallSuper
    public void unbind() {
        CreateSpinnedPostFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLangSourceSpinner = null;
        target.mLangTargetSpinner = null;
        target.mLangLayout = null;
        target.mTopic = null;
        target.mTopicLayout = null;
        target.mPartOfSpeechLayout = null;
        target.mPartOfSpeechHeader = null;
        target.mHeading = null;
        target.mContent = null;
        target.mExample = null;
        target.mNote = null;
        target.mSwitcher = null;
    }
}
