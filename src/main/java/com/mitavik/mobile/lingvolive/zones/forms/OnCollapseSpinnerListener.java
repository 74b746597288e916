/*
 * Callbacks fired by FormAdapter as it binds the closed and drop-down spinner views.
 */
package com.mitavik.mobile.lingvolive.zones.forms;

public interface OnCollapseSpinnerListener {

    void onCollapseSpinner();

    void onExpandSpinner();

}
