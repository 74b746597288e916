/*
 * Binds the three view fields of ProfileAvatarView from an inflated layout and clears them again.
 * The constructor looks up each id under the source view and throws if a view is missing or has
 * the wrong type. unbind nulls the fields and the stored target, so a second unbind throws
 * IllegalStateException.
 */
package com.mitavik.mobile.lingvolive.profile.avatar;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.R;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public class ProfileAvatarView_ViewBinding implements Unbinder {
    private ProfileAvatarView target;

    @UiThread
    public ProfileAvatarView_ViewBinding(ProfileAvatarView target, View source) {
        this.target = target;

        target.mAvatar = Utils.findRequiredViewAsType(source, R.id.profile_avatar, "field 'mAvatar'", AvatarView.class);
        target.mBadge = Utils.findRequiredViewAsType(source, R.id.profile_avatar_badge, "field 'mBadge'", TextView.class);
        // mSelected is bound as a plain View, so a view of any type with this id is accepted.
        target.mSelected = Utils.findRequiredView(source, R.id.selected, "field 'mSelected'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ProfileAvatarView target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAvatar = null;
        target.mBadge = null;
        target.mSelected = null;
    }
}
