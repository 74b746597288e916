/*
 * Binds the fragment's five LimitEditText fields, the part-of-speech row and its header by id, and
 * clears those references on unbind so the fragment stops pointing at the old views.
 */
package com.mitavik.mobile.lingvolive.tutor.cards.edit.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.widget.LimitEditText;

public class EditTutorCardsFragment_ViewBinding implements Unbinder {
  private EditTutorCardsFragment target;

  @UiThread
  public EditTutorCardsFragment_ViewBinding(EditTutorCardsFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the view is missing or has the wrong type, so after
    // a successful bind none of these fields is null.
    target.mHeading = Utils.findRequiredViewAsType(source, R.id.heading, "field 'mHeading'", LimitEditText.class);
    target.mTranslation = Utils.findRequiredViewAsType(source, R.id.translation, "field 'mTranslation'", LimitEditText.class);
    target.mTranscription = Utils.findRequiredViewAsType(source, R.id.transcription, "field 'mTranscription'", LimitEditText.class);
    target.mComment = Utils.findRequiredViewAsType(source, R.id.comment, "field 'mComment'", LimitEditText.class);
    target.mExample = Utils.findRequiredViewAsType(source, R.id.example, "field 'mExample'", LimitEditText.class);
    // The row needs only click handling, so it is bound as a plain View.
    target.mPartOfSpeechLayout = Utils.findRequiredView(source, R.id.part_of_speech_layout, "field 'mPartOfSpeechLayout'");
    target.mPartOfSpeechHeader = Utils.findRequiredViewAsType(source, R.id.part_of_speech_header, "field 'mPartOfSpeechHeader'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditTutorCardsFragment target = this.target;
    // Calling unbind twice throws; target is cleared before the fields so a repeat is detected.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Listeners attached by the fragment stay on the views; only the fields are cleared.
    target.mHeading = null;
    target.mTranslation = null;
    target.mTranscription = null;
    target.mComment = null;
    target.mExample = null;
    target.mPartOfSpeechLayout = null;
    target.mPartOfSpeechHeader = null;
  }
}
