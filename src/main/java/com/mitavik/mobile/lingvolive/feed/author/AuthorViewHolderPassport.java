/*
 * Adapter passport for author rows that keeps the image loader, listener and user-feed flag.
 * create passes these three stored values to AuthorViewHolder.newInstance, and bind casts its
 * arguments back to the author holder and model types. getType returns the fixed value 3.
 */
package com.mitavik.mobile.lingvolive.feed.author;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;
import com.mitavik.mobile.lingvolive.feed.author.model.AuthorViewModel;
import com.mitavik.mobile.lingvolive.net.image.IImageLoader;

public class AuthorViewHolderPassport extends ViewHolderPassport {
    private final IImageLoader mImageLoader;
    private final AuthorViewHolderListener mListener;
    private final boolean mIsUserFeed;

    public AuthorViewHolderPassport(@NonNull IImageLoader imageLoader,
                                    @NonNull AuthorViewHolderListener listener, boolean isUserFeed) {
        mImageLoader = imageLoader;
        mListener = listener;
        mIsUserFeed = isUserFeed;
    }

    @Override
    public int getType() {
        return 3;
    }

    /**
     * Both casts throw ClassCastException if given a holder not made by create or a model that is
     * not an AuthorViewModel.
     */
    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        ((AuthorViewHolder) holder).bind((AuthorViewModel) model);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return AuthorViewHolder.newInstance(parent, mImageLoader, mListener, mIsUserFeed);
    }
}
