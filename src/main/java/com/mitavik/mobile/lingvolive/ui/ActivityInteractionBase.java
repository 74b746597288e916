/*
 * Base for helpers that hold the current BaseActivity between attachActivity and detachActivity;
 * after detaching, mActivity is null and subclasses must check for that.
 */
package com.mitavik.mobile.lingvolive.ui;

import com.mitavik.mobile.lingvolive.ui.activity.BaseActivity;

public abstract class ActivityInteractionBase {

    protected BaseActivity mActivity;


    public void attachActivity(BaseActivity activity) {
        mActivity = activity;
    }

    public void detachActivity() {
        mActivity = null;
    }
}
