/*
 * Uploads a new profile picture. Only the bitmap is sent, and the reply is checked by
 * UpdateProfileResultHandler, just as for a text profile update.
 */
package com.mitavik.mobile.lingvolive.net.wrapper.operation;

import android.graphics.Bitmap;

import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.HttpEngine;

public class UpdateProfilePictureOperation extends BaseProfileSaveOperation {

    private Bitmap mBitmap;

    public UpdateProfilePictureOperation(String tag, ProfileData profileData, Bitmap bitmap) {
        super(tag, profileData);
        mBitmap = bitmap;
        setResultHandler(new UpdateProfileOperation.UpdateProfileResultHandler());
    }

    @Override
    public void execute() {
        HttpEngine.updateProfilePicture(tag, getResultHandler(), mBitmap);
    }
}
