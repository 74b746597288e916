/*
 * Displays one question post in a RecyclerView list. newInstance inflates the item layout, and the
 * constructor binds the views, sets fonts and wires click handling once. bind then fills the texts
 * and background for each model the holder is reused with. The click and long-click handlers read
 * mModel when they fire, so a recycled holder always reports the post id of its latest model. The
 * comment, example and topics rows hide themselves when their text is empty.
 */
package com.mitavik.mobile.lingvolive.feed.question;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.mitavik.mobile.lingvolive.R;
import com.mitavik.mobile.lingvolive.feed.base.holder.BaseViewHolder;
import com.mitavik.mobile.lingvolive.feed.question.model.QuestionViewModel;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.OnCopyToClipboardListener;
import com.mitavik.mobile.lingvolive.feed.tape.readmore.ReadMoreListener;
import com.mitavik.mobile.lingvolive.utils.FontUtils;
import com.mitavik.mobile.lingvolive.utils.StringUtils;
import com.mitavik.mobile.lingvolive.utils.UIUtils;

public class QuestionViewHolder extends BaseViewHolder {

    @BindView(R.id.feed_question_heading_text)
    TextView headingText;
    @BindView(R.id.feed_question_comment_text)
    TextView commentText;
    @BindView(R.id.feed_question_example_text)
    TextView exampleText;
    @BindView(R.id.feed_question_topics_text)
    TextView topicsText;
    @BindView(R.id.feed_question_comment_title_text)
    TextView commentTitleText;
    @BindView(R.id.feed_question_example_title_text)
    TextView exampleTitleText;
    @BindView(R.id.feed_question_root)
    View questionRoot;
    /**
     * Model from the latest bind call; it is replaced on every rebind and read lazily by the click
     * handlers.
     */
    private QuestionViewModel mModel;

    public QuestionViewHolder(@NonNull View itemView,
                              @Nullable ReadMoreListener readMoreListener,
                              @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        super(itemView, readMoreListener, copyToClipboardListener);
        // Binding must come before setupFonts and initReadMore, which use the view fields it
        // assigns; until it runs those fields are null.
        ButterKnife.bind(this, itemView);
        setupFonts();
        initReadMore();
    }

    /**
     * attachToRoot is false because the RecyclerView adds the item view itself; the parent is
     * passed only so the layout's params are resolved.
     */
    public static QuestionViewHolder newInstance(@NonNull ViewGroup parent,
                                                 @Nullable ReadMoreListener readMoreListener,
                                                 @Nullable OnCopyToClipboardListener copyToClipboardListener) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_feed_question, parent, false);
        return new QuestionViewHolder(itemView, readMoreListener, copyToClipboardListener);
    }

    private void setupFonts() {
        FontUtils.setFont(FontUtils.FontType.BOLD, headingText, exampleText);
        FontUtils.setFont(FontUtils.FontType.REGULAR, commentText, topicsText,
                commentTitleText, exampleTitleText);
    }

    private void initReadMore() {
        questionRoot.setClickable(readMoreListener != null);
        if (readMoreListener != null) {
            questionRoot.setOnClickListener(v -> readMoreListener.read(mModel.getPostId()));
        }
        if (copyToClipboardListener != null) {
            questionRoot.setOnLongClickListener(v -> {
                copyToClipboardListener.copyPost(mModel.getPostId());
                // Returning true consumes the long press, so the plain click handler does not also
                // fire.
                return true;
            });
        }
        // Text is selectable only when the item does not open the post on click
        boolean selectable = readMoreListener == null;
        headingText.setTextIsSelectable(selectable);
        exampleText.setTextIsSelectable(selectable);
        commentText.setTextIsSelectable(selectable);
    }

    public void bind(QuestionViewModel model) {
        mModel = model;
        initHeading();
        initComment();
        initExample();
        initTopics();
        showBackground();
    }

    private void initHeading() {
        headingText.setText(mModel.getHeading());
    }

    private void initComment() {
        // The title and body are shown or hidden together. The text is set even when empty, so a
        // recycled holder drops the previous post's comment.
        UIUtils.setVisibility(commentText, !StringUtils.isEmpty(mModel.getComment()));
        UIUtils.setVisibility(commentTitleText, !StringUtils.isEmpty(mModel.getComment()));
        commentText.setText(mModel.getComment());
    }

    private void initExample() {
        // Visibility of both the example title and body depends on getExampleHeading, which is
        // also the text shown.
        UIUtils.setVisibility(exampleTitleText, !StringUtils.isEmpty(mModel.getExampleHeading()));
        UIUtils.setVisibility(exampleText, !StringUtils.isEmpty(mModel.getExampleHeading()));
        exampleText.setText(mModel.getExampleHeading());
    }

    private void initTopics() {
        UIUtils.setVisibility(topicsText, !StringUtils.isEmpty(mModel.getTopics()));
        topicsText.setText(mModel.getTopics());
    }

    private void showBackground() {
        // Both branches set a background on every bind, since a reused holder may have shown the
        // other kind of item.
        if (mModel.isFeed()) {
            questionRoot.setBackgroundResource(R.drawable.drawable_feed_item_ripple);
        } else {
            questionRoot.setBackgroundColor(ContextCompat.getColor(questionRoot.getContext(), R.color.white));
        }
    }
}
