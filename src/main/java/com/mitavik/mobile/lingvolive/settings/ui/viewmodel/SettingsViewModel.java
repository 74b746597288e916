/*
 * Holds the settings screen's data: profile identity, login state, the share toggle and a
 * notifications value. It is Serializable so SettingsViewState can write it to an object stream,
 * and isEmpty always returns false so the LCE view treats every instance as content.
 */
package com.mitavik.mobile.lingvolive.settings.ui.viewmodel;

import com.solrelia.rxmvpandroid.core.view.view_model.EmptyViewModel;
import com.rxmvp.mobile.RxMvpViewModel;

import java.io.Serializable;

@RxMvpViewModel
public class SettingsViewModel implements EmptyViewModel, Serializable{

    private String mProfileId;
    /**
     * Boxed Long, so it may be null when no profile image is known.
     */
    private Long mImageId;
    private String mFullName;

    private boolean mIsLoggedIn;
    private boolean mIsShare = false;

    /**
     * Plain int passed through unchanged; this class places no range on it.
     */
    private int mNotifications;

    public SettingsViewModel(String profileId, Long imageId, String fullName, boolean isLoggedIn, boolean isShare, int notifications) {
        mProfileId = profileId;
        mImageId = imageId;
        mFullName = fullName;
        mIsLoggedIn = isLoggedIn;
        mIsShare = isShare;
        mNotifications = notifications;
    }

    public int getNotifications() {
        return mNotifications;
    }

    public void setNotifications(int notifications) {
        mNotifications = notifications;
    }

    public boolean isShare() {
        return mIsShare;
    }

    /**
     * The parameter name differs from the field, but it sets the same share flag that isShare
     * returns.
     */
    public void setShare(boolean shareToggleEnabled) {
        mIsShare = shareToggleEnabled;
    }

    public boolean isLoggedIn() {
        return mIsLoggedIn;
    }

    public String getProfileId() {
        return mProfileId;
    }

    public Long getImageId() {
        return mImageId;
    }

    public String getFullName() {
        return mFullName;
    }


    /**
     * Returning false unconditionally means an instance, even one with null fields, is never shown
     * as an empty state.
     */
    @Override
    public boolean isEmpty() {
        return false;
    }
}
