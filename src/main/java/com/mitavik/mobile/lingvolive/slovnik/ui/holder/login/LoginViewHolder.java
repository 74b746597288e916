/*
 * Holds a RecyclerView row inflated from item_enter_to_google and forwards taps on its login
 * button to the supplied LoginCallback. newInstance inflates the row and builds the holder, and
 * ButterKnife.bind connects the button to OnCLickLoginButton through LoginViewHolder_ViewBinding.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.login;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mitavik.mobile.lingvolive.R;

public class LoginViewHolder extends RecyclerView.ViewHolder {

    private LoginCallback mCallback;

    public LoginViewHolder(View itemView, LoginCallback callback) {
        super(itemView);

        mCallback = callback;

        ButterKnife.bind(this, itemView);
    }

    public static LoginViewHolder newInstance(@NonNull ViewGroup parent, @NonNull LoginCallback callback) {
        // Inflating with attachToRoot false keeps the parent's layout params but leaves attaching
        // the row to RecyclerView itself.
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_enter_to_google, parent, false);

        return new LoginViewHolder(view, callback);
    }

    @OnClick(R.id.login_button)
    public void OnCLickLoginButton(View view) {
        mCallback.login();
    }
}
