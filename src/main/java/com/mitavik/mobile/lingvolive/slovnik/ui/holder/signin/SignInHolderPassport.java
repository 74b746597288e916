/*
 * Passport for the sign-in row: create builds a SignInViewHolder wired to the callback given at
 * construction, and getType reports view type 21. bind does nothing, because the row's text and
 * click handling are set once when the holder is built.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.signin;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class SignInHolderPassport extends ViewHolderPassport {

    private SignInCallback mCallback;

    public SignInHolderPassport(SignInCallback callback) {
        this.mCallback = callback;
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return SignInViewHolder.newInstance(parent, mCallback);
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object item) {}

    @Override
    public int getType() {
        return 21;
    }

}
