/*
 * Shows the read-more row of a post in the feed list and forwards taps on its button to a
 * ReadMoreListener with the post id from the bound model. newInstance inflates the row, and the
 * constructor binds the button and its click handler once. bind only swaps the model, so a
 * recycled holder reports the id of its latest model.
 */
package com.mitavik.mobile.lingvolive.feed.tape.readmore;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.model.ReadMoreViewModel;

public class ReadMoreViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.more)
    View moreButton;

    private final ReadMoreListener mListener;

    private ReadMoreViewModel mModel;

    private ReadMoreViewHolder(@NonNull View itemView, @NonNull ReadMoreListener listener) {
        super(itemView);
        mListener = listener;
        ButterKnife.bind(this, itemView);


        // The handler reads mModel at click time, so bind must run before the first tap can be
        // handled.
        moreButton.setOnClickListener(v -> mListener.read(mModel.getPostId()));
    }

    public static ReadMoreViewHolder newInstance(@NonNull ViewGroup parent,
                                                 @NonNull ReadMoreListener listener) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.post_read_more, parent, false);
        return new ReadMoreViewHolder(view, listener);
    }

    public void bind(@NonNull ReadMoreViewModel model) {
        mModel = model;
    }
}
