/*
 * Assigns the fragment's three view fields from views found by id in the given root, and unbind
 * sets them back to null. Every lookup is required, so a layout missing one of the ids fails at
 * binding with a message naming the field. unbind can run only once.
 */
package com.mitavik.mobile.lingvolive.store.dictionariesStore.view.dictionaries.list;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.store.dictionariesStore.view.widget.DirectionStateView;

public class DictionariesListFragment_ViewBinding implements Unbinder {
  private DictionariesListFragment target;

  @UiThread
  public DictionariesListFragment_ViewBinding(DictionariesListFragment target, View source) {
    this.target = target;

    target.mContainerRoot = Utils.findRequiredView(source, R.id.container_root, "field 'mContainerRoot'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_dictionaries, "field 'mRecyclerView'", RecyclerView.class);
    target.mDirectionState = Utils.findRequiredViewAsType(source, R.id.direction_state, "field 'mDirectionState'", DirectionStateView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DictionariesListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail the check above.
    this.target = null;

    target.mContainerRoot = null;
    target.mRecyclerView = null;
    target.mDirectionState = null;
  }
}
