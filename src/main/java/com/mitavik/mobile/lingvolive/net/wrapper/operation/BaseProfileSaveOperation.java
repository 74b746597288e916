/*
 * Base for operations that carry a ProfileData for subclasses to send. updateProfileData replaces
 * it on an existing operation, null included.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import com.mitavik.mobile.lingvolive.model.profile.ProfileData;

public abstract class BaseProfileSaveOperation extends BasicNetworkOperation<String> {

    protected ProfileData mProfileData;

    public BaseProfileSaveOperation(String operationTag, ProfileData profileData) {
        super(operationTag);
        this.mProfileData = profileData;
    }

    public void updateProfileData(ProfileData profileData) {
        mProfileData = profileData;
    }
}
