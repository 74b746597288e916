/*
 * Builds a small avatar view with a notification badge and a selection marker, and keeps it in
 * step with the signed-in profile. The constructor injects its services, inflates the layout,
 * binds the child views and draws the avatar once. attach registers this object as a listener on
 * both the NotificationUpdater and the Profile and then redraws. detach removes both listeners, so
 * each attach should be matched by a detach. After that, profile changes arrive through onChanged
 * and badge counts through update.
 */
package com.mitavik.mobile.lingvolive.profile.avatar;

import android.content.Context;
import android.support.design.R;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.LingvoLiveApplication;
import com.mitavik.mobile.lingvolive.auth.AuthData;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.model.profile.ProfileData;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.updater.NotificationUpdater;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

import javax.inject.Inject;

public class ProfileAvatarView
        implements Profile.OnProfilePropertyChanged, NotificationUpdater.NotificationCountListener {

    private View mLayout;

    @Inject
    AuthData mAuthData;

    @Inject
    IImageLoader mImageLoader;

    @Inject
    NotificationUpdater mNotificationUpdater;

    @Inject
    Profile mProfile;

    @BindView(R.id.profile_avatar)
    AvatarView mAvatar;

    @BindView(R.id.profile_avatar_badge)
    TextView mBadge;

    @BindView(R.id.selected)
    View mSelected;

    /**
     * Kept so that updateAvatar can tell a selected logged-out avatar from one that is not
     * selected.
     */
    private boolean mIsSelected = false;

    public ProfileAvatarView(Context context) {
        // Injection must come first, because updateAvatar below reads mAuthData, mProfile and
        // mImageLoader, and these stay null until the graph fills them.
        LingvoLiveApplication.app().getGraph().inject(this);
        // The view is inflated with no parent, so the caller of get() decides where it is placed.
        mLayout = LayoutInflater.from(context).inflate(R.layout.profile_avatar_view, null);
        // Binding fills mAvatar, mBadge and mSelected from the inflated layout, and updateAvatar
        // needs mAvatar.
        ButterKnife.bind(this, mLayout);
        updateAvatar();
    }

    public View get() {
        return mLayout;
    }

    public void attach() {
        mNotificationUpdater.attachListener(this);
        mProfile.addListener(this);
        updateAvatar();
    }

    public void detach() {
        mNotificationUpdater.detatchListener(this);
        mProfile.removeListener(this);
    }

    /**
     * Collects an image id, the profile id (passed as the email) and the full name, then hands
     * them to AvatarView.load. When logged out, these stay -1, null and null. An unselected view
     * then gets the normal tint, while a selected one keeps the tint that setSelected applied.
     */
    public void updateAvatar() {
        int id = -1;
        String email = null;
        String name = null;

        if (mAuthData.isLogIn()) {
            ProfileData data = mProfile.getCommonData();
            email = mProfile.getId();

            if (data != null) {
                name = data.getFullName();
                // With no preview picture the id stays -1, so load gets only the profile id and
                // the name.
                if (data.getUserPicPreview() != null) {
                    id = data.getUserPicPreview().getImageId();
                }
            }
        }
        else if (!mIsSelected) {
            //Не выбранный и не залогиненый

            int color = ContextCompat.getColor(mAvatar.getContext(), R.color.profile_avatar_tab_normal);
            mAvatar.getAvatarImageView().setColorFilter(color);
        }

        mAvatar.load(mImageLoader, id, email, name);
    }

    /**
     * Reads the badge's visibility, which update sets to VISIBLE for positive counts and to
     * INVISIBLE otherwise.
     */
    public boolean hasBadge() {
        return mBadge.getVisibility() == View.VISIBLE;
    }

    @Override
    public void update(int badge) {
        // Counts are capped in the text: 7 shows "7", 99 shows "99", and 150 shows "99+". Zero or
        // a negative count hides the badge but keeps its space, because it uses INVISIBLE rather
        // than GONE.
        if (badge > 0) {
            String text = badge < 100
                    ? String.valueOf(badge)
                    : "99+";
            mBadge.setText(text);
            mBadge.setVisibility(View.VISIBLE);
        }
        else {
            mBadge.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * When logged out, the avatar icon is tinted with the selected or normal colour and its text
     * view is hidden. When logged in, any tint is cleared so the loaded picture shows unchanged.
     */
    public void setSelected(boolean selected) {
        mIsSelected = selected;

        UIUtils.setVisibility(mSelected, selected);
        if (!mAuthData.isLogIn()) {
            int color = ContextCompat.getColor(mAvatar.getContext(),
                    selected
                            ? R.color.profile_avatar_tab_selected
                            : R.color.profile_avatar_tab_normal);
            mAvatar.getAvatarImageView().setColorFilter(color);
            mAvatar.getTextView().setVisibility(View.INVISIBLE);
        }
        else {
            mAvatar.getAvatarImageView().setColorFilter(null);
        }
    }

    @Override
    public void onChanged() {
        // The redraw is posted to the avatar's message queue, so it runs on the view's thread
        // whichever thread reports the change.
        mAvatar.post(this::updateAvatar);
    }
}
