/*
 * Shared row for the notification list. The constructor binds views through ButterKnife and
 * installs the avatar click handler once. bind() then stores the item in model and fills, in turn,
 * the avatar, the unread marker, the author name, the message, the gender-dependent action text
 * and the row click handler. Subclasses supply the message text and the array of action strings.
 * Both click handlers read model when the click happens, so after the holder is recycled they act
 * on the item bound last.
 */
package com.mitavik.mobile.lingvolive.notification.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.api.entity.User;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.notification.view.NotificationFragment;
import com.mitavik.mobile.lingvolive.notification.view.viewmodel.NotificationItemViewModel;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

public abstract class AbstractNotificationViewHolder <T extends NotificationItemViewModel> extends RecyclerView.ViewHolder {

    /**
     * Despite the name, this returns the action strings themselves, not resource ids. The array
     * length decides whether the author's gender selects the entry.
     */
    @NonNull
    protected abstract String[] getActionsArrayResId();

    //region ButterKnifeBind
    @BindView(R.id.message)
    TextView message;

    @BindView(R.id.user_avatar)
    AvatarView avatar;

    @BindView(R.id.image_viewed)
    ImageView viewed;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.action)
    TextView action;

    @BindView(R.id.root_layout)
    View root;
    //endregion

    private final IImageLoader imageLoader;
    private final AvatarViewHolderListener onAvatarClicked;
    private final NotificationFragment.OnClickNotificationListener onNotificationCliked;

    /**
     * Replaced on every bind(); it stays null until the first bind.
     */
    protected T model;

    public AbstractNotificationViewHolder(@NonNull View itemView,
                                          @NonNull final IImageLoader imageLoader,
                                          @NonNull final AvatarViewHolderListener onAvatarClicked,
                                          @NonNull final NotificationFragment.OnClickNotificationListener onNotificationCliked) {
        super(itemView);

        this.imageLoader = imageLoader;
        this.onAvatarClicked = onAvatarClicked;
        this.onNotificationCliked = onNotificationCliked;

        // ButterKnife finds the binding class for the runtime subclass, so this call also fills
        // that subclass's string array. It must come before initAvatar, which needs the avatar
        // field to be bound.
        ButterKnife.bind(this, itemView);

        initAvatar();
    }

    private void setupAction() {
        // Three entries mean one text per gender; otherwise the first one is used
        final User user = model.getUser();
        // When the item has no user, the index falls back to 0.
        int genderIndex = user != null ? user.getGender().ordinal() : 0;
        // For example, gender ordinal 1 with a three-entry array shows entry 1, while the same
        // user with a two-entry array shows entry 0.
        String actionResId = getActionsArrayResId().length == 3
                ? getActionsArrayResId()[genderIndex]
                : getActionsArrayResId()[0];
        UIUtils.setTextView(action, actionResId);
    }

    public void bind(@NonNull final T notification) {
        model = notification;

        // Every setup step reads model, so model must be assigned first. Each step writes a
        // different view, so the steps do not depend on one another.
        setupAvatar();
        setupViewed();
        setupName();
        setupMessage();
        setupAction();
        setupNotificationCliked();

    }
    //region Avatar
    private void initAvatar() {
        avatar.setOnClickListener(v -> {
            final User user = model.getUser();
            if (user != null) {
                final String fullName = user.getFirstName() + " " + user.getLastName();
                // A user without a picture passes photo id 0.
                final long idPhoto = user.getPicture() != null ? user.getPicture().getId() : 0;
                onAvatarClicked.onAvatarClicked(user.getId(), fullName, idPhoto);
            }
        });
    }
    private void setupAvatar() {
        final User user = model.getUser();
        // When there is no user, the avatar view is not reloaded for this item.
        if (user != null) {
            final String fullName = user.getFirstName() + " " + user.getLastName();
            final long idPhoto = user.getPicture() != null ? user.getPicture().getId() : 0;
            avatar.load(imageLoader, idPhoto, user.getId(), fullName);
        }
    }
    //endregion
    //region viewed
    private void setupViewed() {
        UIUtils.setVisibility(viewed, !model.isViewed());
    }
    //endregion
    //region Name
    private void setupName() {
        final User user = model.getUser();
        // Without a user the name text is set from null.
        final String fullName = user != null ? user.getFirstName() + " " + user.getLastName() : null;
        UIUtils.setTextView(name, fullName);
    }
    //endregion
    //region Message
    protected abstract void setupMessage();
    //endregion
    //region NotificationCliked
    private void setupNotificationCliked() {
        // Installed again on every bind, replacing the previous listener.
        root.setOnClickListener(view -> onNotificationCliked.onClickNotification(model));
    }
    //endregion
}
