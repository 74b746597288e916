/*
 * Base for request callbacks that hold a listener, which is told either the profile data or an
 * error when a request ends.
 */
package com.mitavik.mobile.lingvolive.utils;

import com.mitavik.mobile.lingvolive.model.profile.ProfileData;

public abstract class RequestEndNotifier {

    protected RequestFinishListener mListener;

    public interface RequestFinishListener {
        void onRequestFinish(ProfileData data);
        void onError();
    }

}
