/*
 * Inflates the comment-count summary row and shows one formatted line built from a
 * CommentSummaryViewModel. newInstance inflates the layout and hands it to the private
 * constructor, where Butter Knife fills summaryText. bind stores the model first, because
 * getSummaryString reads the count from mModel, so bind must run before any text is built.
 */
package com.mitavik.mobile.lingvolive.feed.comment.summary;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.comment.summary.model.CommentSummaryViewModel;

/**
 * ViewHolder для CommentSummaryView - плейсхолдер отображающий строку с количеством комментариев
 * Используется в CommentSummaryViewHolderPassport
 *
 * @see CommentSummaryViewHolderPassport
 * @see com.mitavik.mobile.lingvolive.feed.comment.summary.CommentSummaryViewHolder_ViewBinding - Генерируется Butter knife. Для изменения имени класс следует изменить остальные источники
 */
public class CommentSummaryViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.summary_text)
    TextView summaryText;

    /**
     * Replaced on every bind. It is null until the first bind.
     */
    private CommentSummaryViewModel mModel;

    private CommentSummaryViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public static CommentSummaryViewHolder newInstance(ViewGroup parent) {
        // The layout is inflated without attaching it to parent, because RecyclerView attaches
        // item views itself.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.post_details_comment_summary_view, parent, false);
        return new CommentSummaryViewHolder(itemView);
    }

    public void bind(CommentSummaryViewModel model) {
        mModel = model;
        summaryText.setText(getSummaryString());
    }

    private String getSummaryString() {
        // The count is the single argument to the format resource, so for 5 comments the resource
        // is formatted with the integer 5.
        return summaryText.getContext().getString(R.string.comment_count_summary_format, mModel.getCommentsCount());
    }
}
