/*
 * Row holder that shows a fixed logging-in title and sends any tap on the whole row to
 * SignInCallback.login. newInstance inflates the row layout into the parent without attaching it.
 * The constructor then binds the title view, sets its text once and installs the click listener.
 */
package com.mitavik.mobile.lingvolive.slovnik.ui.holder.signin;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.R;

public class SignInViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.title)
    TextView mTitle;

    private SignInCallback mCallback;

    public SignInViewHolder(View itemView, SignInCallback callback) {
        super(itemView);
        this.mCallback = callback;

        // Must run before the title text is set, because this call fills mTitle.
        ButterKnife.bind(this, itemView);

        mTitle.setText(R.string.logging_in);

        itemView.setOnClickListener(view -> this.mCallback.login());
    }

    public static SignInViewHolder newInstance(@NonNull ViewGroup parent, @NonNull SignInCallback callback) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_offline_subscription, parent, false);
        return new SignInViewHolder(view, callback);
    }

}
