/*
 * Gson-filled action: an activity key for PushUtils.getActivities, plus parameters used as links
 * or extras.
 */
package com.mitavik.mobile.push.dialog.model;

public class ActionPushData {
    String activity;
    ParamPushData<?>[] params;

    public String getActivity() {
        return activity;
    }

    public ParamPushData<?>[] getParams() {
        return params;
    }
}
