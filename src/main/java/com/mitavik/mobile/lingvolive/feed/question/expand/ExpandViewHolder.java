/*
 * Shows a row with a count text and an arrow that toggles more replies under a question. The
 * constructor wires one click handler that reads the bound model's expanded flag, animates the
 * arrow and calls the listener. bind sets the text and snaps the arrow to match the model.
 */
package com.mitavik.mobile.lingvolive.feed.question.expand;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.question.expand.model.ExpandViewModel;

public class ExpandViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.feed_question_expand_text)
    TextView expandText;
    @BindView(R.id.feed_question_expand_arrow)
    ImageView arrowImage;
    private ExpandViewModel mModel;
    private ExpandListener mListener;

    public ExpandViewHolder(View itemView, ExpandListener listener) {
        super(itemView);
        mListener = listener;
        ButterKnife.bind(this, itemView);
        // The holder never changes mModel itself, so which branch runs depends only on the flag in
        // the model last passed to bind.
        itemView.setOnClickListener(v -> {
            if (mModel.isExpanded()) {
                arrowImage.animate().rotation(0).start();
                mListener.hide();
            } else {
                arrowImage.animate().rotation(180).start();
                mListener.expand();
            }
        });
    }

    public static ExpandViewHolder newInstance(ViewGroup parent, ExpandListener listener) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_question_expand, parent, false);
        return new ExpandViewHolder(itemView, listener);
    }

    public void bind(ExpandViewModel model) {
        mModel = model;
        showText();
        showArrow();
    }

    private void showText() {
        // The item count fills the placeholder in the string resource.
        String text = expandText.getContext().getString(R.string.feed_question_view_more_replies, mModel.getItemCount());
        expandText.setText(text);
    }

    private void showArrow() {
        // Rotation is set without animation so a recycled row shows the right direction at once:
        // 180 when expanded, 0 when collapsed.
        if (mModel.isExpanded()) {
            arrowImage.setRotation(180);
        }
        if (!mModel.isExpanded()) {
            arrowImage.setRotation(0);
        }
    }

}
