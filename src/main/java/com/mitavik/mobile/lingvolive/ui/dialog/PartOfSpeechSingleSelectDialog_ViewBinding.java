package com.mitavik.mobile.lingvolive.ui.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;

/**
 * Binds the list of parts of speech. It is required, so a missing id or a wrong view type throws
 * while this constructor runs.
 */
public class PartOfSpeechSingleSelectDialog_ViewBinding implements Unbinder {
  private PartOfSpeechSingleSelectDialog target;

  @UiThread
  public PartOfSpeechSingleSelectDialog_ViewBinding(PartOfSpeechSingleSelectDialog target, View source) {
    this.target = target;

    target.listView = Utils.findRequiredViewAsType(source, R.id.single_select_list, "field 'listView'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PartOfSpeechSingleSelectDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;
  }
}
