/*
 * Adapter passport for the login row. Every LoginViewHolder it creates shares the one
 * LoginCallback given at construction, and bind does nothing because the row shows no model data.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.login;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.mitavik.mobile.lingvolive.feed.adapter.ViewHolderPassport;

public class LoginViewHolderPassport extends ViewHolderPassport {
    private LoginCallback mCallback;

    public LoginViewHolderPassport(LoginCallback callback) {
        mCallback = callback;
    }

    @Override
    public void bind(@NonNull RecyclerView.ViewHolder holder, @NonNull Object model) {
        // Nothing to do
    }

    @Override
    public RecyclerView.ViewHolder create(@NonNull ViewGroup parent) {
        return LoginViewHolder.newInstance(parent, mCallback);
    }

    @Override
    public int getType() {
        // Distinct from the 18 and 22 returned by the machine and recommendation passports.
        return 19;
    }
}
