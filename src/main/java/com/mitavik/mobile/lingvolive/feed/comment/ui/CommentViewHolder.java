/*
 * Renders one user comment row: the avatar, a bold author name followed by relative time, the body
 * text, and a divider that is hidden for the first comment. The image loader, avatar listener,
 * menu listener and current profile are given once at construction. Click listeners are also set
 * once, in the constructor. They read mModel only when clicked, so they act on whichever model was
 * bound last, and bind must have run before any click. An item click reports the comment id and
 * whether the comment's user id matches the profile id.
 */
package com.mitavik.mobile.lingvolive.feed.comment.ui;

import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.comment.ui.model.CommentViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;
import com.mitavik.mobile.lingvolive.utils.SpannableUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.TimeUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;
import com.mitavik.mobile.lingvolive.widget.user.AvatarView;

/**
 * ViewHolder для comment_item вьюхи - Пользовательский комментарий к посту, заполняет comment_item_view
 * <p>
 * Используется в CommentViewHolderPassport
 *
 * @see CommentViewHolderPassport
 */
public class CommentViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.comment_view_divider)
    View divider;
    @BindView(R.id.comment_view_header_image)
    AvatarView avatar;
    @BindView(R.id.comment_view_header_text)
    TextView authorText;
    @BindView(R.id.comment_view_body_text)
    TextView bodyText;

    /**
     * Swapped on every bind while the holder is recycled; null until the first bind.
     */
    private CommentViewModel mModel;
    private final IImageLoader mImageLoader;
    private final AvatarViewHolderListener mListener;
    private final OnCommentMenuListener mMenuListener;
    private final Profile mProfile;

    private CommentViewHolder(@NonNull View itemView, @NonNull IImageLoader imageLoader,
                              @NonNull AvatarViewHolderListener listener, @NonNull OnCommentMenuListener menuListener,
                              @NonNull Profile profile) {
        super(itemView);
        mImageLoader = imageLoader;
        mListener = listener;
        mMenuListener = menuListener;
        mProfile = profile;
        // Must come before initAvatar, because the avatar field is filled by this call.
        ButterKnife.bind(this, itemView);
        initAvatar();
        initMenu(itemView);
    }

    public static CommentViewHolder newInstance(@NonNull ViewGroup parent, @NonNull IImageLoader imageLoader,
                                                @NonNull AvatarViewHolderListener listener, @NonNull OnCommentMenuListener menuListener, @NonNull Profile profile) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.comment_item_view, parent, false);
        return new CommentViewHolder(itemView, imageLoader, listener, menuListener, profile);
    }

    private void initMenu(View itemView) {
        itemView.setOnClickListener(v -> {
            // For example, a model user id "u1" with profile id "u1" sends isOwn as true to
            // showMenu.
            boolean isOwn = StringUtils.equals(mModel.getUserId(), mProfile.getId());
            mMenuListener.showMenu(mModel.getCommentId(), isOwn);
        });
    }

    private void initAvatar() {
        // Passes the user id, author name and image id of the model bound at click time.
        avatar.setOnClickListener(v -> mListener.onAvatarClicked(mModel.getUserId(), mModel.getAuthorName(), mModel.getImageId()));
    }

    public void bind(@NonNull CommentViewModel model) {
        mModel = model;
        setupAvatar();
        setupAuthor();
        setupBody();
        setupDivider();
    }

    private void setupDivider() {
        // The divider is visible for every comment except the one flagged as first.
        UIUtils.setVisibility(divider, !mModel.isFirstComment());
    }

    private void setupAvatar() {
        avatar.load(mImageLoader, mModel.getImageId(), mModel.getUserId(), mModel.getAuthorName());
    }

    private void setupAuthor() {
        String authorName = mModel.getAuthorName();
        // For the name "A&B", the builder yields "<b>A&amp;B</b>, " followed by the relative time
        // text from TimeUtils.
        StringBuilder author = new StringBuilder();
        author.append("<b>");
        // The name is user text, so it is escaped before being parsed as HTML
        author.append(authorName != null ? TextUtils.htmlEncode(authorName) : null);
        author.append("</b>");
        author.append(", ");
        author.append(TimeUtils.convertToTimeAgo(authorText.getContext(), mModel.getCreatedTime()));
        Spanned spanned;
        // On API 24 and above, the flag-taking overload is used with legacy mode. Older versions
        // have only the single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(author.toString(), Html.FROM_HTML_MODE_LEGACY);
        } else {
            spanned = Html.fromHtml(author.toString());
        }
        authorText.setText(spanned);
    }

    private void setupBody() {
        bodyText.setText(SpannableUtils.replaceBold(mModel.getBody(), "#\u25BA", "\u25C4#"));
    }
}
