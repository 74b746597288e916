/*
 * Supplies comment rows to the adapter under view type 1. It keeps the image loader, avatar
 * listener, menu listener and profile given at construction, and passes the same instances to
 * every holder it creates, so all comment rows share them. bind casts the holder and the item,
 * then delegates to CommentViewHolder.bind.
 */
package com.mitavik.mobile.lingvolive.feed.comment.ui;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.author.AvatarViewHolderListener;
import com.mitavik.mobile.lingvolive.feed.comment.ui.model.CommentViewModel;
import com.mitavik.mobile.lingvolive.model.profile.Profile;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

public class CommentViewHolderPassport extends ViewHolderPassport {

    private final IImageLoader mImageLoader;
    private final AvatarViewHolderListener mListener;
    private final OnCommentMenuListener mMenuListener;
    /**
     * Each holder uses the profile to decide whether a clicked comment is its own. It is captured
     * once, so every holder created here compares against this same profile.
     */
    private final Profile mProfile;

    public CommentViewHolderPassport(@NonNull IImageLoader imageLoader,
                                     @NonNull AvatarViewHolderListener listener,
                                     @NonNull OnCommentMenuListener menuListener, @NonNull Profile profile) {
        mImageLoader = imageLoader;
        mListener = listener;
        mMenuListener = menuListener;
        mProfile = profile;
    }

    @Override
    public int getType() {
        // This type is distinct from the summary passport's 2, so each item is routed to the right
        // create and bind.
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return CommentViewHolder.newInstance(parent, mImageLoader, mListener, mMenuListener, mProfile);
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {
        // Throws ClassCastException if the adapter routes another holder or item type here.
        CommentViewHolder commentViewHolder = (CommentViewHolder) holder;
        commentViewHolder.bind((CommentViewModel) item);
    }
}
